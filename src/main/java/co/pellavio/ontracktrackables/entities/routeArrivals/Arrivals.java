/*
 * Keeps, for each route schedule id, a record of how many times each trackable code has been
 * counted, and hands the per-code work to RouteArrival. Every public method goes through
 * getRouteArrival, which finds or creates the entry. As a result, even a query such as
 * trackableCanBeNotified adds an empty record for a schedule id it has not seen before.
 */
package co.pellavio.ontracktrackables.entities.routeArrivals;

import java.util.ArrayList;

public class Arrivals {

    private ArrayList<RouteArrival> routeArrivals;


    public ArrayList<RouteArrival> getRouteArrivals() {
        return routeArrivals;
    }

    /**
     * Creates the list on first use. The lookup is a linear scan by id, and a miss appends a new
     * RouteArrival, so each id appears at most once.
     */
    private RouteArrival getRouteArrival(int routeScheduleId) {
        if (routeArrivals == null)
            routeArrivals = new ArrayList<>();

        for (RouteArrival routeArrival : routeArrivals) {
            if (routeArrival.getRouteScheduleId() == routeScheduleId)
                return routeArrival;
        }

        RouteArrival newRouteArrival = new RouteArrival(routeScheduleId);
        routeArrivals.add(newRouteArrival);

        return newRouteArrival;
    }

    public void cleanRouteSchedule(int routeScheduleId) {
        RouteArrival routeArrival = getRouteArrival(routeScheduleId);
        routeArrival.clearTrackables();
    }

    public void updateTrackableCount(int routeScheduleId, String trackableCode) {
        RouteArrival routeArrival = getRouteArrival(routeScheduleId);
        routeArrival.updateTrackableCount(trackableCode);
    }

    public boolean trackableCanBeNotified(int routeScheduleId, String trackableCode) {
        RouteArrival routeArrival = getRouteArrival(routeScheduleId);
        return routeArrival.trackableCanBeNotified(trackableCode);
    }
}
