/*
 * Keeps today's attendance marks, one per pair of route schedule id and trackable code, in a list
 * saved to a file in app storage with Java serialization. load must run before the other methods,
 * since the list is null until it does. Loading drops entries whose date is not today and rewrites
 * the file if any were dropped. The public mutators are synchronized and save only when the list
 * actually changed.
 */
package co.pellavio.ontracktrackables.managers;

import co.pellavio.ontracktrackables.entities.TrackableAttendanceStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.joda.time.DateTime;

public class AttendanceManager {

    /**
     * Created eagerly when the class loads; the list itself is filled only by load.
     */
    private static AttendanceManager instance = new AttendanceManager();
    private ArrayList<TrackableAttendanceStatus> trackableAttendanceStatus;

    private AttendanceManager() {}

    public static AttendanceManager getInstance() {
        return instance;
    }

    public ArrayList<TrackableAttendanceStatus> getTrackableAssistanceStatus() {
        return trackableAttendanceStatus;
    }

    /**
     * A missing file or any error while reading or casting leaves an empty list instead of
     * throwing.
     */
    public void load() {
        boolean newAttendances = false;
        File file = new File(ApplicationManager.getContext().getFilesDir(), "trackableAssistanceStatuses.data");
        if (file.exists()) {
            try {
                try (FileInputStream fileInputStream = new FileInputStream(file);
                     ObjectInputStream inputStream = new ObjectInputStream(fileInputStream)) {
                    this.trackableAttendanceStatus = (ArrayList<TrackableAttendanceStatus>) inputStream.readObject();
                }

                Iterator<TrackableAttendanceStatus> iterator = trackableAttendanceStatus.iterator();
                while (iterator.hasNext()) {
                    TrackableAttendanceStatus status = iterator.next();
                    DateTime now = DateTime.now();
                    // Keeps only entries on the same calendar day as now. For example, an entry
                    // from yesterday at 23:59 is removed at 00:01 today, while one from 08:00
                    // today stays.
                    if (!(now.getYear() == status.getDate().getYear() && now.getMonthOfYear() == status.getDate().getMonthOfYear() && now.getDayOfMonth() == status.getDate().getDayOfMonth())) {
                        newAttendances = true;
                        iterator.remove();
                    }
                }

                // Rewrites the file only when something was dropped, so a load with nothing stale
                // does no write.
                if (newAttendances) save();

            } catch (Exception exception) {
                this.trackableAttendanceStatus = new ArrayList<>();
            }
        } else this.trackableAttendanceStatus = new ArrayList<>();

    }

    /**
     * A pair that is already present is ignored and nothing is written, so repeat calls are
     * harmless.
     */
    public synchronized void saveStatus(int routeScheduleId, String trackableCode) {
        for (TrackableAttendanceStatus status : this.trackableAttendanceStatus) {
            if (status.getRouteScheduleId() == routeScheduleId && status.getTrackableCode().equals(trackableCode)) {
                return;
            }
        }
        // Stamped with the current time so that the next load after midnight removes it.
        this.trackableAttendanceStatus.add(new TrackableAttendanceStatus(routeScheduleId, trackableCode, DateTime.now()));
        save();
    }

    /**
     * Removes every entry that matches the pair, not just the first, and saves only if one was
     * found.
     */
    public synchronized void removeStatus(int routeScheduleId, String trackableCode) {
        boolean removed = false;
        Iterator<TrackableAttendanceStatus> iterator = trackableAttendanceStatus.iterator();
        while (iterator.hasNext()) {
            TrackableAttendanceStatus status = iterator.next();
            if (status.getRouteScheduleId() == routeScheduleId && status.getTrackableCode().equals(trackableCode)) {
                removed = true;
                iterator.remove();
            }
        }
        if (removed) save();
    }

    /**
     * Drops all trackables for one route schedule, whatever their codes.
     */
    public synchronized void removeAllStatusOfRoute(int routeScheduleId) {
        boolean removed = false;
        Iterator<TrackableAttendanceStatus> iterator = trackableAttendanceStatus.iterator();
        while (iterator.hasNext()) {
            TrackableAttendanceStatus status = iterator.next();
            if (status.getRouteScheduleId() == routeScheduleId) {
                removed = true;
                iterator.remove();
            }
        }
        if (removed) save();
    }

    /**
     * Overwrites the whole file with the current list; IOExceptions are ignored here.
     */
    private synchronized void save() {
        try (FileOutputStream fileOutputStream = new FileOutputStream(new File(ApplicationManager.getContext().getFilesDir(), "trackableAssistanceStatuses.data"))) {
            ObjectOutputStream out = new ObjectOutputStream(fileOutputStream);
            out.writeObject(this.trackableAttendanceStatus);
            out.close();
        } catch (IOException e) {
        }
    }

}
