/*
 * Models one stop of the selected route schedule: number, coordinates, estimated arrival, arrival
 * and next flags, and a notified flag that resets itself after two minutes. Trackables are not
 * stored on the stop. They are found by scanning OnTrackManager's selected route schedule for
 * those whose Stop carries the same number, so that schedule must be loaded before any of those
 * lookups run. Stops sort by estimated arrival.
 */
package co.pellavio.ontracktrackables.entities;

import android.os.Handler;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.utils.Operations;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class Stop implements Comparable<Stop>{

    public static final String KEY = "stop";
    public static final String STOPS_KEY = "stops";

    public static final String STOP_NUMBER_KEY = "stop_number";
    public static final String STOP_LATITUDE_KEY = "stop_latitude";
    public static final String STOP_LONGITUDE_KEY = "stop_longitude";

    private int number;
    private int refNumber;
    private String address;
    private double latitude;
    private double longitude;
    private DateTime estimatedArrival;
    private boolean arrived;
    private ArrayList<String> trackableCodes;
    private boolean next;
    private boolean notified;
    private Handler notifiedHandler;

    /**
     * Starts with an empty code list; refNumber stays 0 and estimatedArrival stays null.
     */
    public Stop(int number, double latitude, double longitude) {
        this.number = number;
        this.latitude = latitude;
        this.longitude = longitude;
        this.trackableCodes = new ArrayList<>();
    }

    /**
     * Takes the code list as given. number stays 0 until setNumber is called, and the number-based
     * lookups below match on it.
     */
    public Stop(int refNumber, double latitude, double longitude, DateTime estimatedArrival, ArrayList<String> trackableCodes) {
        this.refNumber = refNumber;
        this.latitude = latitude;
        this.longitude = longitude;
        this.estimatedArrival = estimatedArrival;
        this.trackableCodes = trackableCodes;
    }

    public int getNumber() { return number; }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getRefNumber() {
        return refNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public DateTime getEstimatedArrival() {
        return estimatedArrival;
    }

    public void setEstimatedArrival(DateTime estimatedArrival) {
        this.estimatedArrival = estimatedArrival;
    }

    public boolean hasArrived() {
        return arrived;
    }

    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }

    public ArrayList<String> getTrackableCodes() {
        return trackableCodes;
    }

    /**
     * Keeps schedule order. Every trackable in the schedule must have its Stop set, since
     * getStop() is dereferenced for each one.
     */
    public ArrayList<Trackable> getTrackables() {
        ArrayList<Trackable> trackablesInStop = new ArrayList<>();

        ArrayList<Trackable> trackables = OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables();
        for(Trackable trackable : trackables) {
            if(trackable.getStop().getNumber() == number) {
                trackablesInStop.add(trackable);
            }
        }

        return trackablesInStop;
    }

    /**
     * Narrows getTrackables to trackables still to be handled: status UNDEFINED or PRESENT, and
     * inRoute() true.
     */
    public ArrayList<Trackable> getUnmarkedTrackables() {
        ArrayList<Trackable> trackablesInStop = new ArrayList<>();

        ArrayList<Trackable> trackables = OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables();
        for(Trackable trackable : trackables) {
            if(trackable.getStop().getNumber() == number && (trackable.getStatus() == Trackable.TrackableStatus.UNDEFINED || trackable.getStatus() == Trackable.TrackableStatus.PRESENT) && trackable.inRoute()) {
                trackablesInStop.add(trackable);
            }
        }

        return trackablesInStop;
    }

    /**
     * Picks the earliest status date among this stop's trackables whose status is not UNDEFINED,
     * converts it from UTC to local time and fills the arrival label. Dates compare as raw
     * strings, so earliest means lexicographically smallest. Null comes back for stop number 1000,
     * when no date qualifies, or when conversion throws.
     */
    public String getFirstArrivalFormattedDate() {
        if(number != 1000) {
            String dateStatus = null;
            ArrayList<Trackable> stopTrackables = getTrackables();
            for(Trackable trackable : stopTrackables) {
                if(trackable.getDateLastStatus() != null) {
                    if(trackable.getStatus() != Trackable.TrackableStatus.UNDEFINED && (dateStatus == null || (trackable.getDateLastStatus().compareTo(dateStatus) < 0))) {
                        dateStatus = trackable.getDateLastStatus();
                    }
                }
            }

            if(dateStatus != null) {
                try {
                    DateTime dateTime = Operations.stringToDate(Operations.SERVER_DATE_TIME_FORMAT, Operations.UTC_TIME_ZONE, Operations.LOCAL_TIME_ZONE, dateStatus);
                    String dateString = Operations.dateToString(Operations.FRIENDLY_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE, dateTime);
                    return ApplicationManager.getContext().getString(R.string.trackables_fragment_arrival_time, (dateString));
                } catch (Exception e) { }
            }
        }

        return null;
    }

    /**
     * Treats estimatedArrival as UTC. Returns an empty string, not null, when no estimate is set.
     */
    public String getEstimatedArrivalFormattedDate() {
        if(estimatedArrival != null) {
            String dateString = Operations.dateToString(Operations.FRIENDLY_TIME_FORMAT, Operations.UTC_TIME_ZONE, Operations.LOCAL_TIME_ZONE, estimatedArrival);
            return ApplicationManager.getContext().getString(R.string.trackables_fragment_estimated_arrival_time, (dateString));
        }

        return "";
    }

    public boolean isNext() {
        return next;
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    public boolean isNotified() {
        return notified;
    }

    /**
     * Posts a reset to false after 1000 * 60 * 2 = 120000 ms, even when false is passed. new
     * Handler() binds to the calling thread's Looper, so call this on a thread that has one.
     */
    public void setNotified(boolean notified) {
        this.notified = notified;
        notifiedHandler = new Handler();
        notifiedHandler.postDelayed(() -> Stop.this.notified = false, 1000 * 60 * 2);
    }

    /**
     * Removes pending work from the handler of the latest setNotified call and clears the flag at
     * once. Does nothing if no handler is held.
     */
    public void cancelHandler() {
        if(notifiedHandler != null) {
            notifiedHandler.removeCallbacksAndMessages(null);
            notifiedHandler = null;
            notified = false;
        }
    }

    /**
     * Stop number 1000 gets the no-stop label instead of a numbered one.
     */
    @Override
    public String toString() {
        if(number != 1000) {
            return ApplicationManager.getContext().getString(R.string.trackables_fragment_stop_number, number);
        } else {
            return ApplicationManager.getContext().getString(R.string.trackables_fragment_no_stop);
        }
    }

    /**
     * Earliest estimated arrival comes first. Both stops need estimatedArrival set, as it is
     * dereferenced directly.
     */
    @Override
    public int compareTo(Stop stop) {
        if(estimatedArrival.isBefore(stop.estimatedArrival)) {
            return -1;
        } else if(estimatedArrival.isAfter(stop.estimatedArrival)) {
            return 1;
        } else {
            return 0;
        }
    }

}
