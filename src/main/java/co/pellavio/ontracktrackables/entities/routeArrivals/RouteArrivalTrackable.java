/*
 * Holds one trackable code with a counter that starts at zero and rises by one on each
 * increaseCount call.
 */
package co.pellavio.ontracktrackables.entities.routeArrivals;

public class RouteArrivalTrackable {

    private int count;
    private String trackableCode;


    public RouteArrivalTrackable(String trackableCode) {
        this.trackableCode = trackableCode;
    }

    public String getTrackableCode() {
        return trackableCode;
    }

    public int getCount() {
        return count;
    }

    public void increaseCount() {
        count++;
    }
}
