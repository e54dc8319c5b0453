/*
 * Device record mapped by Gson: an IMEI, its list of tracked points and a maximum speed. Tracked
 * points can be replaced wholesale with setTrackedPoints or appended one at a time with
 * addTrackedPoint.
 */
package co.pellavio.ontracktrackables.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TrackingDevice {

    public static final String DEVICES_KEY = "devices";
    public static final String ID_DEVICE_KEY = "id_device";
    public static final String FK_DEVICE_KEY = "fk_device";
    public static final String REPLACEMENT_IMEI_KEY = "replacement_imei";
    public static final String ORIGINAL_IMEI_KEY = "original_imei";

    private static final String MAX_SPEED_KEY = "max_speed";

    @SerializedName("imei")
    private String imei;
    @SerializedName("tracked_points")
    private ArrayList<TrackedPoint> trackedPoints;
    @SerializedName("max_speed")
    private int maxSpeed;

    public String getImei() {
        return imei;
    }

    public ArrayList<TrackedPoint> getTrackedPoints() {
        return trackedPoints;
    }

    public void setTrackedPoints(ArrayList<TrackedPoint> trackedPoints) {
        this.trackedPoints = trackedPoints;
    }

    /**
     * Creates the list on first use, since the field has no initializer and stays null until set.
     * getTrackedPoints can still return null before any add.
     */
    public void addTrackedPoint(TrackedPoint trackedPoint) {
        if(trackedPoints == null) {
            trackedPoints = new ArrayList<>();
        }

        trackedPoints.add(trackedPoint);
    }
}
