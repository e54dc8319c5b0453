/*
 * Holds the app's session state in one eagerly created shared instance: the loaded organizations,
 * versions and fixed IMEI, plus the selected organization, route schedule and trackable. Each
 * selection setter copies its choice into SharedPreferencesManager. The route schedule setter also
 * moves the PusherManager device subscription. With these stored keys, recoverState can rebuild
 * the session after a restart from MAIN_DATA_JSON, SELECTED_ROUTE_SCHEDULE_JSON and the selection
 * keys. Static helpers keep route arrival data and polylines as Gson JSON in preferences, and each
 * call reads, changes and writes back the whole stored object.
 */
package co.pellavio.ontracktrackables.managers;

import android.content.Context;

import co.pellavio.ontracktrackables.apiResponseEntities.LoadRouteInformationResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.LoadUserInformationResponse;
import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.entities.PolylineHolder;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.entities.TrackedPoint;
import co.pellavio.ontracktrackables.entities.Version;
import co.pellavio.ontracktrackables.entities.routeArrivals.Arrivals;
import co.pellavio.ontracktrackables.services.RetriesService;
import co.pellavio.ontracktrackables.utils.TypeReference;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class OnTrackManager {

    /**
     * Created once in the static initializer when the class loads, so getInstance never returns
     * null and needs no locking.
     */
    private static final OnTrackManager instance;

    static {
        instance = new OnTrackManager();
    }

    /**
     * Has three states: null until recoverState finishes restoring main data (which sets true) or
     * setValidSingleton is called; true or false only through those two paths.
     */
    private Boolean validSingleton = null;

    /**
     * Starts as an empty list, so the loops in getRouteScheduleById, sortRoutes and
     * getOrganizationsWithVirtualId find nothing before data is loaded instead of failing.
     */
    private ArrayList<Organization> organizations = new ArrayList<>();
    private Trackable selectedTrackable;
    private RouteSchedule selectedRouteSchedule;
    private Organization selectedOrganization;

    private long lastLocationUpdate;

    private String fixedImei;
    private ArrayList<Version> versions;
    private boolean mpass;

    private OnTrackManager() {
    }

    public ArrayList<Version> getVersions() {
        return versions;
    }

    public void setVersions(ArrayList<Version> versions) {
        this.versions = versions;
    }

    public static OnTrackManager getInstance() {
        return instance;
    }

    public String getFixedImei() {
        return fixedImei;
    }

    public void setFixedImei(String fixedImei) {
        this.fixedImei = fixedImei;
    }

    public ArrayList<Organization> getOrganizations() {
        return organizations;
    }

    public void setOrganizations(ArrayList<Organization> organizations) {
        this.organizations = organizations;
        // Requires a non-empty list, because the first organization's user id names the personal
        // Pusher channel; for a user id of 42 the manager subscribes to channel "42".
        PusherManager.getInstance().subscribeToPersonalChannel(String.valueOf(organizations.get(0).getUser().getId()));
    }

    public boolean isMpass() {
        return mpass;
    }

    public void setMpass(boolean mpass) {
        this.mpass = mpass;
    }

    public RouteSchedule getSelectedRouteSchedule() {
        return selectedRouteSchedule;
    }

    public void setSelectedRouteSchedule(RouteSchedule r) {
        this.selectedRouteSchedule = r;
        // A cleared selection stores 0, and recoverState treats an id of 0 as no selected route
        // schedule.
        SharedPreferencesManager.setSharedPreference("SELECTED_ROUTE_SCHEDULE_ID", r != null ? r.getId() : 0);
        if (r != null) {
            // Requires the schedule's vehicle to have a tracking device; its IMEI is the device
            // channel name, and PusherManager drops any earlier device channel before subscribing.
            PusherManager.getInstance().subscribeToDeviceChannel(r.getVehicle().getTrackingDevice().getImei());
        } else {
            // Clearing the selection stops novelty events from the old device channel.
            PusherManager.getInstance().unsubscribeFromDeviceChannel();
        }
    }

    public Trackable getSelectedTrackable() {
        return selectedTrackable;
    }

    public void setSelectedTrackable(Trackable selectedTrackable) {
        this.selectedTrackable = selectedTrackable;
        // A null trackable writes a null code, which recoverState reads as no selected trackable.
        SharedPreferencesManager.setSharedPreference("SELECTED_TRACKABLE_CODE", selectedTrackable != null ? selectedTrackable.getCode() : null);
    }

    public Organization getSelectedOrganization() {
        return selectedOrganization;
    }

    public void setSelectedOrganization(Organization selectedOrganization) {
        this.selectedOrganization = selectedOrganization;
        // As with the route schedule, 0 stands for no selection and is skipped by recoverState.
        SharedPreferencesManager.setSharedPreference("SELECTED_ORGANIZATION_ID", selectedOrganization != null ? selectedOrganization.getId() : 0);
    }

    public long getLastLocationUpdate() {
        return lastLocationUpdate;
    }

    public void setLastLocationUpdate(long lastLocationUpdate) {
        this.lastLocationUpdate = lastLocationUpdate;
    }

    /**
     * Returns a new list holding only organizations whose virtual ID card flag is set, in their
     * original order; the stored list is not changed.
     */
    public ArrayList<Organization> getOrganizationsWithVirtualId() {
        ArrayList<Organization> l = new ArrayList<>();
        for (Organization o : organizations) {
            if (o.isVirtualIdCard()) {
                l.add(o);
            }
        }
        return l;
    }

    public static boolean isTrainingModeEnabled() {
        // Kept only in preferences, not in a field, so the flag survives restarts and is the same
        // for every caller.
        return SharedPreferencesManager.getSharedPreferenceBoolean("TRAINING_MODE_ENABLED");
    }

    public static void setTrainingModeEnabled(boolean trainingModeEnabled) {
        SharedPreferencesManager.setSharedPreference("TRAINING_MODE_ENABLED", trainingModeEnabled);
    }

    /**
     * Scans every schedule of every organization's user and returns the first id match; returns
     * null when nothing matches or no organizations are loaded.
     */
    public RouteSchedule getRouteScheduleById(int routeScheduleID) {
        for (Organization o : organizations) {
            for (RouteSchedule r : o.getUser().getAllRouteSchedules()) {
                if (r.getId() == routeScheduleID) {
                    return r;
                }
            }
        }

        return null;
    }

    /**
     * True as soon as any organization asks for sorted routes; false for an empty list.
     */
    public boolean sortRoutes() {
        boolean ret = false;

        for (Organization o : organizations) {
            if (o.isSortRoutes()) {
                ret = true;
                break;
            }
        }

        return ret;
    }

    public Boolean getValidSingleton() {
        return validSingleton;
    }

    public void setValidSingleton(Boolean validSingleton) {
        this.validSingleton = validSingleton;
    }

    /**
     * Clears the organization list in place, so a list returned earlier by getOrganizations is
     * emptied too. Each selection goes through its setter, which clears the stored ids and code
     * and drops the device channel. versions, fixedImei and validSingleton keep their values.
     */
    public void reset() {
        organizations.clear();
        setSelectedTrackable(null);
        setSelectedRouteSchedule(null);
        setSelectedOrganization(null);
    }

    public void recoverState(Context context) {
        String mainDataJson = SharedPreferencesManager.getSharedPreference("MAIN_DATA_JSON");

        // When main data was never saved, nothing is restored and all fields stay as they are.
        if (mainDataJson != null) {
            Gson gson = new Gson();
            LoadUserInformationResponse loadUserInformationResponse = gson.fromJson(mainDataJson, LoadUserInformationResponse.class);

            versions = loadUserInformationResponse.getVersions();
            fixedImei = loadUserInformationResponse.getFixedImei();
            // Assigned directly rather than through setOrganizations, so no personal channel
            // subscription is made here.
            organizations = loadUserInformationResponse.getOrganizations();

            // Both stores are loaded before the retry containers are checked, because the checks
            // below read what load filled in.
            RetriesManager.getInstance().load();
            AttendanceManager.getInstance().load();

            // Queued retries restart the background RetriesService. If only pending ones exist,
            // RetriesManager is initialized with null instead of starting the service.
            if (!RetriesManager.getInstance().getRetryObjectContainers().isEmpty()) {
                RetriesService.startService(context);
            } else if (!RetriesManager.getInstance().getPendingRetryObjectContainers().isEmpty()) {
                RetriesManager.getInstance().initialize(null);
            }

            validSingleton = true;

            System.out.println("YAY información principal recuperada");

            String selectedRouteScheduleJson = SharedPreferencesManager.getSharedPreference("SELECTED_ROUTE_SCHEDULE_JSON");
            int selectedRouteSchedule = SharedPreferencesManager.getSharedPreferenceInt("SELECTED_ROUTE_SCHEDULE_ID");

            // The route snapshot is applied only when both the JSON and a non-zero id were stored.
            // It must run after organizations are set, because the schedule is looked up among
            // them.
            if (selectedRouteScheduleJson != null && selectedRouteSchedule != 0) {
                RouteSchedule routeSchedule = getRouteScheduleById(selectedRouteSchedule);

                if (routeSchedule != null) {
                    LoadRouteInformationResponse loadRouteInformationResponse = gson.fromJson(selectedRouteScheduleJson, LoadRouteInformationResponse.class);

                    // The saved trackables, passengers and areas are put back before setupStops
                    // runs, so the stops are built from the restored data.
                    routeSchedule.setTrackables(loadRouteInformationResponse.getTrackables());
                    routeSchedule.setAdditionalPassengers(loadRouteInformationResponse.getAdditionalPassengers());
                    routeSchedule.setRouteAreas(loadRouteInformationResponse.getRouteAreas());
                    routeSchedule.setupStops();
                    routeSchedule.setBadReportsCount(loadRouteInformationResponse.getBadReportsCount());

                    // Goes through the setter, which rewrites the stored id and resubscribes to
                    // the vehicle's device channel.
                    setSelectedRouteSchedule(routeSchedule);

                    System.out.println("YAY información de ruta recuperada");

                    String selectedTrackableCode = SharedPreferencesManager.getSharedPreference("SELECTED_TRACKABLE_CODE");

                    if (selectedTrackableCode != null) {
                        // Whatever getTrackableByCode returns becomes the selection, and the
                        // setter writes that trackable's code back.
                        Trackable trackable = routeSchedule.getTrackableByCode(selectedTrackableCode);

                        setSelectedTrackable(trackable);

                        System.out.println("YAY información del trackable recuperada");
                    }
                }
            }

            int selectedOrganizationId = SharedPreferencesManager.getSharedPreferenceInt("SELECTED_ORGANIZATION_ID");

            // A stored id that matches no loaded organization leaves the selection unchanged.
            if (selectedOrganizationId != 0) {
                for (Organization o : organizations) {
                    if (o.getId() == selectedOrganizationId) {
                        setSelectedOrganization(o);
                        System.out.println("YAY información de la organizacion recuperada");
                        break;
                    }
                }
            }
        }
    }

    /**
     * Synchronized on the instance, so two snapshots never write at the same time. Each
     * trackable's stop handler is cancelled first. The trackables, passengers, areas and bad
     * report count are then serialized into SELECTED_ROUTE_SCHEDULE_JSON, the key recoverState
     * reads. A null schedule does nothing.
     */
    public synchronized void updateRouteInformationJson(RouteSchedule selectedRouteSchedule) {
        if (selectedRouteSchedule != null) {
            for (Trackable t : selectedRouteSchedule.getTrackables()) {
                if (t.getStop() != null) {
                    t.getStop().cancelHandler();
                }
            }

            LoadRouteInformationResponse loadRouteInformationResponse = new LoadRouteInformationResponse(selectedRouteSchedule.getTrackables(), selectedRouteSchedule.getAdditionalPassengers(), selectedRouteSchedule.getRouteAreas(), selectedRouteSchedule.getBadReportsCount());

            Gson gson = new Gson();

            // Empty output, or any Error or Exception thrown while serializing, leaves the
            // previously stored snapshot in place.
            try {
                String json = gson.toJson(loadRouteInformationResponse, LoadRouteInformationResponse.class);

                if (json != null && !json.isEmpty()) {
                    SharedPreferencesManager.setSharedPreference("SELECTED_ROUTE_SCHEDULE_JSON", json);
                }
            } catch (Error | Exception e) {
                System.out.println("YAY");
            }
        }
    }

    /**
     * Static synchronized methods share the class lock, so the three ROUTE_ARRIVAL_INFO
     * read-modify-write methods never overlap. This one removes one schedule's arrival data. When
     * nothing is stored yet, it seeds the key with an empty Arrivals instead.
     */
    public synchronized static void deleteRouteArrivalValues(int routeScheduleID) {
        String routeArrivalJson = SharedPreferencesManager.getSharedPreference("ROUTE_ARRIVAL_INFO");
        Arrivals arrivals;

        if (routeArrivalJson != null) {
            Gson gson = new Gson();
            arrivals = gson.fromJson(routeArrivalJson, Arrivals.class);

            arrivals.cleanRouteSchedule(routeScheduleID);

            String json = gson.toJson(arrivals, Arrivals.class);

            SharedPreferencesManager.setSharedPreference("ROUTE_ARRIVAL_INFO", json);
        } else {
            Gson gson = new Gson();
            arrivals = new Arrivals();

            String json = gson.toJson(arrivals, Arrivals.class);

            SharedPreferencesManager.setSharedPreference("ROUTE_ARRIVAL_INFO", json);
        }
    }

    /**
     * Applies Arrivals.updateTrackableCount to the stored data and writes the result back. With no
     * stored data, the first call only seeds an empty Arrivals and updates no count.
     */
    public synchronized static void updateRouteArrivalTrackableCount(int routeScheduleID, String trackableIdCode) {
        String routeArrivalJson = SharedPreferencesManager.getSharedPreference("ROUTE_ARRIVAL_INFO");
        Arrivals arrivals;

        if (routeArrivalJson != null) {
            Gson gson = new Gson();
            arrivals = gson.fromJson(routeArrivalJson, Arrivals.class);

            arrivals.updateTrackableCount(routeScheduleID, trackableIdCode);

            String json = gson.toJson(arrivals, Arrivals.class);

            SharedPreferencesManager.setSharedPreference("ROUTE_ARRIVAL_INFO", json);
        } else {
            Gson gson = new Gson();
            arrivals = new Arrivals();

            String json = gson.toJson(arrivals, Arrivals.class);

            SharedPreferencesManager.setSharedPreference("ROUTE_ARRIVAL_INFO", json);
        }
    }

    /**
     * With stored data, the answer comes from Arrivals and nothing is written. With none, it seeds
     * an empty Arrivals and returns true.
     */
    public synchronized static boolean routeArrivalTrackableCanBeNotified(int routeScheduleID, String trackableIdCode) {
        String routeArrivalJson = SharedPreferencesManager.getSharedPreference("ROUTE_ARRIVAL_INFO");
        Arrivals arrivals;

        if (routeArrivalJson != null) {
            Gson gson = new Gson();
            arrivals = gson.fromJson(routeArrivalJson, Arrivals.class);

            return arrivals.trackableCanBeNotified(routeScheduleID, trackableIdCode);
        } else {
            Gson gson = new Gson();
            arrivals = new Arrivals();

            String json = gson.toJson(arrivals, Arrivals.class);

            SharedPreferencesManager.setSharedPreference("ROUTE_ARRIVAL_INFO", json);
        }

        return true;
    }

    /**
     * Returns null when no polylines were saved. Old polylines are cleared only in the returned
     * object; the stored JSON keeps them until addPoints writes this holder back.
     */
    public static PolylineHolder getPolylines() {
        PolylineHolder polylineHolder;

        String polylineString = SharedPreferencesManager.getSharedPreference("POLYLINES");

        if (polylineString != null) {
            Gson gson = new Gson();
            polylineHolder = gson.fromJson(polylineString, PolylineHolder.class);

            polylineHolder.clearOldPolylines();
        } else {
            polylineHolder = null;
        }
        return polylineHolder;
    }

    /**
     * Accepts the null that getPolylines can return and starts a new holder. The whole holder, not
     * just the new points, replaces POLYLINES.
     */
    public void addPoints(PolylineHolder polylines, int routeScheduleID, String pointsString) {
        if (polylines == null) {
            polylines = new PolylineHolder();
        }

        polylines.addPoints(routeScheduleID, pointsString);

        Gson gson = new Gson();
        String string = gson.toJson(polylines, PolylineHolder.class);

        SharedPreferencesManager.setSharedPreference("POLYLINES", string);
    }

    /**
     * Reads the bundled demo_points.json asset into a list of tracked points. Returns null if
     * opening or parsing throws.
     */
    public static ArrayList<TrackedPoint> getDemoTrackedPoints() {
        ArrayList<TrackedPoint> list = null;

        try {
            Context context = ApplicationManager.getContext();
            InputStream is = context.getAssets().open("demo_points.json");

            Reader reader = new InputStreamReader(is);
            Gson gson = new Gson();

            // The anonymous subclass captures ArrayList<TrackedPoint> as a Type, so Gson knows the
            // element type of the list.
            Type listType = new TypeReference<ArrayList<TrackedPoint>>() { }.getType();
            list = gson.fromJson(reader, listType);

            reader.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }
}
