/*
 * Reads tracked points only from the first device in a reply; any other devices are ignored.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import co.pellavio.ontracktrackables.entities.TrackedPoint;
import co.pellavio.ontracktrackables.entities.TrackingDevice;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetLastTrackedPointsResponse {

    @SerializedName("devices")
    private ArrayList<TrackingDevice> devices;

    public GetLastTrackedPointsResponse() { }

    public ArrayList<TrackedPoint> getLastTrackedPoints() {
        // With no devices, an empty list is returned instead of null.
        if (devices != null && !devices.isEmpty())
            return devices.get(0).getTrackedPoints();
        return new ArrayList<>();
    }

    public TrackedPoint getLastTrackedPoint() {
        // The first point of the first device is taken as the last one; the result is null when
        // there is no device or it has no points.
        if (devices != null && !devices.isEmpty() && !devices.get(0).getTrackedPoints().isEmpty())
            return devices.get(0).getTrackedPoints().get(0);
        return null;
    }

}
