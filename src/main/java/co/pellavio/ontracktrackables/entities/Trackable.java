/*
 * Holds one trackable of a route schedule as parsed by Gson from JSON, plus transient fields that
 * Gson skips and the app fills at runtime. Name, address and novelty text are derived from the
 * nested Person and Novelty, with display text taken from the application's string resources.
 * inRoute and inRouteByNovelty decide whether the trackable belongs to OnTrackManager's selected
 * route. That schedule must therefore be selected before they, the novelty description or the gate
 * date run. Trackables sort by stop number, then by last name plus first name, and two static
 * helpers load a photo into an image view.
 */
package co.pellavio.ontracktrackables.entities;

import android.os.Handler;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.utils.Operations;

import com.google.gson.annotations.SerializedName;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Trackable implements Comparable<Trackable> {

    public static final String TRACKABLES_KEY = "trackables";
    public static final String CODE_KEY = "code";
    public static final String FK_TRACKABLE_CODE_KEY = "fk_trackable_code";
    private static final String TWIN_ROUTE_NAME_KEY = "twin_route_name";
    private static final String COURSE_KEY = "course";
    private static final String CARETAKERS_KEY = "caretakers";
    private static final String SECONDARY_CARETAKERS_KEY = "secondary_caretakers";
    private static final String TRACK_KEY = "track";
    private static final String DATE_LAST_STATUS_KEY = "date_last_status";
    private static final String ADDITIONAL_PASSENGER_KEY = "additional_passenger";

    @SerializedName("stop_number")
    private int stopNumber;
    @SerializedName("stop_latitude")
    private double stopLatitude;
    @SerializedName("stop_longitude")
    private double stopLongitude;
    @SerializedName("code")
    private String code;
    @SerializedName("type")
    private int type;
    /**
     * Read by compareTo and by Stop's lookups, so it must be set through setStop before those run.
     */
    private Stop stop;
    @SerializedName("twin_route_name")
    private String twinRouteName;
    @SerializedName("course")
    private String course;
    @SerializedName("person")
    private Person person;
    @SerializedName("health")
    private Health health;
    @SerializedName("spot")
    private Spot spot;
    @SerializedName("status")
    private TrackableStatus status;
    @SerializedName("track")
    private String track;
    @SerializedName("caretakers")
    private ArrayList<Person> caretakers;
    @SerializedName("secondary_caretakers")
    private ArrayList<SecondaryCaretaker> secondaryCaretakers;
    @SerializedName("date_last_status")
    private String dateLastStatus;
    @SerializedName("gate_complete_last_status")
    private GateCompleteLastStatus gateCompleteLastStatus;
    @SerializedName("image")
    private String image;
    @SerializedName("novelty")
    private Novelty novelty;
    @SerializedName("additional_passenger")
    private boolean isAdditionalPassenger;

    // Variables auxiliares
    private transient Handler handler;
    /**
     * handler and runnable hold a task registered through setHandler, so that setPreparing(false)
     * can cancel it. transient keeps these runtime fields out of Gson.
     */
    private transient Runnable runnable;
    private transient boolean preparing;
    /**
     * getDayEntriesMap returns this map as is, so callers edit it in place.
     */
    private transient Map<Integer, Integer> dayEntries = new HashMap<>();
    private transient int popularStopRef;

    public String getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public String getFirstName() { return person.getFirstName(); }

    public String getLastName() { return person.getLastName(); }

    /**
     * Trims each part and joins them with one space: first " A B " and last "C " give "A B C".
     */
    public String getFullName() { return person.getFirstName().trim() + " " + person.getLastName().trim(); }

    /**
     * Puts the last name first with the same trimming; compareTo uses it as the tie-breaker.
     */
    public String getFullNameBackwards() { return person.getLastName().trim() + " " + person.getFirstName().trim(); }

    /**
     * Keeps only the first space-separated word of each trimmed part: first "A B" and last "C D"
     * give "A C".
     */
    public String getSingleFullName() {
        String firstName = person.getFirstName().trim().split(" ")[0];
        String lastName = person.getLastName().trim().split(" ")[0];
        return firstName + " " + lastName;
    }

    public TrackableStatus getStatus() { return status; }

    public void setStatus(TrackableStatus status) {
        this.status = status;
    }

    /**
     * Normalises an empty address to null, so callers only need a null check.
     */
    public String getAddress() {
        if(person.getAddress() != null && !person.getAddress().isEmpty()) {
            return person.getAddress();
        } else {
            return null;
        }
    }

    public String getImage() {
        return image;
    }

    public Novelty getNovelty() {
        return novelty;
    }

    public void setNovelty(Novelty novelty) {
        this.novelty = novelty;
    }

    public int getStopNumber() {
        return stopNumber;
    }

    public double getStopLatitude() { return stopLatitude; }

    public double getStopLongitude() { return stopLongitude; }

    public Stop getStop() {
        return stop;
    }

    public void setStop(Stop stop) {
        this.stop = stop;
    }

    public String getTwinRouteName() {
        return twinRouteName;
    }

    public Health getHealth() {
        return health;
    }

    public String getCourse() {
        return course;
    }

    public Spot getSpot() { return spot; }

    public String getTrack() {
        return track;
    }

    public ArrayList<Person> getCaretakers() { return caretakers; }

    public ArrayList<SecondaryCaretaker> getSecondaryCaretakers() { return secondaryCaretakers; }

    public String getDateLastStatus() {
        return dateLastStatus;
    }

    public void setDateLastStatus(String dateLastStatus) {
        this.dateLastStatus = dateLastStatus;
    }

    public boolean isAdditionalPassenger() {
        return isAdditionalPassenger;
    }

    public void setAdditionalPassenger(boolean additionalPassenger) {
        isAdditionalPassenger = additionalPassenger;
    }

    public Person getPerson() {
        return person;
    }

    public GateCompleteLastStatus getGateCompleteLastStatus() { return gateCompleteLastStatus; }

    public boolean isPreparing() {
        return preparing;
    }

    /**
     * Clearing the flag also removes the runnable registered by setHandler and forgets both, so a
     * second false does nothing more. Setting it true schedules nothing; the caller posts the task
     * itself.
     */
    public void setPreparing(boolean preparing) {
        this.preparing = preparing;

        if(!preparing) {
            if(handler != null) {
                handler.removeCallbacks(runnable);
                handler = null;
                runnable = null;
            }
        }
    }

    /**
     * Only records the pair so that setPreparing(false) can remove the runnable; it posts nothing.
     */
    public void setHandler(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    public Map<Integer, Integer> getDayEntriesMap() {
        return dayEntries;
    }

    public int getPopularStopRef() {
        return popularStopRef;
    }

    public void setPopularStopRef(int popularStopRef) {
        this.popularStopRef = popularStopRef;
    }

    /**
     * Returns false when a twin route name is set, when the novelty takes the trackable off the
     * selected route, or when a gate completion status exists; otherwise it returns true. ABSENCE,
     * BLOCKED and PICKED_UP always exclude, and REGULAR_ROUTE excludes when its origin route id
     * differs from the selected route. ROUTE_CHANGE and its two variants exclude when the
     * destination id differs. Example: a ROUTE_CHANGE to route 7 keeps the trackable while route 7
     * is selected and drops it while route 5 is selected.
     */
    public boolean inRoute() {
        if(twinRouteName != null) {
            return false;
        }

        if(novelty != null) {
            Route route = OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute();
            if((novelty.getNoveltySubtype().getNoveltyType() == NoveltySubtype.NoveltyType.REGULAR_ROUTE && novelty.getRouteOrigin().getId() != route.getId()) ||
                    novelty.getNoveltySubtype().getNoveltyType() == NoveltySubtype.NoveltyType.ABSENCE ||
                    novelty.getNoveltySubtype().getNoveltyType() == NoveltySubtype.NoveltyType.BLOCKED ||
                    novelty.getNoveltySubtype().getNoveltyType() == NoveltySubtype.NoveltyType.PICKED_UP ||
                    (novelty.getNoveltySubtype().getNoveltyType() == NoveltySubtype.NoveltyType.ROUTE_CHANGE && novelty.getRouteDestination().getId() != route.getId()) ||
                    ((novelty.getNoveltySubtype().getNoveltyType() == NoveltySubtype.NoveltyType.ROUTE_CHANGE_WITH_GUARDIAN ||
                            novelty.getNoveltySubtype().getNoveltyType() == NoveltySubtype.NoveltyType.ROUTE_CHANGE_AS_ABSENCE) && novelty.getRouteDestination().getId() != route.getId())) {
                return false;
            }
        }

        if(gateCompleteLastStatus != null) {
            return false;
        }

        return true;
    }

    /**
     * Applies only the novelty rules of inRoute, ignoring twin route and gate status. The
     * condition is repeated in both methods, so a change to one must be copied to the other.
     */
    public boolean inRouteByNovelty() {
        if(novelty != null) {
            Route route = OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute();
            if((novelty.getNoveltySubtype().getNoveltyType() == NoveltySubtype.NoveltyType.REGULAR_ROUTE && novelty.getRouteOrigin().getId() != route.getId()) ||
                    novelty.getNoveltySubtype().getNoveltyType() == NoveltySubtype.NoveltyType.ABSENCE ||
                    novelty.getNoveltySubtype().getNoveltyType() == NoveltySubtype.NoveltyType.BLOCKED ||
                    novelty.getNoveltySubtype().getNoveltyType() == NoveltySubtype.NoveltyType.PICKED_UP ||
                    (novelty.getNoveltySubtype().getNoveltyType() == NoveltySubtype.NoveltyType.ROUTE_CHANGE && novelty.getRouteDestination().getId() != route.getId()) ||
                    ((novelty.getNoveltySubtype().getNoveltyType() == NoveltySubtype.NoveltyType.ROUTE_CHANGE_WITH_GUARDIAN ||
                            novelty.getNoveltySubtype().getNoveltyType() == NoveltySubtype.NoveltyType.ROUTE_CHANGE_AS_ABSENCE) && novelty.getRouteDestination().getId() != route.getId())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the origin-to-destination text only for ROUTE_CHANGE or ROUTE_CHANGE_WITH_GUARDIAN
     * novelties that have both routes set. Any other case, including no novelty, yields an empty
     * string.
     */
    public String getNoveltyDescription() {
        if(novelty != null &&
                (novelty.getNoveltySubtype().getNoveltyType() == NoveltySubtype.NoveltyType.ROUTE_CHANGE ||
                        novelty.getNoveltySubtype().getNoveltyType() == NoveltySubtype.NoveltyType.ROUTE_CHANGE_WITH_GUARDIAN) &&
                novelty.getRouteOrigin() != null && novelty.getRouteDestination() != null) {
            return ApplicationManager.getContext().getString(R.string.trackable_dialog_fragment_route_change,
                    novelty.getRouteOrigin().getName(),
                    novelty.getRouteDestination().getName());
        } else {
            return "";
        }
    }

    /**
     * Adds one line each for pickup time, stop address, reason and details, skipping parts that
     * are null or empty. The final trim drops the trailing newline, and no novelty gives an empty
     * string.
     */
    public String getNoveltyAdditionalDescription() {
        String description = "";

        if(novelty != null) {
            if(novelty.getPickUpTime() != null && !novelty.getPickUpTime().isEmpty()) {
                // The pickup time is a server time-only value in UTC, converted to local time. If
                // parsing or formatting throws, only this line is skipped.
                try {
                    description += ApplicationManager.getContext().getString(R.string.trackable_dialog_fragment_pickup_time,
                            Operations.dateToString(Operations.FRIENDLY_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE,
                                    Operations.stringToDate(Operations.SERVER_TIME_FORMAT, Operations.UTC_TIME_ZONE, Operations.LOCAL_TIME_ZONE, novelty.getPickUpTime()))) + "\n";
                } catch (Exception e) { }
            }

            if(novelty.getStopAddress() != null && !novelty.getStopAddress().isEmpty()) {
                // Delivery routes use the plain stop address label; any other route type uses the
                // pick-up variant.
                if(OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getType() == Route.RouteType.DELIVERY) {
                    description += ApplicationManager.getContext().getString(R.string.trackable_dialog_fragment_stop_address, novelty.getStopAddress()) + "\n";
                } else {
                    description += ApplicationManager.getContext().getString(R.string.trackable_dialog_fragment_stop_address_pick_up, novelty.getStopAddress()) + "\n";
                }
            }

            if(novelty.getReason() != null && !novelty.getReason().isEmpty()) {
                description += ApplicationManager.getContext().getString(R.string.trackable_dialog_fragment_reason, novelty.getReason()) + "\n";
            }

            if(novelty.getDetails() != null && !novelty.getDetails().isEmpty()) {
                description += ApplicationManager.getContext().getString(R.string.trackable_dialog_fragment_details, novelty.getDetails()) + "\n";
            }
        }

        return description.trim();
    }

    /**
     * Orders by stop number, then by case-sensitive String comparison of the last-plus-first name.
     * Example: a trackable at stop 2 against one at stop 3 returns -1, while two at the same stop
     * compare "C D A B" against the other's backwards name. Both trackables need a Stop set.
     */
    @Override
    public int compareTo(Trackable trackable) {
        if(this.getStop().getNumber() < trackable.getStop().getNumber()) {
            return -1;
        } else if(this.getStop().getNumber() > trackable.getStop().getNumber()){
            return 1;
        } else {
            if(this.getFullNameBackwards().compareTo(trackable.getFullNameBackwards()) < 0) {
                return -1;
            } else if(this.getFullNameBackwards().compareTo(trackable.getFullNameBackwards()) > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public String toString() {
        return getFullName();
    }

    /**
     * Shows the default image first, so the view does not keep an earlier photo while ImageLoader
     * fetches the new URL. A null URL leaves the default in place.
     */
    public static void setImageDrawable(CircleImageView circleImageView, String url) {
        circleImageView.setImageDrawable(ContextCompat.getDrawable(ApplicationManager.getContext(), R.drawable.default_trackable));
        if(url != null) {
            ImageLoader.getInstance().displayImage(url, circleImageView);
        } else {
            circleImageView.setImageDrawable(ContextCompat.getDrawable(ApplicationManager.getContext(), R.drawable.default_trackable));
        }
    }

    /**
     * Same as setImageDrawable, for a plain ImageView.
     */
    public static void setSquareImageDrawable(ImageView imageView, String url) {
        imageView.setImageDrawable(ContextCompat.getDrawable(ApplicationManager.getContext(), R.drawable.default_trackable));
        if(url != null) {
            ImageLoader.getInstance().displayImage(url, imageView);
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(ApplicationManager.getContext(), R.drawable.default_trackable));
        }
    }

    /**
     * Status codes with fixed integer values; for example, PICKED_UP is 1 and PRESENT is 7.
     */
    public enum TrackableStatus {
        UNDEFINED(0), PICKED_UP(1), DELIVERED(2), NOT_PICKED_UP(3),
        NOT_DELIVERED(4), ABSENT(5), LEFT_VEHICLE(6), PRESENT(7);

        private final int value;

        TrackableStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Looks up the status with the given value one by one. An unknown value such as 9 falls
         * back to UNDEFINED rather than failing.
         */
        public static TrackableStatus getTrackableStatus(int value) {
            for(TrackableStatus status : values()) {
                if(status.getValue() == value) {
                    return status;
                }
            }

            return UNDEFINED;
        }
    }

    /**
     * Gate completion record; its presence alone makes inRoute false. As an inner class, each
     * instance belongs to an enclosing Trackable.
     */
    public class GateCompleteLastStatus {

        public static final String KEY = "gate_complete_last_status";
        private static final String GATE_NAME_KEY = "gate_name";

        @SerializedName("date_generated")
        private String dateGenerated;
        @SerializedName("gate_name")
        private String gateName;

        /**
         * Converts dateGenerated from a UTC server date-time to local friendly time and fills a
         * label chosen by route type: the delivery label for DELIVERY routes, the entry label
         * otherwise. If conversion throws, the same label is filled with an empty string instead.
         */
        public String getDateGenerated() {
            Route.RouteType routeType = OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getType();
            try {
                return ApplicationManager.getContext().getString(routeType == Route.RouteType.DELIVERY ? R.string.trackable_dialog_fragment_gate_date : R.string.trackable_dialog_fragment_gate_date_entry,
                        Operations.dateToString(Operations.FRIENDLY_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE,
                                Operations.stringToDate(Operations.SERVER_DATE_TIME_FORMAT, Operations.UTC_TIME_ZONE, Operations.LOCAL_TIME_ZONE, dateGenerated)));
            } catch (Exception e) {
                return ApplicationManager.getContext().getString(routeType == Route.RouteType.DELIVERY ? R.string.trackable_dialog_fragment_gate_date : R.string.trackable_dialog_fragment_gate_date_entry, "");
            }
        }

        /**
         * Wraps the raw gate name in its label resource.
         */
        public String getGateName() {
            return ApplicationManager.getContext().getString(R.string.trackable_dialog_fragment_gate_name, gateName);
        }
    }
}
