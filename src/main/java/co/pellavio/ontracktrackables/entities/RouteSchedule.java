/*
 * Represents one scheduled run of a route, read through Gson, with its trackables, route areas,
 * additional passengers and status. setupStops groups trackables into shared Stop objects by stop
 * number, and the counting methods measure progress over the trackables that are in route.
 * getVehicle and getOrganization search the OnTrackManager singleton for a vehicle that holds a
 * schedule with the same id. getInformation uses that lookup or the stored vehicle, depending on
 * mine. isRunningCheckingSchedule combines the status with the schedule's weekdays and daily time
 * window.
 */
package co.pellavio.ontracktrackables.entities;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class RouteSchedule implements Comparable<RouteSchedule>{

    private static final String EMERGENCY_MODE_KEY = "emergency_mode";
    private static final String EMERGENCY_PLATE_KEY = "emergency_plate";
    private static final String TRACKABLES_COUNT_KEY = "trackables_count";

    public static final int BAD_REPORTS_LIMIT = 1;

    public static final String FK_ROUTE_SCHEDULE_KEY = "fk_route_schedule";
    public static final String ROUTE_SCHEDULES_KEY = "route_schedules";

    public static final String EFFICIENCY_KEY = "efficiency";
    public static final String BAD_REPORTS_COUNT_KEY = "bad_reports_count";
    
    @SerializedName("id")
    private int id;

    private RouteScheduleStatus status;

    @SerializedName("route")
    private Route route;
    @SerializedName("schedule")
    private Schedule schedule;

    @SerializedName("trackables_count")
    private int trackablesCount;

    private ArrayList<Trackable> trackables;

    @SerializedName("emergency_mode")
    private boolean emergencyMode;
    @SerializedName("emergency_plate")
    private String emergencyPlate;

    /**
     * Starts as true. getInformation reads it to choose between searching the manager for the
     * vehicle and using the vehicle field.
     */
    private boolean mine = true;

    private ArrayList<Stop> stops;

    @SerializedName("route_areas")
    private ArrayList<RouteArea> routeAreas;

    private ArrayList<AdditionalPassenger> additionalPassengers;

    /**
     * Returned by getOriginalVehicle and used by getInformation when mine is false; getVehicle
     * never reads it.
     */
    private Vehicle vehicle;

    /**
     * Starts as an empty list rather than null.
     */
    private ArrayList<Incident> incidents = new ArrayList<>();

    private int badReportsCount;

    private boolean badGpsShowed;

    public int getId() {
        return id;
    }

    public RouteScheduleStatus getStatus() {
        return status;
    }

    public void setStatus(RouteScheduleStatus status) {
        this.status = status;
    }

    public Route getRoute() {
        return route;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public int getTrackablesCount() {
        return trackablesCount;
    }

    public ArrayList<Trackable> getTrackables() {
        return trackables;
    }

    public void setTrackables(ArrayList<Trackable> trackables) {
        this.trackables = trackables;
    }

    public boolean isEmergencyMode() {
        return emergencyMode;
    }

    public void setEmergencyMode(boolean emergencyMode) {
        this.emergencyMode = emergencyMode;
    }

    public String getEmergencyPlate() {
        return emergencyPlate;
    }

    public void setEmergencyPlate(String emergencyPlate) {
        this.emergencyPlate = emergencyPlate;
    }

    public ArrayList<Stop> getStops() {
        return stops;
    }

    public void setStops(ArrayList<Stop> stops) {
        this.stops = stops;
    }

    public ArrayList<RouteArea> getRouteAreas() {
        return routeAreas;
    }

    public void setRouteAreas(ArrayList<RouteArea> routeAreas) {
        this.routeAreas = routeAreas;
    }

    public ArrayList<AdditionalPassenger> getAdditionalPassengers() {
        return additionalPassengers;
    }

    public void setAdditionalPassengers(ArrayList<AdditionalPassenger> additionalPassengers) {
        this.additionalPassengers = additionalPassengers;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public ArrayList<Incident> getIncidents() {
        return incidents;
    }

    public int getBadReportsCount() {
        return badReportsCount;
    }

    public void setBadReportsCount(int badReportsCount) {
        this.badReportsCount = badReportsCount;
    }

    public boolean isBadGpsShowed() {
        return badGpsShowed;
    }

    public void setBadGpsShowed(boolean badGpsShowed) {
        this.badGpsShowed = badGpsShowed;
    }

    /**
     * Rebuilds stops from scratch. Each trackable is matched by stop number to an existing Stop,
     * or a new Stop is built from that trackable's coordinates, so trackables sharing a number
     * share one Stop object and the first one's coordinates win. Example: stop numbers 3, 5, 3
     * give two stops, 3 then 5. trackables must be non-null.
     */
    public void setupStops(){
        // The list has to be reset before the loop, because getStopByNumber scans it for earlier
        // matches.
        stops = new ArrayList<>();
        for (Trackable trackable: trackables){
            Stop stop = getStopByNumber(trackable.getStopNumber());

            if (stop == null){
                stop = new Stop(trackable.getStopNumber(), trackable.getStopLatitude(), trackable.getStopLongitude());
                stops.add(stop);
            }
            trackable.setStop(stop);
        }
    }

    /**
     * Linear scan that returns the first stop with the number, or null; stops must be non-null.
     */
    public Stop getStopByNumber(int stopNumber){
        for (Stop stop: stops)
            if (stop.getNumber() == stopNumber)
                return stop;

        return null;
    }

    /**
     * Searches every organization's user vehicles for one whose route schedules include a schedule
     * with this id, and returns the first match or null. Matching by id rather than by reference
     * lets a separate instance with the same id find its vehicle.
     */
    public Vehicle getVehicle(){
        OnTrackManager manager = OnTrackManager.getInstance();

        for (Organization organization: manager.getOrganizations()){
            for (Vehicle iVehicle: organization.getUser().getVehicles())
                for (RouteSchedule routeSchedule: iVehicle.getRouteSchedules())
                    if (routeSchedule.id == id)
                        return iVehicle;
        }

        return null;
    }

    public Vehicle getOriginalVehicle() {
        return vehicle;
    }

    /**
     * Runs the same search as getVehicle but returns the organization that owns the matching
     * vehicle, or null.
     */
    public Organization getOrganization(){
        OnTrackManager manager = OnTrackManager.getInstance();

        for (Organization organization: manager.getOrganizations())
            for (Vehicle iVehicle: organization.getUser().getVehicles())
                for (RouteSchedule routeSchedule: iVehicle.getRouteSchedules())
                    if (routeSchedule.id == id)
                        return organization;


        return null;
    }

    /**
     * Divides the in-route trackables whose status is not UNDEFINED by all in-route trackables,
     * giving a value from 0.0 to 1.0. Example: 4 in route with 3 marked gives 0.75. This equals
     * getTotalMarkedTrackables divided by getTotalTrackables.
     */
    public double getEfficiency(){
        int totalTrackables = 0;
        int trackablesReported = 0;

        for (Trackable trackable: trackables){
            if (trackable.inRoute())
                totalTrackables++;

            if (trackable.inRoute() && trackable.getStatus() != Trackable.TrackableStatus.UNDEFINED)
                trackablesReported++;
        }

        // With no in-route trackables the result is 0.0 instead of a division by zero. The cast
        // makes the division floating point; integer division would give 0 for 3 of 4.
        if (totalTrackables != 0)
            return (double)trackablesReported / totalTrackables;
        else
            return 0.0;
    }

    public int getTotalTrackables(){
        int totalTrackables = 0;

        for (Trackable trackable: trackables)
            if (trackable.inRoute())
                totalTrackables++;

        return totalTrackables;
    }

    /**
     * Counts with the same rule as the numerator of getEfficiency.
     */
    public int getTotalMarkedTrackables(){
        int markedTrackables = 0;

        for (Trackable trackable: trackables)
            if (trackable.inRoute() && trackable.getStatus() != Trackable.TrackableStatus.UNDEFINED)
                markedTrackables++;

        return markedTrackables;
    }

    /**
     * Returns the first trackable whose code equals the argument, or null. equals is called on
     * each trackable's code, so no trackable may have a null code.
     */
    public Trackable getTrackableByCode(String trackableCode){
        for (Trackable trackable: trackables)
            if (trackable.getCode().equals(trackableCode))
                return trackable;

        return null;
    }

    /**
     * Skips trackables without a person or without an NFC tag, so a null argument never matches.
     */
    public Trackable getTrackableByIdNfcTag(String idNfcTag){
        for (Trackable trackable: trackables)
            if (trackable.getPerson() != null && trackable.getPerson().getIdNfcTag() != null
                && trackable.getPerson().getIdNfcTag().equals(idNfcTag))
                return trackable;

        return null;
    }

    /**
     * Compares the argument with each passenger's getFkPerson value and returns the first match or
     * null; additionalPassengers must be non-null.
     */
    public AdditionalPassenger getAdditionalPassengerById(int additionalPassengerId){
        for (AdditionalPassenger additionalPassenger: additionalPassengers)
            if (additionalPassenger.getFkPerson() == additionalPassengerId)
                return additionalPassenger;

        return null;
    }

    /**
     * True only when status is STARTED; the schedule times are never consulted.
     */
    public boolean isRunningExcludingSchedule(){
        boolean started = false, ended = false;

        if (status == RouteScheduleStatus.STARTED)
            started = true;
        else if (status == RouteScheduleStatus.ENDED)
            ended = true;

        return started && !ended;
    }

    /**
     * STARTED returns true and ENDED returns false without checking the clock. Any other status,
     * null included, falls through to the weekday and time window check.
     */
    public boolean isRunningCheckingSchedule(){
        boolean started = false, ended = false;

        if (status == RouteScheduleStatus.STARTED)
            started = true;
        else if (status == RouteScheduleStatus.ENDED)
            ended = true;

        if (started && !ended)
            return true;

        if (ended)
            return false;

        // Check if the day of the week is included.

        try {
            // Joda's getDayOfWeek numbers Monday 1 through Sunday 7, the numbering
            // operatesGivenDay expects.
            DateTime currentDate = new DateTime();

            if (schedule.operatesGivenDay(currentDate.getDayOfWeek())){
                // Only hour, minute and second come from the parsed schedule time. The date is
                // today's, in the device's default time zone.
                DateTime startDate = new DateTime(currentDate.getYear(), currentDate.getMonthOfYear(), currentDate.getDayOfMonth(),
                        schedule.getStartDate().getHourOfDay(), schedule.getStartDate().getMinuteOfHour(),
                        schedule.getStartDate().getSecondOfMinute(), DateTimeZone.forID(TimeZone.getDefault().getID()));
                DateTime endDate = new DateTime(currentDate.getYear(), currentDate.getMonthOfYear(), currentDate.getDayOfMonth(),
                        schedule.getEndDate().getHourOfDay(), schedule.getEndDate().getMinuteOfHour(),
                        schedule.getEndDate().getSecondOfMinute(), DateTimeZone.forID(TimeZone.getDefault().getID()));

                // When the parsed end falls on a later day of month than the parsed start, the end
                // moves to tomorrow so the window spans midnight.
                // Before today's start, the window that began yesterday evening is the one in effect.
                if (schedule.getStartDate().getDayOfMonth() < schedule.getEndDate().getDayOfMonth()) {
                    endDate = endDate.plusDays(1);
                    // Example for a 22:00 to 06:00 window checked at 02:00 when this branch
                    // applies: the window first becomes today 22:00 to tomorrow 06:00. Because
                    // 02:00 is before 22:00, both ends move back a day to yesterday 22:00 to today
                    // 06:00, which contains 02:00.
                    if (currentDate.getMillis() < startDate.getMillis()) {
                        startDate = startDate.minusDays(1);
                        endDate = endDate.minusDays(1);
                    }
                }

                // Both ends of the window are inclusive.
                if (currentDate.getMillis() >= startDate.getMillis() && currentDate.getMillis() <= endDate.getMillis())
                    return true;
            }
        }
        catch (Exception ignored){ }

        // Reached when the day is not scheduled, when the time is outside the window, or when any
        // step threw, since the catch swallows every exception.
        return false;
    }

    /**
     * Gets the vehicle from getVehicle when mine is true, and from the stored field otherwise. The
     * route type picks the pick-up or delivery label, and plate and alias are added only when a
     * vehicle was found.
     */
    public String getInformation(){
        Vehicle vehicle;

        if (mine)
            vehicle = getVehicle();
        else
            vehicle = this.vehicle;

        if (vehicle != null)
            return ApplicationManager.getContext().getString(R.string.routes_fragment_route_information,
                    (ApplicationManager.getContext().getString(getRoute().getType() == Route.RouteType.PICK_UP ?
                            R.string.route_pick_up : R.string.route_delivery)), vehicle.getPlate(), vehicle.getAlias());
        else
            return ApplicationManager.getContext().getString(R.string.routes_fragment_route_information_without_vehicle,
                    (ApplicationManager.getContext().getString(getRoute().getType() == Route.RouteType.PICK_UP ?
                            R.string.route_pick_up : R.string.route_delivery)));
    }

    /**
     * Returns true as soon as any trackable or additional passenger is preparing; both lists must
     * be non-null.
     */
    public boolean processingActions(){
        for (Trackable trackable: trackables)
            if (trackable.isPreparing())
                return true;

        for (AdditionalPassenger additionalPassenger: additionalPassengers)
            if (additionalPassenger.isPreparing())
                return true;

        return false;
    }

    @Override
    public int compareTo(RouteSchedule o) {
        // Orders schedules by route name, ignoring case. Both schedules need a non-null route with
        // a non-null name.
        return route.getName().compareToIgnoreCase(o.route.getName());
    }

    /**
     * Each constant carries the integer code that getRouteScheduleStatus maps back to it.
     */
    public enum RouteScheduleStatus {
        NOT_STARTED(0), STARTED(1), ENDED(2);

        private final int value;

        RouteScheduleStatus(int value){
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static RouteScheduleStatus getRouteScheduleStatus(int value){
            for (RouteScheduleStatus routeScheduleStatus: RouteScheduleStatus.values())
                if (routeScheduleStatus.getValue() == value)
                    return routeScheduleStatus;

            // Any code with no matching constant maps to NOT_STARTED instead of failing.
            return NOT_STARTED;
        }
    }

}
