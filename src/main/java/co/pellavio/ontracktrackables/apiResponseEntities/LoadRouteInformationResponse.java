/*
 * Holds route data that arrives together: trackables, additional passengers, route areas and a
 * count of bad reports, each bound to its snake_case JSON key. It is filled either by Gson or
 * directly through the constructor. The getters return the stored lists themselves, so any change
 * a caller makes to a list changes this object.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import co.pellavio.ontracktrackables.entities.AdditionalPassenger;
import co.pellavio.ontracktrackables.entities.RouteArea;
import co.pellavio.ontracktrackables.entities.Trackable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoadRouteInformationResponse {

    @SerializedName("trackables")
    private ArrayList<Trackable> trackables;

    @SerializedName("additional_passengers")
    private ArrayList<AdditionalPassenger> additionalPassengers;

    @SerializedName("route_areas")
    private ArrayList<RouteArea> routeAreas;

    /**
     * A primitive, so it stays 0 when the JSON omits the key.
     */
    @SerializedName("bad_reports_count")
    private int badReportsCount;

    /**
     * Stores the given lists as they are, without copying them.
     */
    public LoadRouteInformationResponse(ArrayList<Trackable> trackables, ArrayList<AdditionalPassenger> additionalPassengers, ArrayList<RouteArea> routeAreas, int badReportsCount) {
        this.trackables = trackables;
        this.additionalPassengers = additionalPassengers;
        this.routeAreas = routeAreas;
        this.badReportsCount = badReportsCount;
    }

    public ArrayList<Trackable> getTrackables() {
        return trackables;
    }

    public ArrayList<AdditionalPassenger> getAdditionalPassengers() {
        return additionalPassengers;
    }

    public ArrayList<RouteArea> getRouteAreas() {
        return routeAreas;
    }

    public int getBadReportsCount() {
        return badReportsCount;
    }
}
