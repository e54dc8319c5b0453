package co.pellavio.ontracktrackables.managers;

import co.pellavio.ontracktrackables.entities.RouteScheduleErrors;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Persisted as Gson JSON under "ERRORS". Every getInstance builds a separate object from that
 * JSON, so changes on one are not seen by another already obtained, and the last save wins.
 */
public class ErrorsManager {

    private ArrayList<RouteScheduleErrors> routeSchedulesErrors = new ArrayList<>();

    private ErrorsManager() {}

    public static ErrorsManager getInstance() {
        Gson gson = new Gson();
        String errorsJson = SharedPreferencesManager.getSharedPreference("ERRORS");
        // Missing or empty JSON gives an empty manager without writing anything.
        if (errorsJson == null || errorsJson.isEmpty()) return new ErrorsManager();

        else try {
            // Gson maps routeSchedulesErrors by field name; renaming the field makes stored errors
            // read back as an empty list.
            ErrorsManager manager = gson.fromJson(errorsJson, ErrorsManager.class);
            // Loading also prunes and saves, so each getInstance with stored data writes
            // preferences.
            manager.deleteOldInformation();
            return manager;
        } catch (Exception exception) {
            return new ErrorsManager();
        }
    }

    /**
     * Search information about a route schedule errors
     * @param routeScheduleId Route schedule to search
     * @return True if the route schedule has additional passenger errors or false in any other case
     */
    public boolean hasAdditionalPassengerErrors(int routeScheduleId) {
        for (RouteScheduleErrors routeScheduleErrors : this.routeSchedulesErrors) {
            // addAdditionalPassengerError keeps at most one entry per route schedule id, so the
            // first match is the only one.
            if (routeScheduleErrors.getRouteScheduleId() == routeScheduleId) return !routeScheduleErrors.getAdditionalPassengerErrors().isEmpty();
        }
        return false;
    }

    /**
     * Get a route schedule errors
     * @param routeScheduleId Route schedule to search
     * @return An object with the information about a route schedule errors or null in any other case
     */
    public RouteScheduleErrors getRouteScheduleErrorsById(int routeScheduleId) {
        for (RouteScheduleErrors routeScheduleErrors : this.routeSchedulesErrors) {
            if (routeScheduleErrors.getRouteScheduleId() == routeScheduleId) return routeScheduleErrors;
        }
        return null;
    }

    /**
     * Delete all old information and save the errors manager information
     */
    private void deleteOldInformation() {
        Iterator<RouteScheduleErrors> routeErrorsIterator = routeSchedulesErrors.iterator();
        while (routeErrorsIterator.hasNext()) {
            RouteScheduleErrors routeErrors = routeErrorsIterator.next();
            routeErrors.deleteOldInformation();
            // Route entries left with no passenger errors after their own pruning are dropped.
            if (routeErrors.getAdditionalPassengerErrors().isEmpty()) routeErrorsIterator.remove();
        }
        save();
    }

    /**
     * Save an additional passenger error in the route schedule errors and save de errors manager information
     * @param routeScheduleId Route schedule id
     * @param firstName Additional passenger first name
     * @param lastName Additional passenger last name
     * @param code Additional passenger code
     * @param step Step which failed
     */
    public void addAdditionalPassengerError(int routeScheduleId, String firstName, String lastName, String code, int step) {
        // Save error information in an existing the route errors manager
        for (RouteScheduleErrors routeScheduleErrors : routeSchedulesErrors) {
            if (routeScheduleErrors.getRouteScheduleId() == routeScheduleId) {
                routeScheduleErrors.addAdditionalPassengerError(firstName, lastName, code, step);
                save();
                return;
            }
        }
        // Create a new route errors manager and save that new route schedule errors
        RouteScheduleErrors routeScheduleErrors = new RouteScheduleErrors(routeScheduleId);
        routeScheduleErrors.addAdditionalPassengerError(firstName, lastName, code, step);
        routeSchedulesErrors.add(routeScheduleErrors);
        save();
    }

    /**
     * Delete an additional passenger error
     * @param routeScheduleId Route schedule id
     * @param additionalPassengerId Additional passenger id
     */
    public void deleteAdditionalPassengerError(int routeScheduleId, String additionalPassengerId) {
        for (RouteScheduleErrors routeScheduleErrors : routeSchedulesErrors) {
            if (routeScheduleErrors.getRouteScheduleId() == routeScheduleId) routeScheduleErrors.deleteAdditionalPassengerError(additionalPassengerId);
        }
        // Saves even when no route matched. Entries emptied here stay in the list until the next
        // getInstance prunes them.
        save();
    }

    /**
     * Save this object in shared preferences
     */
    private void save() {
        Gson gson = new Gson();
        String scannerErrorsManagerJson = gson.toJson(this, ErrorsManager.class);
        SharedPreferencesManager.setSharedPreference("ERRORS", scannerErrorsManagerJson);
    }

}
