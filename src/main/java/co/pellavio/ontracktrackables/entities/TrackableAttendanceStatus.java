/*
 * Immutable value that pairs a route schedule id and a trackable code with a Joda DateTime. It is
 * Serializable, so it can be stored with Java serialization.
 */
package co.pellavio.ontracktrackables.entities;

import java.io.Serializable;

import org.joda.time.DateTime;

public class TrackableAttendanceStatus implements Serializable {

    /**
     * A fixed version id keeps earlier serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 200;

    private int routeScheduleId;
    private String trackableCode;
    private DateTime date;

    public TrackableAttendanceStatus(int routeScheduleId, String trackableCode, DateTime date) {
        this.routeScheduleId = routeScheduleId;
        this.trackableCode = trackableCode;
        this.date = date;
    }

    public int getRouteScheduleId() {
        return routeScheduleId;
    }

    public String getTrackableCode() {
        return trackableCode;
    }

    public DateTime getDate() {
        return date;
    }
}
