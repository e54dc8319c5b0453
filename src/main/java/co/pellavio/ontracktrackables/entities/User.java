/*
 * Holds a user profile deserialized from JSON, with the user's vehicles and the incident types
 * they may send, and derives new lists from those collections. getAllRouteSchedules walks the
 * vehicles and then each vehicle's route schedules. getReports and getNotificationStreetReports
 * split availableIncidentTypes by the prefix of each abbreviation value. The static
 * setImageDrawable fills a circular image view from a URL or from a bundled placeholder.
 */
package co.pellavio.ontracktrackables.entities;

import androidx.core.content.ContextCompat;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.ApplicationManager;

import com.google.gson.annotations.SerializedName;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class User {

    private static final String ADDRESS_KEY = "address";
    private static final String CITY_KEY = "city";
    private static final String FK_USER_KEY = "fk_user";
    private static final String MOBILE_PHONE_KEY = "mobile_phone";

    @SerializedName(ADDRESS_KEY)
    private String address;

    /**
     * The JSON key differs from the field name, and each IncidentType here is later sorted only by
     * the prefix of its abbreviation value.
     */
    @SerializedName("available_notifications")
    private ArrayList<IncidentType> availableIncidentTypes;

    @SerializedName(CITY_KEY)
    private String city;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName(FK_USER_KEY)
    private String fkUser;

    @SerializedName("id")
    private int id;

    /**
     * This field has no SerializedName annotation, unlike the fields around it, and it is the only
     * one with a setter, so it can be assigned after deserialization.
     */
    private String image;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName(MOBILE_PHONE_KEY)
    private String mobilePhone;

    @SerializedName("vehicles")
    private ArrayList<Vehicle> vehicles;


    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFkUser() {
        return fkUser;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public ArrayList<Vehicle> getVehicles() {
        return vehicles;
    }

    public ArrayList<IncidentType> getAvailableIncidentTypes() {
        return availableIncidentTypes;
    }

    /**
     * Builds a new list of references to every RouteSchedule of every vehicle, in vehicle order
     * and then schedule order. Both vehicles and each vehicle's schedule list must be non-null.
     * Two vehicles with three and two schedules give a list of five.
     */
    public ArrayList<RouteSchedule> getAllRouteSchedules() {
        ArrayList<RouteSchedule> allRouteSchedules = new ArrayList<>();

        for (Vehicle vehicle : vehicles) {
            for (RouteSchedule routeSchedule : vehicle.getRouteSchedules()) {
                allRouteSchedules.add(routeSchedule);
            }
        }

        return allRouteSchedules;
    }

    public ArrayList<IncidentType> getReports() {
        ArrayList<IncidentType> userReports = new ArrayList<>();

        for (IncidentType incidentType : availableIncidentTypes) {
            // The prefix test is case-sensitive: an abbreviation value such as RE12 is kept, while
            // SR12 or re12 is not. No incident type can pass both this filter and the SR filter
            // below.
            if (incidentType.getAbbreviation().getValue().startsWith("RE"))
                userReports.add(incidentType);
        }

        return userReports;
    }

    public ArrayList<IncidentType> getNotificationStreetReports() {
        ArrayList<IncidentType> userStreetReports = new ArrayList<>();

        for (IncidentType incidentType : availableIncidentTypes) {
            if (incidentType.getAbbreviation().getValue().startsWith("SR"))
                userStreetReports.add(incidentType);
        }

        return userStreetReports;
    }

    public static void setImageDrawable(CircleImageView driverImage, String imageUrl) {
        // A null URL shows the default user drawable, and any non-null URL, even an empty one, is
        // passed to the shared ImageLoader.
        if (imageUrl != null)
            ImageLoader.getInstance().displayImage(imageUrl, driverImage);
        else
            driverImage.setImageDrawable(ContextCompat.getDrawable(ApplicationManager.getContext(), R.drawable.default_user));
    }
}
