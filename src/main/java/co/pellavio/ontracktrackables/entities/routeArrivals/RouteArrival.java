/*
 * Tracks, for one route schedule, a list of RouteArrivalTrackable counters keyed by trackable
 * code, and decides from them whether a code may still be notified.
 */
package co.pellavio.ontracktrackables.entities.routeArrivals;

import java.util.ArrayList;

public class RouteArrival {

    private ArrayList<RouteArrivalTrackable> trackables;
    private int routeScheduleId;


    public RouteArrival(int routeScheduleId) {
        this.routeScheduleId = routeScheduleId;
    }

    public int getRouteScheduleId() {
        return routeScheduleId;
    }

    public ArrayList<RouteArrivalTrackable> getTrackables() {
        return trackables;
    }

    /**
     * Finds or creates an entry by exact, case-sensitive code match. The list is created on the
     * first lookup, and each code appears at most once.
     */
    private RouteArrivalTrackable getTrackable(String trackableCode) {
        if (trackables == null)
            trackables = new ArrayList<>();

        for (RouteArrivalTrackable trackable : trackables) {
            if (trackable.getTrackableCode().equals(trackableCode))
                return trackable;
        }

        RouteArrivalTrackable newTrackable = new RouteArrivalTrackable(trackableCode);
        trackables.add(newTrackable);

        return newTrackable;
    }

    public void clearTrackables() {
        // Empties an existing list without replacing it, which resets every count for this
        // schedule. A list that was never created stays null.
        if (trackables != null)
            trackables.clear();
    }

    public void updateTrackableCount(String trackableCode) {
        RouteArrivalTrackable trackable = getTrackable(trackableCode);
        trackable.increaseCount();
    }

    public boolean trackableCanBeNotified(String trackableCode) {
        RouteArrivalTrackable trackable = getTrackable(trackableCode);
        // A code may be notified while fewer than two updates have been counted. After zero or one
        // updateTrackableCount call this returns true, and after the second call it returns false
        // until the schedule is cleaned.
        return trackable.getCount() < 2;
    }
}
