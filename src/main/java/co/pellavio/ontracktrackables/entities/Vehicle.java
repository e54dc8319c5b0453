/*
 * Models a vehicle deserialized from JSON, with its tracking device, checklist and route
 * schedules, plus a VehicleType enum that maps integer codes to types. removeOtherRouteSchedules
 * filters the schedule list in place and keeps only the schedules whose isMine() is true. getType
 * turns the stored type into a localized label through the application context. The static
 * setImageDrawable loads a vehicle photo or falls back to a default drawable.
 */
package co.pellavio.ontracktrackables.entities;

import androidx.core.content.ContextCompat;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.ApplicationManager;

import com.google.gson.annotations.SerializedName;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;

public class Vehicle {

    public static final String NEW_VEHICLE_KEY = "new_vehicle";
    private static final String ALIAS_KEY = "alias";
    private static final String CHECKLIST_KEY = "checklist";
    private static final String MANUFACTURER_KEY = "manufacturer";
    private static final String MODEL_KEY = "model";
    public static final String PLATE_KEY = "plate";
    public static final String VEHICLES_KEY = "vehicles";
    public static final String VEHICLE_PLATE_KEY = "vehicle_plate";

    /**
     * Each constant carries an integer code. UNDEFINED uses -1 and is also the fallback for codes
     * that match no constant.
     */
    public enum VehicleType {
        UNDEFINED(-1),
        SMALL_BUS(0),
        VAN(1),
        BUS(2),
        CAR(3),
        TRUCK(4),
        MOTORBIKE(5),
        SMALL_VAN(6);

        private final int value;

        VehicleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Does a linear scan over values(): 4 returns TRUCK, while 9 matches nothing and returns
         * UNDEFINED rather than null.
         */
        public static VehicleType getVehicleType(int value) {
            for (VehicleType vehicleType : VehicleType.values()) {
                if (vehicleType.getValue() == value)
                    return vehicleType;
            }

            return VehicleType.UNDEFINED;
        }
    }

    @SerializedName(ALIAS_KEY)
    private String alias;

    /**
     * The capacity, checklist and type fields have no SerializedName annotation, unlike the
     * annotated fields around them.
     */
    private int capacity;

    private Checklist checklist;

    @SerializedName("image")
    private String image;

    @SerializedName(MANUFACTURER_KEY)
    private String manufacturer;

    @SerializedName(MODEL_KEY)
    private String model;

    @SerializedName(PLATE_KEY)
    private String plate;

    @SerializedName("route_schedules")
    private ArrayList<RouteSchedule> routeSchedules;

    @SerializedName("device")
    private TrackingDevice trackingDevice;

    /**
     * Only getType reads this field, and it returns a display string rather than the enum itself.
     */
    private VehicleType type;


    public String getPlate() {
        return plate;
    }

    public String getAlias() {
        return alias;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public int getCapacity() {
        return capacity;
    }

    public String getImage() {
        return image;
    }

    public TrackingDevice getTrackingDevice() {
        return trackingDevice;
    }

    public ArrayList<RouteSchedule> getRouteSchedules() {
        return routeSchedules;
    }

    public void setRouteSchedules(ArrayList<RouteSchedule> routeSchedules) {
        this.routeSchedules = routeSchedules;
    }

    public Checklist getChecklist() {
        return checklist;
    }

    /**
     * Changes the stored list in place, so any caller that already holds the reference from
     * getRouteSchedules sees the removals. Iterator.remove is what allows deleting during the
     * loop, because removing through the list inside a for-each loop would throw
     * ConcurrentModificationException.
     */
    public void removeOtherRouteSchedules() {
        Iterator iterator = routeSchedules.iterator();

        while (iterator.hasNext()) {
            // The raw Iterator needs this cast, and schedules whose isMine() is false are dropped.
            if (!((RouteSchedule) iterator.next()).isMine())
                iterator.remove();
        }
    }

    /**
     * Each case looks up a string resource through the ApplicationManager context, so the text
     * follows the app's current locale. UNDEFINED and default share the undefined label.
     */
    public String getType() {
        switch (type) {
            case SMALL_BUS:
                return ApplicationManager.getContext().getString(R.string.vehicle_type_small_bus);
            case VAN:
                return ApplicationManager.getContext().getString(R.string.vehicle_type_van);
            case BUS:
                return ApplicationManager.getContext().getString(R.string.vehicle_type_bus);
            case CAR:
                return ApplicationManager.getContext().getString(R.string.vehicle_type_car);
            case TRUCK:
                return ApplicationManager.getContext().getString(R.string.vehicle_type_truck);
            case MOTORBIKE:
                return ApplicationManager.getContext().getString(R.string.vehicle_type_motorbike);
            case SMALL_VAN:
                return ApplicationManager.getContext().getString(R.string.vehicle_type_small_van);
            case UNDEFINED:
            default:
                return ApplicationManager.getContext().getString(R.string.vehicle_type_undefined);
        }
    }

    public static void setImageDrawable(CircleImageView vehicleImage, String imageUrl) {
        // A null URL shows the default vehicle drawable, and otherwise loading is passed to the
        // shared ImageLoader.
        if (imageUrl != null)
            ImageLoader.getInstance().displayImage(imageUrl, vehicleImage);
        else
            vehicleImage.setImageDrawable(ContextCompat.getDrawable(ApplicationManager.getContext(), R.drawable.default_vehicle));
    }
}
