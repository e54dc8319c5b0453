/*
 * Carries an organization's route schedules from the route_schedules key; the getter returns the
 * deserialized list as received, or null if the key was absent.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import co.pellavio.ontracktrackables.entities.RouteSchedule;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetOrganizationRouteSchedulesResponse {

    @SerializedName("route_schedules")
    private ArrayList<RouteSchedule> routeSchedules;

    public GetOrganizationRouteSchedulesResponse() { }

    public ArrayList<RouteSchedule> getRouteSchedules() {
        return routeSchedules;
    }

}
