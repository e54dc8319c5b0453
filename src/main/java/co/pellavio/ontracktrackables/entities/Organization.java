package co.pellavio.ontracktrackables.entities;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.ApplicationManager;

import com.google.gson.annotations.SerializedName;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * This class represents a organization.
 */
public class Organization
{

    // Keys.
    public static final String ORGANIZATIONS_KEY = "organizations";

    public static final String ID_ORGANIZATION_KEY = "id_organization";

    private static final String COUNTRY_KEY = "country";

    private static final String QR_MARKING_KEY = "qr_marking";

    private static final String INCIDENT_EVENT_COMMENT_KEY = "incident_event_comment";

    private static final String VIRTUAL_ID_CARD_KEY = "virtual_id_card";

    private static final String ALLOW_NOVELTY_HARD_MARKING_KEY = "allow_novelty_hard_marking";

    private static final String SORT_ROUTES_KEY = "sort_routes";

    private static final String AFTERNOON_ROUTE_EVENT_ENABLED_KEY = "afternoon_route_event_enabled";

    private static final String EXTERNAL_DEVICE_BASED_KEY = "external_device_based";

    private static final String ESTIMATED_TIMES_ENABLED_KEY = "estimated_times_enabled";

    private static final String IN_VEHICLE_EVENT_ENABLED_KEY = "in_vehicle_event_enabled";

    /**
     * The string is kept exactly as the server field name, and the annotation on sanctioned must
     * match it.
     */
    private static final String WITHOUT_SERVICE_KEY = "wothout_service";

    /**
     * If this is set to true, attendance can only be marked by QR reading.
     */
    @SerializedName("qr_marking")
    private boolean attendanceOnlyByQr;

    /**
     * Identifier of the organization.
     */
    @SerializedName("id")
    private int id;

    /**
     * The name of the organization.
     */
    @SerializedName("name")
    private String name;

    /**
     * A logo of the organization.
     */
    @SerializedName("image")
    private String image;

    /**
     * The user of the organization.
     */
    @SerializedName("person")
    private User user;

    /**
     * The country of the organization.
     */
    @SerializedName("country")
    private String country;

    /**
     * The latitude of the organization.
     */
    @SerializedName("latitude")
    private double latitude;

    /**
     * The longitude of the organization.
     */
    @SerializedName("longitude")
    private double longitude;

    /**
     * If this property is true, the caretaker can add comments to the event.
     */
    @SerializedName("incident_event_comment")
    private boolean allowComments;

    /**
     * Health report types of the organization.
     */
    @SerializedName("health_report_types")
    private ArrayList<HealthReportType> healthReportTypes;

    /**
     * A set of predefinedmessages for the events.
     */
    @SerializedName("report_predefined_messages")
    private ArrayList<ReportPredefinedMessage> reportPredefinedMessages;

    /**
     * Whether the virtual id card is enabled.
     */
    @SerializedName("virtual_id_card")
    private boolean virtualIdCard;

    /**
     * Whether novelties can be overridden by hard marking.
     */
    @SerializedName("allow_novelty_hard_marking")
    private boolean overrideNovelty;

    /**
     * Whether the organization is without service.
     */
    @SerializedName("wothout_service")
    private boolean sanctioned;

    /**
     * Whether the routes should be sorted.
     */
    @SerializedName("sort_routes")
    private boolean sortRoutes;

    /**
     * Whether the afternoon route event is enabled.
     */
    @SerializedName("afternoon_route_event_enabled")
    private boolean afternoonRouteEventEnabled;

    /**
     * For external devices.
     */
    @SerializedName("external_device_based")
    private boolean externalDeviceBased;

    /**
     * Whether the estimated times are enabled.
     */
    @SerializedName("estimated_times_enabled")
    private boolean estimatedTimesEnabled;

    /**
     * If it is set to true, the caretaker can report the students are inside the vehicle.
     */
    @SerializedName("in_vehicle_event_enabled")
    private boolean notifyPresentTrackables;

    /**
     * The role of the driver in the organization.
     */
    private String role;

    /**
     * Role permissions of the organization.
     */
    @SerializedName(Permission.ORGANIZATION_ROLE_PERMISSIONS_KEY)
    private ArrayList<Permission> permissions;

    /**
     * Gets the id of the organization.
     *
     * @return the id of the organization
     */
    public int getId()
    {
        return id;
    }

    /**
     * Gets the name of the organization.
     *
     * @return the name of the organization
     */
    public String getName()
    {
        return name;
    }

    /**
     * Gets the image of the organization.
     *
     * @return the image of the organization
     */
    public String getImage()
    {
        return image;
    }

    /**
     * This method evaluates if it is a external device or not.
     *
     * @return true if it is a external device, false otherwise
     */
    public boolean isExternalDeviceBased()
    {
        return externalDeviceBased;
    }

    /**
     * Gets the user of the organization.
     *
     * @return the user of the organization
     */
    public User getUser()
    {
        return user;
    }

    /**
     * This method returns the health report types of the organization.
     *
     * @return A list of health report types
     */
    public ArrayList<HealthReportType> getHealthReportTypes()
    {
        return healthReportTypes;
    }

    /**
     * Gets the report predefined messages.
     *
     * @return the report predefined messages
     */
    public ArrayList<ReportPredefinedMessage> getReportPredefinedMessages()
    {
        return reportPredefinedMessages;
    }

    /**
     * This method is true if the organization has a virtual id card.
     *
     * @return true if the organization has a virtual id card, false otherwise
     */
    public boolean isVirtualIdCard()
    {
        return virtualIdCard;
    }

    /**
     * Gets the role of the driver in the organization.
     *
     * @return the role of the driver in the organization
     */
    public String getRole()
    {
        // Precondition: role is non-null, since equals is called on it. Only the exact raw value
        // "driver" gives the driver label; every other value, including a different case, gives
        // the assistant label.
        return ApplicationManager.getContext().getString(
                role.equals("driver") ? R.string.driver : R.string.assistant);
    }

    /**
     * This method returns the raw role of the driver in the organization.
     *
     * @return the raw role of the driver in the organization
     */
    public String getRawRole()
    {
        return role;
    }

    /**
     * This method is true if the absence will be override by the organization.
     *
     * @return true if the absence will be override by the organization, false otherwise
     */
    public boolean isOverrideNovelty()
    {
        return overrideNovelty;
    }

    /**
     * Gets whether the organization allow attendance only by QR reading.
     *
     * @return whether the organization allow attendance only by QR reading
     */
    public boolean isAttendanceOnlyByQr()
    {
        return attendanceOnlyByQr;
    }

    /**
     * Gets whether the organization allow comments.
     *
     * @return whether the organization allow comments
     */
    public boolean isAllowComments()
    {
        return allowComments;
    }

    /**
     * Gets whether the route will be sorted.
     *
     * @return whether the route will be sorted
     */
    public boolean isSortRoutes()
    {
        return sortRoutes;
    }

    /**
     * This method returns where the afternoon route event is enabled.
     *
     * @return this method returns where the afternoon route event is enabled
     */
    public boolean isAfternoonRouteEventEnabled()
    {
        return afternoonRouteEventEnabled;
    }

    /**
     * Gets the report predefined message by an abbreviation.
     *
     * @param abbreviation the abbreviation of the incident type
     *
     * @return the predefined message corresponding to the abbreviation
     */
    public ArrayList<ReportPredefinedMessage> getReportPredefinedMessagesByAbbreviation(
            IncidentType.Abbreviation abbreviation)
    {
        // Precondition: reportPredefinedMessages is non-null. Matches are compared by enum
        // identity and keep the server order.
        ArrayList<ReportPredefinedMessage> reportPredefinedMessages = new ArrayList<>();
        for (ReportPredefinedMessage reportPredefinedMessage : this.reportPredefinedMessages)
        {
            if (reportPredefinedMessage.getAbbreviation() == abbreviation)
            {
                reportPredefinedMessages.add(reportPredefinedMessage);
            }
        }

        // The custom-message entry (id -1, UNDEFINED) is added last, and only when something
        // matched. With no matches the result stays empty, so callers can test isEmpty to hide the
        // choice entirely.
        if (!reportPredefinedMessages.isEmpty())
        {
            reportPredefinedMessages.add(new ReportPredefinedMessage());
        }

        return reportPredefinedMessages;
    }

    /**
     * This method validates if the organization has permission or not.
     *
     * @param permission the permission to be validated
     *
     * @return true if the organization has permission, false otherwise
     */
    public boolean hasPermission(final Permission.Abbreviation permission)
    {
        // Any entry with the same abbreviation and state true grants the permission. A disabled
        // duplicate does not stop the scan. An empty list gives false. Precondition: permissions
        // is non-null.
        for (Permission rolePermission : permissions)
        {
            if (rolePermission.getAbbreviation() == permission && rolePermission.isState())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * This method sets the image to the image view object.
     *
     * @param image the image to be set
     * @param url   the url of the image
     */
    public static void setImageDrawable(final CircleImageView image, final String url)
    {
        // A null URL shows the bundled default logo. An empty string is not treated as null and
        // goes to the loader. ImageLoader must already be initialized before getInstance is used
        // here.
        if (url != null)
        {
            ImageLoader.getInstance().displayImage(url, image);
        } else
        {
            Drawable drawable = ContextCompat.getDrawable(ApplicationManager.getContext(),
                    R.drawable.default_organization);
            image.setImageDrawable(drawable);
        }
    }
}
