/*
 * Unwraps a Gson response whose nested "devices" object carries the "tracked_points" list, so
 * callers reach the points in one call.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import co.pellavio.ontracktrackables.entities.TrackedPoint;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetRouteSchedulePointsResponse {

    private Device devices;
    
    /**
     * Throws NullPointerException when the JSON had no "devices" object.
     */
    public ArrayList<TrackedPoint> getTrackedPoints() {
        return devices.getTrackedPoints();
    }

    private class Device {

        @SerializedName("tracked_points")
        private ArrayList<TrackedPoint> trackedPoints;
        
        public ArrayList<TrackedPoint> getTrackedPoints() {
            return trackedPoints;
        }
    }
}
