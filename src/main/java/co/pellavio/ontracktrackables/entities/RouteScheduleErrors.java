/*
 * Collects additional passenger errors for one route schedule id, at most one per code, each
 * stamped with the time it was recorded. Adding ignores a code already present, deleting removes
 * by code, and deleteOldInformation drops entries whose date does not match today.
 */
package co.pellavio.ontracktrackables.entities;

import co.pellavio.ontracktrackables.utils.Operations;

import java.util.ArrayList;
import java.util.Iterator;

import org.joda.time.DateTime;

public class RouteScheduleErrors {

    private int routeScheduleId;
    private ArrayList<AdditionalPassengerError> additionalPassengerErrors;

    public RouteScheduleErrors(int routeScheduleId) {
        this.routeScheduleId = routeScheduleId;
        // Starts empty so the add and delete methods can iterate without null checks.
        additionalPassengerErrors = new ArrayList<>();
    }

    public int getRouteScheduleId() {
        return routeScheduleId;
    }

    public ArrayList<AdditionalPassengerError> getAdditionalPassengerErrors() {
        return additionalPassengerErrors;
    }

    /**
     * If the code already has an error, the call does nothing, so the first error is kept and
     * later ones are dropped. A new entry is stamped with the current local time in
     * SERVER_DATE_TIME_FORMAT.
     */
    public void addAdditionalPassengerError(
            String firstName, String lastName, String code, int step){

        // Check if this person error already exists.

        for (AdditionalPassengerError additionalPassengerError: additionalPassengerErrors)
            if (additionalPassengerError.getCode().equals(code))
                return;

        additionalPassengerErrors.add(new AdditionalPassengerError(firstName, lastName,
                code, Operations.dateToString(Operations.SERVER_DATE_TIME_FORMAT,
                Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE, DateTime.now()), step));
    }

    /**
     * Removes every entry with the code through the iterator. Removing from the list inside a
     * for-each loop would throw ConcurrentModificationException.
     */
    public void deleteAdditionalPassengerError(String code){
        Iterator<AdditionalPassengerError> iterator = additionalPassengerErrors.iterator();

        while (iterator.hasNext()){
            AdditionalPassengerError additionalPassengerError = iterator.next();

            if (additionalPassengerError.getCode().equals(code))
                iterator.remove();
        }
    }

    public void deleteOldInformation(){
        Iterator<AdditionalPassengerError> iterator = additionalPassengerErrors.iterator();

        // now holds today's date only, in SERVER_DATE_FORMAT. Each entry is kept only when its
        // getDate string equals it exactly.
        String now = Operations.dateToString(Operations.SERVER_DATE_FORMAT, Operations.LOCAL_TIME_ZONE,
                Operations.LOCAL_TIME_ZONE, DateTime.now());

        while (iterator.hasNext()){
            AdditionalPassengerError additionalPassengerError = iterator.next();

            if (!now.equals(additionalPassengerError.getDate()))
                iterator.remove();
        }
    }

}
