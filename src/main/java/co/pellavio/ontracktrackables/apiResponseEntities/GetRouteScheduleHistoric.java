/*
 * Turns the "history" list that Gson fills into estimated stops for the route schedule selected in
 * OnTrackManager. process() runs first. It groups entries that lie within 30 m of each other under
 * a shared ref number. It then finds each trackable's most frequent ref and builds one Stop per
 * distinct popular ref, with averaged coordinates and arrival time. The stops are published only
 * when at least half have more than five entries. estimateStopArrivals() later reads the published
 * stops back and recomputes their arrivals from each trackable's whole history.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import android.location.Location;

import co.pellavio.ontracktrackables.entities.RouteScheduleTrackableDayEntry;
import co.pellavio.ontracktrackables.entities.Stop;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.utils.Operations;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class GetRouteScheduleHistoric {

    private final static String HISTORY_KEY = "history";

    /**
     * Every method loops over this list, so Gson must have filled it before process() or
     * estimateStopArrivals() runs.
     */
    @SerializedName(HISTORY_KEY)
    private ArrayList<RouteScheduleTrackableDayEntry> historic;

    public ArrayList<RouteScheduleTrackableDayEntry> getHistoric() {
        return historic;
    }

    public void process(){
        long startTime, endTime;
        startTime = System.currentTimeMillis();

        // The order matters: popularity counting keys on the refs set here, and buildStops
        // consumes the popular refs.
        setRefNumbers();
        ArrayList<Integer> mostPopularRefs = getMostPopularStops();
        buildStops(mostPopularRefs);

        for (Trackable trackable : OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables()){
            System.out.println("YAY " + trackable.getFullName() + " - Stop " + trackable.getStop().getNumber() + " - lat " + trackable.getStop().getLatitude() + " - lon " + trackable.getStop().getLongitude() + " - E.Arrival " + trackable.getStop().getEstimatedArrival());
        }

        endTime = System.currentTimeMillis();
        System.out.println("YAY me demoré " + (endTime - startTime) + " millis");
    }

    //Recorremos todos los historic y para cada stop les asignamos un número
    private void setRefNumbers() {
        // Refs start at 1001, and setStopsToTrackables gives its placeholder stop 1000. Example:
        // entry A gets 1001, entry B 10 m from A reuses 1001, and entry C 500 m away gets 1002. An
        // entry can join a group through any member already numbered, so a group can stretch past
        // 30 m.
        int stopRef = 1001;
        for (RouteScheduleTrackableDayEntry stop : historic){
            RouteScheduleTrackableDayEntry matchingStop = getStopRef(stop);
            if (matchingStop == null){
                stop.setRef(stopRef);
                stopRef++;
            } else {
                stop.setRef(matchingStop.getRef());
            }
        }
        System.out.println("YAY encontré " + (stopRef - 1001) + " paraderos diferentes");
    }

    //Para cada trackable calculamos su paradero más popular y obtenemos una lista de los que más se repiten todos los trackables juntos
    private ArrayList<Integer> getMostPopularStops() {
        // Each trackable's day-entry map counts how often each ref appears among that trackable's
        // entries. The counts are added to whatever the map already holds.
        ArrayList<Integer> mostPopularStopRefs = new ArrayList<>();
        for (Trackable trackable : OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables()){
            System.out.println("YAY SOY " + trackable.getFullName());
            for (RouteScheduleTrackableDayEntry historic_stop : historic){
                if (historic_stop.getTrackableCode().equals(trackable.getCode())){
                    int newCount = 1;
                    Integer oldCount = trackable.getDayEntriesMap().get(historic_stop.getRef());
                    if (oldCount != null){
                        newCount += oldCount;
                    }
                    trackable.getDayEntriesMap().put(historic_stop.getRef(), newCount);
                    System.out.println("YAY REF " + historic_stop.getRef() + " - " + historic_stop.getDateGenerated());
                }
            }

            if (!trackable.getDayEntriesMap().isEmpty()){
                // Picks the ref with the highest count, so {1001:3, 1002:5} gives 1002. On a tie,
                // the winner depends on the map's iteration order.
                Integer mostPopularRef = Collections.max(trackable.getDayEntriesMap().entrySet(), (entry1, entry2) -> entry1.getValue().compareTo(entry2.getValue())).getKey();

                boolean added = false;
                // Linear duplicate check, so the result lists each popular ref once, in first-seen
                // order.
                for (Integer stopRef : mostPopularStopRefs){
                    if (stopRef.equals(mostPopularRef)){
                        added = true;
                    }
                }

                if (!added){
                    mostPopularStopRefs.add(mostPopularRef);
                }

                System.out.println("YAY el mas popular es: " + mostPopularRef);
                // A trackable with an empty map skips this step and keeps any popular ref it had
                // before.
                trackable.setPopularStopRef(mostPopularRef);
            }
        }

        System.out.println("YAY ahora me quedaron " + mostPopularStopRefs.size() + " stops");
        return mostPopularStopRefs;
    }

    private void buildStops(ArrayList<Integer> mostPopularStops) {
        // Counts the stops built from more than 5 entries.
        int hundredDayHits = 0;
        ArrayList<Stop> stops = new ArrayList<>();
        for (Integer stopRef : mostPopularStops){
            ArrayList<RouteScheduleTrackableDayEntry> stopEntries = new ArrayList<>();
            Stop stop = buildStop(stopRef, stopEntries);
            stops.add(stop);
            if (stopEntries.size() > 5){
                hundredDayHits++;
            }
        }

        System.out.println("YAY promedio: " + (double)hundredDayHits/(double)mostPopularStops.size());
        //Le exigimos que al menos el 50% de los paraderos tenga más de 5 registros
        if ((double)hundredDayHits/(double)mostPopularStops.size() >= 0.5){
            System.out.println("YAY cumple la condicion");
            // Numbers are given only after sorting by Stop's natural order, so numbering follows
            // that order, 1 to n.
            Collections.sort(stops);
            int stopNumber = 1; //Asignamos el número 1-n según su orden
            for (Stop stop : stops){
                stop.setNumber(stopNumber);
                stopNumber++;
            }

            // Trackables get their stops before the schedule's list is replaced, and the
            // trackables are re-sorted last, after each holds its stop.
            setStopsToTrackables(stops);
            OnTrackManager.getInstance().getSelectedRouteSchedule().setStops(stops);
            Collections.sort(OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables());
        }
    }

    /**
     * stopEntries is an out-parameter: it is filled here, and the caller reads its size for the
     * threshold.
     */
    private Stop buildStop(Integer stopRef, ArrayList<RouteScheduleTrackableDayEntry> stopEntries){
        for (RouteScheduleTrackableDayEntry historic_item : historic) {
            if (stopRef.equals(historic_item.getRef())) {
                stopEntries.add(historic_item);
            }
        }

        // Collects the distinct trackable codes seen at this ref, in first-seen order.
        ArrayList<String> trackableCodes = new ArrayList<>();
        boolean weAreThere;
        for (RouteScheduleTrackableDayEntry stopEntry : stopEntries) {
            weAreThere = false;
            for (String trackableCode : trackableCodes){
                if (trackableCode.equals(stopEntry.getTrackableCode())){
                    weAreThere = true;
                    break;
                }
            }

            if (!weAreThere){
                trackableCodes.add(stopEntry.getTrackableCode());
            }
        }

        double estimatedLat = getEstimatedLatitude(stopEntries);
        double estimatedLng = getEstimatedLongitude(stopEntries);

        DateTime estimatedArrival = getEstimatedTime(stopEntries);

        return new Stop(stopRef.intValue(), estimatedLat, estimatedLng, estimatedArrival, trackableCodes);
    }

    /**
     * Moves each entry's time of day onto today's UTC date and averages the millis. Entries at
     * 07:00 and 07:20 UTC give 07:10 today. Entries that fail to parse are dropped, and null is
     * returned when none parse.
     */
    private DateTime getEstimatedTime(ArrayList<RouteScheduleTrackableDayEntry> stopEntries){
        long totalHits = 0L;
        int validRegisters = 0;
        DateTime registerTimeUTC, nowUTC;
        for (RouteScheduleTrackableDayEntry stopEntry : stopEntries){
            try {
                nowUTC = DateTime.now().withZone(DateTimeZone.UTC);
                registerTimeUTC = Operations.stringToDate(Operations.SERVER_DATE_TIME_FORMAT, Operations.UTC_TIME_ZONE, Operations.UTC_TIME_ZONE, stopEntry.getDateGenerated());
                //Le ponemos la fecha de hoy a la hora de este registro
                DateTime dateStopUTC = registerTimeUTC.withYear(nowUTC.getYear()).withMonthOfYear(nowUTC.getMonthOfYear()).withDayOfMonth(nowUTC.getDayOfMonth());
                totalHits += dateStopUTC.getMillis();
                validRegisters++;
            } catch (Exception e){
                //Drop the entry
            }
        }

        if (validRegisters > 0){
            long averageHits = totalHits / validRegisters;
            return new DateTime(averageHits).withZone(DateTimeZone.UTC);
        }

        return null;
    }

    /**
     * Plain arithmetic mean. An empty list gives 0.0 rather than dividing by zero.
     */
    private double getEstimatedLatitude(ArrayList<RouteScheduleTrackableDayEntry> stopEntries){
        double totalHits = 0.0D;
        int validRegisters = 0;
        for (RouteScheduleTrackableDayEntry stopEntry : stopEntries){
            totalHits += stopEntry.getLatitude();
            validRegisters++;
        }

        if (validRegisters > 0){
            double averageHits = totalHits / validRegisters;
            return averageHits;
        }

        return 0.0D;
    }

    /**
     * Same mean as for latitude, taken over longitudes, with 0.0 for an empty list.
     */
    private double getEstimatedLongitude(ArrayList<RouteScheduleTrackableDayEntry> stopEntries){
        double totalHits = 0.0D;
        int validRegisters = 0;
        for (RouteScheduleTrackableDayEntry stopEntry : stopEntries){
            totalHits += stopEntry.getLongitude();
            validRegisters++;
        }

        if (validRegisters > 0){
            double averageHits = totalHits / validRegisters;
            return averageHits;
        }

        return 0.0D;
    }

    //Retornamos el registro correspondiente si se encontró uno a 30 metros o menos con ref asignado. En el otro caso, retornamos null.
    private RouteScheduleTrackableDayEntry getStopRef(RouteScheduleTrackableDayEntry stopPoint) {
        // Returns the first entry in list order that lies within 30 m (Location.distanceBetween
        // gives metres) and whose ref is nonzero. Entries still at ref 0 are skipped, including
        // the probed entry itself.
        for (RouteScheduleTrackableDayEntry historic_item : historic) {

            LatLng firstPosition = new LatLng(stopPoint.getLatitude(), stopPoint.getLongitude());
            LatLng secondPosition = new LatLng(historic_item.getLatitude(), historic_item.getLongitude());

            float[] result = new float[1];
            Location.distanceBetween(firstPosition.latitude, firstPosition.longitude, secondPosition.latitude, secondPosition.longitude, result);
            if (result[0] <= 30.0F && historic_item.getRef() != 0) {//Encontramos uno correspondiente
                return historic_item;
            }
        }
        return null;
    }

    private void setStopsToTrackables(ArrayList<Stop> stops){
        // One shared placeholder at 0,0 goes to every trackable that has no matching stop.
        Stop alwaysEmptyStop = new Stop(1000, 0.0D, 0.0D);
        boolean weAreThere;

        for (Trackable trackable : OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables()){
            weAreThere = false;
            for (Stop stop : stops){
                if (!weAreThere){
                    for (String trackableCode : stop.getTrackableCodes()){
                        // The match needs both the trackable's code in the stop and the stop's ref
                        // equal to the trackable's popular ref. The first matching stop wins.
                        if (trackableCode.equals(trackable.getCode()) && stop.getRefNumber() == trackable.getPopularStopRef()){
                            trackable.setStop(stop);
                            weAreThere = true;
                            break;
                        }
                    }
                }
            }

            if (!weAreThere){
                trackable.setStop(alwaysEmptyStop);
            }
        }
    }

    public void estimateStopArrivals(){
        ArrayList<RouteScheduleTrackableDayEntry> trackableEntries;
        DateTime trackableTimes;
        long startTime, endTime;
        startTime = System.currentTimeMillis();

        for (Stop stop : OnTrackManager.getInstance().getSelectedRouteSchedule().getStops()){
            // Skips stops numbered 1000 and recomputes every other stop's arrival.
            if (stop.getNumber() != 1000){
                System.out.println("YAY vamos en el stop " + stop.getNumber());
                long totalHits = 0L;
                int validRegisters = 0;
                for (Trackable trackable : stop.getTrackables()) {
                    trackableEntries = getTrackableEntries(trackable.getCode());
                    // Needs at least 5 history entries for the trackable. These are all its
                    // entries, not only those at this stop.
                    if (trackableEntries.size() >= 5){
                        trackableTimes = getEstimatedTime(trackableEntries);
                        totalHits += trackableTimes.getMillis();
                        validRegisters++;
                        System.out.println("YAY " + trackable.getFullName() + " - " + Operations.dateToString(Operations.FRIENDLY_TIME_FORMAT, Operations.UTC_TIME_ZONE, Operations.LOCAL_TIME_ZONE, trackableTimes));
                    } else {
                        System.out.println("YAY " + trackable.getFullName() + " - No hay información suficiente");
                    }
                }

                if (validRegisters > 0){
                    // Averages the per-trackable estimates, for example 07:00 and 07:30 to 07:15.
                    long averageHits = totalHits / validRegisters;
                    DateTime averageTime = new DateTime(averageHits).withZone(DateTimeZone.UTC);
                    stop.setEstimatedArrival(averageTime);
                    System.out.println("YAY su tiempo estimado es - " + Operations.dateToString(Operations.FRIENDLY_TIME_FORMAT, Operations.UTC_TIME_ZONE, Operations.LOCAL_TIME_ZONE, averageTime));
                } else {
                    // With no qualifying trackable, the stop keeps the arrival it already had.
                    System.out.println("YAY su tiempo estimado es - No fue posible calcularlo");
                }
            }
        }

        endTime = System.currentTimeMillis();
        System.out.println("YAY me demoré " + (endTime - startTime) + " millis");
    }

    /**
     * Linear filter over the whole history, matching on trackable code.
     */
    private ArrayList<RouteScheduleTrackableDayEntry> getTrackableEntries(String trackableCode){
        ArrayList<RouteScheduleTrackableDayEntry> trackableEntries = new ArrayList<>();
        for (RouteScheduleTrackableDayEntry historic_item : historic){
            if (historic_item.getTrackableCode().equals(trackableCode)){
                trackableEntries.add(historic_item);
            }
        }

        return trackableEntries;
    }
}
