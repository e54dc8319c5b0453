/*
 * Persists route and trackable status events that must reach the server and resends them until
 * they succeed or run out of tries. load reads an active list and a pending list from retries.data
 * in the app files directory. initialize then compares each saved event with the matching route
 * schedule held by OnTrackManager, reapplies the saved status locally and resends the event when
 * the local state differs. Each send ends either in removeRetryObjectContainer on HTTP 201 or in
 * updateErrorCodeAndCount otherwise, which schedules a delayed resend or, after five counted
 * failures, moves some events to the pending list. save rewrites both lists to the file together.
 */
package co.pellavio.ontracktrackables.managers;

import android.os.Handler;

import co.pellavio.ontracktrackables.apiResponseEntities.LoadRouteInformationResponse;
import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.entities.RetryObjectContainer;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One eagerly created instance is shared through getInstance, and the private constructor keeps
 * callers from making another.
 */
public class RetriesManager {

    /**
     * Notified when the active list becomes empty after a removal; entries in the pending list
     * don't count toward this.
     */
    public interface RetriesListener{
        void onFinish();
    }

    private static RetriesManager instance = new RetriesManager();

    /**
     * Events still being sent or waiting for a delayed resend. Both lists stay null until load
     * runs, so load must come before initialize or any other use.
     */
    private ArrayList<RetryObjectContainer> retryObjectContainers;
    /**
     * Events that stopped retrying after five failed attempts. They are used to reapply their
     * status locally and are handed out per route by getPendingObjectContainersByRouteScheduleId.
     */
    private ArrayList<RetryObjectContainer> pendingRetryObjectContainers;

    /**
     * Set by initialize and may be null, which removeRetryObjectContainer checks before calling
     * onFinish.
     */
    private RetriesListener listener;

    private RetriesManager() {

    }

    /**
     * Route schedule ids whose details were already requested, so loadRouteInformation runs at
     * most once per id until load clears this list.
     */
    private ArrayList<Integer> idsLoaded = new ArrayList<>();

    /**
     * Reads the two lists in the same order save writes them: active first, then pending. Any
     * exception, such as a corrupt file or a class that no longer matches, leaves both lists empty
     * rather than half loaded.
     */
    public void load() {
        idsLoaded.clear();

        // ApplicationManager must already hold a context here, since getFilesDir is called on it.
        File filesDir = ApplicationManager.getContext().getFilesDir();
        ObjectInputStream input;

        File file = new File(filesDir, "retries.data");

        if (file.exists()) {

            try (FileInputStream fileInput = new FileInputStream(file)) {
                input = new ObjectInputStream(fileInput);
                // Unchecked casts: the file holds the two ArrayList objects written by save.
                retryObjectContainers = (ArrayList<RetryObjectContainer>) input.readObject();
                pendingRetryObjectContainers = (ArrayList<RetryObjectContainer>) input.readObject();
                input.close();
            } catch (Exception e) {
                retryObjectContainers = new ArrayList<>();
                pendingRetryObjectContainers = new ArrayList<>();
            }
        } else {
            retryObjectContainers = new ArrayList<>();
            pendingRetryObjectContainers = new ArrayList<>();
        }
    }

    /**
     * Reconciles saved events with the route schedules that OnTrackManager holds, so those
     * schedules must be loaded first. The loop walks a copy of the active list so that entries can
     * be removed from the real list while iterating.
     */
    public void initialize(RetriesListener retriesListener) {
        listener = retriesListener;
        boolean changed = false;

        for (Iterator<RetryObjectContainer> iterator = new ArrayList<>(retryObjectContainers).iterator(); iterator.hasNext();) {
            RetryObjectContainer retryObjectContainer = iterator.next();
            // Only events recorded on the current calendar day are kept, compared by year, month
            // and day. For example, an event dated yesterday at 23:59 is dropped when this runs
            // today at 00:01.
            DateTime dateTime = DateTime.now();

            if (dateTime.getYear() == retryObjectContainer.getDate().getYear() && dateTime.getMonthOfYear() == retryObjectContainer.getDate().getMonthOfYear()
                    && dateTime.getDayOfMonth() == retryObjectContainer.getDate().getDayOfMonth()) {

                for (Organization organization : OnTrackManager.getInstance().getOrganizations()) {
                    for (RouteSchedule routeSchedule : organization.getUser().getAllRouteSchedules()) {
                        if (routeSchedule.getId() == retryObjectContainer.getRouteScheduleId()) {
                            // A null trackable code marks a route-level event. If the local route
                            // status differs, the saved status wins locally and the event is
                            // resent; if it already matches, the event is taken as delivered and
                            // dropped.
                            if (retryObjectContainer.getTrackableCode() == null) {
                                if (routeSchedule.getStatus().getValue() != retryObjectContainer.getStatus()) {
                                    routeSchedule.setStatus(RouteSchedule.RouteScheduleStatus.getRouteScheduleStatus(retryObjectContainer.getStatus()));
                                    // The branch follows the status just applied, so a saved
                                    // STARTED sends a route start and any other status sends a
                                    // route end.
                                    if (routeSchedule.getStatus() == RouteSchedule.RouteScheduleStatus.STARTED) {
                                        // The running flag stops a second send while a request or
                                        // a delayed resend for this container is still
                                        // outstanding.
                                        if (!retryObjectContainer.isRunning()) {
                                            retryObjectContainer.setRunning(true);
                                            sendRouteStartingEvent(retryObjectContainer);
                                        }
                                    } else {
                                        if (!retryObjectContainer.isRunning()) {
                                            retryObjectContainer.setRunning(true);
                                            sendRouteEndingEvent(retryObjectContainer);
                                        }
                                    }
                                } else {
                                    changed = true;
                                    retryObjectContainers.remove(retryObjectContainer);
                                }
                            } else {
                                // Trackables are only compared once the route's trackable list is
                                // present.
                                if (routeSchedule.getTrackables() != null) {
                                    for (Trackable trackable : routeSchedule.getTrackables()) {
                                        if (trackable.getCode().equals(retryObjectContainer.getTrackableCode())) {
                                            if (trackable.getStatus().getValue() != retryObjectContainer.getStatus()) {
                                                trackable.setStatus(Trackable.TrackableStatus.getTrackableStatus(retryObjectContainer.getStatus()));
                                                if (!retryObjectContainer.isRunning()) {
                                                    retryObjectContainer.setRunning(true);
                                                    sendTrackableEvent(retryObjectContainer);
                                                }
                                            } else {
                                                changed = true;
                                                retryObjectContainers.remove(retryObjectContainer);
                                            }
                                        }
                                    }
                                } else {
                                    // With no trackables yet, the route details are fetched once,
                                    // and postCheck repeats this matching when they arrive.
                                    if (!hasId(routeSchedule.getId())) {
                                        idsLoaded.add(routeSchedule.getId());
                                        loadRouteInformation(routeSchedule);
                                    }
                                }
                            }
                        }

                    }
                }

            } else {
                // Events from another day are discarded without being sent.
                changed = true;
                retryObjectContainers.remove(retryObjectContainer);
            }
        }

        // Pending containers only update the local state; they are not resent here
        for (Iterator<RetryObjectContainer> iterator = pendingRetryObjectContainers.iterator(); iterator.hasNext();) {
            RetryObjectContainer retryObjectContainer = iterator.next();
            DateTime dateTime = DateTime.now();

            // Uses the same day check and matching as the loop above, but removes through the
            // iterator, because this loop walks the pending list itself rather than a copy.
            if (dateTime.getYear() == retryObjectContainer.getDate().getYear() && dateTime.getMonthOfYear() == retryObjectContainer.getDate().getMonthOfYear()
                    && dateTime.getDayOfMonth() == retryObjectContainer.getDate().getDayOfMonth()) {

                for (Organization organization : OnTrackManager.getInstance().getOrganizations()) {
                    for (RouteSchedule routeSchedule : organization.getUser().getAllRouteSchedules()) {
                        if (routeSchedule.getId() == retryObjectContainer.getRouteScheduleId()) {
                            if (retryObjectContainer.getTrackableCode() == null) {
                                if (routeSchedule.getStatus().getValue() != retryObjectContainer.getStatus()) {
                                    routeSchedule.setStatus(RouteSchedule.RouteScheduleStatus.getRouteScheduleStatus(retryObjectContainer.getStatus()));
                                } else {
                                    changed = true;
                                    iterator.remove();
                                }
                            } else {
                                if (routeSchedule.getTrackables() != null) {
                                    for (Trackable trackable : routeSchedule.getTrackables()) {
                                        if (trackable.getCode().equals(retryObjectContainer.getTrackableCode())) {
                                            if (trackable.getStatus().getValue() != retryObjectContainer.getStatus()) {
                                                trackable.setStatus(Trackable.TrackableStatus.getTrackableStatus(retryObjectContainer.getStatus()));
                                            } else {
                                                changed = true;
                                                iterator.remove();
                                            }
                                        }
                                    }
                                } else {
                                    if (!hasId(routeSchedule.getId())) {
                                        idsLoaded.add(routeSchedule.getId());
                                        loadRouteInformation(routeSchedule);
                                    }
                                }
                            }
                        }

                    }
                }

            } else {
                changed = true;
                iterator.remove();
            }
        }

        // The file is rewritten only when a list entry was removed; status changes on routes and
        // trackables are not stored in this file.
        if (changed) {
            save();
        }
    }

    public static synchronized RetriesManager getInstance() {
        return instance;
    }

    /**
     * Records a new event dated now and persists it before the first send, so it survives a
     * restart, then sends it at once. status holds the value of a route status when trackableCode
     * is null and of a trackable status otherwise.
     */
    public synchronized void saveRetryObjectContainer(int routeScheduleId, String trackableCode, int status, String abbreviation, int organizationId, String imei, String dateGenerated, double efficiency) {
        System.out.println("YAY save");
        RetryObjectContainer retryObjectContainer = new RetryObjectContainer(routeScheduleId, trackableCode, status, abbreviation, organizationId, imei, dateGenerated, DateTime.now(), efficiency);
        retryObjectContainers.add(retryObjectContainer);
        save();

        if (!retryObjectContainer.isRunning()) {
            retryObjectContainer.setRunning(true);
            if (retryObjectContainer.getTrackableCode() == null) {
                // STARTED is sent as a route start. Any other status is sent as a route end.
                if (retryObjectContainer.getStatus() == RouteSchedule.RouteScheduleStatus.STARTED.getValue()) {
                    sendRouteStartingEvent(retryObjectContainer);
                } else {
                    sendRouteEndingEvent(retryObjectContainer);
                }
            } else {
                sendTrackableEvent(retryObjectContainer);
            }
        }
    }

    /**
     * Called on success, in training mode and after the fifth failure. Removing an object that is
     * not in the list leaves the list unchanged, but still saves and can still fire onFinish.
     */
    public synchronized void removeRetryObjectContainer(RetryObjectContainer retryObjectContainer) {
        retryObjectContainers.remove(retryObjectContainer);
        save();

        if (retryObjectContainers.isEmpty()) {
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    /**
     * Handles a failed send, where errorCode is the HTTP status or -1 when no response came back.
     * Clearing the running flag first lets the branch below mark the container running again for
     * its delayed resend.
     */
    public synchronized void updateErrorCodeAndCount(RetryObjectContainer retryObjectContainer, int errorCode) {
        System.out.println("YAY update");
        if (retryObjectContainer != null) {
            retryObjectContainer.setRunning(false);
            retryObjectContainer.increaseCount();
            retryObjectContainer.setErrorCode(errorCode);

            // The count is increased before this check, so the fifth counted failure ends the
            // retries. Only trackable events and route starts move to the pending list; other
            // route events are dropped here.
            if (retryObjectContainer.getCount() >= 5) {
                getInstance().removeRetryObjectContainer(retryObjectContainer);
                if (retryObjectContainer.getTrackableCode() != null || retryObjectContainer.getStatus() == RouteSchedule.RouteScheduleStatus.STARTED.getValue()) {
                    System.out.println("YAY added to pending");
                    // This is added after removeRetryObjectContainer has already saved, so the
                    // save at the end of this method is what writes it to the file.
                    pendingRetryObjectContainers.add(retryObjectContainer);
                }
            } else {
                if (!retryObjectContainer.isRunning()) {
                    retryObjectContainer.setRunning(true);
                    // Handler() needs a looper on the calling thread; here it is reached from
                    // Retrofit callbacks, which on Android run on the main thread.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        if (retryObjectContainer.getTrackableCode() == null) {
                            if (retryObjectContainer.getStatus() == RouteSchedule.RouteScheduleStatus.STARTED.getValue()) {
                                sendRouteStartingEvent(retryObjectContainer);
                            } else {
                                sendRouteEndingEvent(retryObjectContainer);
                            }
                        } else {
                            sendTrackableEvent(retryObjectContainer);
                        }
                    }, 1000 * 40 * retryObjectContainer.getCount());
                }
            }
            save();
        }
    }

    /**
     * Overwrites retries.data with both lists in the order load reads them. An IOException is
     * ignored: the lists in memory stay as they are, and the next save writes them again.
     */
    private synchronized void save() {
        try (FileOutputStream fileOutput = new FileOutputStream(new File(ApplicationManager.getContext().getFilesDir(), "retries.data"))) {
            ObjectOutputStream output = new ObjectOutputStream(fileOutput);
            output.writeObject(retryObjectContainers);
            output.writeObject(pendingRetryObjectContainers);
            output.close();
        } catch (IOException e) {

        }
    }

    /**
     * Runs once a route's trackables have been fetched and repeats initialize's matching for that
     * one route, without the same-day check. It reads getTrackables with no null check, so the
     * route must already hold its trackables.
     */
    public void postCheck(RouteSchedule routeSchedule) {
        boolean changed = false;

        for (Iterator<RetryObjectContainer> iterator = new ArrayList<>(retryObjectContainers).iterator(); iterator.hasNext();) {
            RetryObjectContainer retryObjectContainer = iterator.next();

                if (retryObjectContainer.getRouteScheduleId() == routeSchedule.getId()) {
                    if (retryObjectContainer.getTrackableCode() == null) {
                        if (routeSchedule.getStatus().getValue() != retryObjectContainer.getStatus()) {
                            routeSchedule.setStatus(RouteSchedule.RouteScheduleStatus.getRouteScheduleStatus(retryObjectContainer.getStatus()));
                            if (routeSchedule.getStatus() == RouteSchedule.RouteScheduleStatus.STARTED) {
                                if (!retryObjectContainer.isRunning()) {
                                    retryObjectContainer.setRunning(true);
                                    sendRouteStartingEvent(retryObjectContainer);
                                }
                            } else {
                                if (!retryObjectContainer.isRunning()) {
                                    retryObjectContainer.setRunning(true);
                                    sendRouteEndingEvent(retryObjectContainer);
                                }
                            }
                        } else {
                            changed = true;
                            retryObjectContainers.remove(retryObjectContainer);
                        }
                    } else {
                        for (Trackable trackable : routeSchedule.getTrackables()) {
                            if (trackable.getCode().equals(retryObjectContainer.getTrackableCode())) {
                                if (trackable.getStatus().getValue() != retryObjectContainer.getStatus()) {
                                    trackable.setStatus(Trackable.TrackableStatus.getTrackableStatus(retryObjectContainer.getStatus()));
                                    if (!retryObjectContainer.isRunning()) {
                                        retryObjectContainer.setRunning(true);
                                        sendTrackableEvent(retryObjectContainer);
                                    }
                                } else {
                                    changed = true;
                                    retryObjectContainers.remove(retryObjectContainer);
                                }
                            }
                        }
                    }

                }

        }

        // Only trackable entries in the pending list are checked here; route-level pending entries
        // stay untouched.
        for (Iterator<RetryObjectContainer> iterator = pendingRetryObjectContainers.iterator(); iterator.hasNext();) {
            RetryObjectContainer retryObjectContainer = iterator.next();
            if (retryObjectContainer.getTrackableCode() != null) {

                if (retryObjectContainer.getRouteScheduleId() == routeSchedule.getId()) {

                    for (Trackable trackable : routeSchedule.getTrackables()) {
                        if (trackable.getCode().equals(retryObjectContainer.getTrackableCode())) {
                            if (trackable.getStatus().getValue() != retryObjectContainer.getStatus()) {
                                trackable.setStatus(Trackable.TrackableStatus.getTrackableStatus(retryObjectContainer.getStatus()));
                            } else {
                                changed = true;
                                iterator.remove();
                            }
                        }
                    }

                }
            }
        }

        if (changed) {
            save();
        }
    }

    /**
     * Linear search in which each stored Integer is unboxed for the comparison with id.
     */
    private boolean hasId(int id) {
        for (Integer integer : idsLoaded) {
            if (integer == id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the live list rather than a copy, so changes made through it reach the file only at
     * the next save.
     */
    public synchronized ArrayList<RetryObjectContainer> getRetryObjectContainers() {
        return retryObjectContainers;
    }

    /**
     * Also the live list; entries added through it are written to the file only when save next
     * runs.
     */
    public synchronized ArrayList<RetryObjectContainer> getPendingRetryObjectContainers() {
        return pendingRetryObjectContainers;
    }

    /**
     * Moves every active event for the route into the pending list, removing it from the active
     * list, then returns a new list of all pending events for that route, including the ones just
     * moved. The local list shadows the field, so the first loop reaches the field through this.
     * Nothing is saved here.
     */
    public synchronized ArrayList<RetryObjectContainer> getPendingObjectContainersByRouteScheduleId(int routeScheduleId) {
        ArrayList<RetryObjectContainer> retryObjectContainers = new ArrayList<>();

        for (Iterator<RetryObjectContainer> iterator = this.retryObjectContainers.iterator(); iterator.hasNext();) {
            RetryObjectContainer retryObjectContainer = iterator.next();
            if (retryObjectContainer.getRouteScheduleId() == routeScheduleId) {
                pendingRetryObjectContainers.add(retryObjectContainer);
                iterator.remove();
            }
        }

        for (RetryObjectContainer retryObjectContainer : pendingRetryObjectContainers) {
            if (retryObjectContainer.getRouteScheduleId() == routeScheduleId) {
                retryObjectContainers.add(retryObjectContainer);
            }
        }

        return retryObjectContainers;
    }

    /**
     * Drops all pending events of the route and saves even when nothing matched.
     */
    public synchronized void removePendingRetryObjectContainersByRouteScheduleId(int routeScheduleId) {
        for (Iterator<RetryObjectContainer> iterator = pendingRetryObjectContainers.iterator(); iterator.hasNext();) {
            RetryObjectContainer retryObjectContainer = iterator.next();

            if (retryObjectContainer.getRouteScheduleId() == routeScheduleId) {
                iterator.remove();
            }
        }

        save();
    }

    /**
     * In training mode the network is skipped and the event is treated as delivered. Otherwise
     * only HTTP 201 counts as success: any other status is passed on as the error code, and a
     * failed call is passed on as -1.
     */
    private void sendRouteStartingEvent(final RetryObjectContainer retryObjectContainer) {
        if (!OnTrackManager.isTrainingModeEnabled()) {
            ApiInterface apiInterface = RetrofitManager.createService(ApiInterface.class, true);
            Call<Void> call = apiInterface.sendEventForRouteStarting(retryObjectContainer.getAbbreviation(), retryObjectContainer.getRouteScheduleId(), retryObjectContainer.getImei(), retryObjectContainer.getDateGenerated());
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.code() != HttpURLConnection.HTTP_CREATED) {
                        updateErrorCodeAndCount(retryObjectContainer, response.code());
                    } else {
                        removeRetryObjectContainer(retryObjectContainer);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    updateErrorCodeAndCount(retryObjectContainer, -1);
                }
            });
        } else {
            removeRetryObjectContainer(retryObjectContainer);
        }
    }

    /**
     * Follows the same flow as sendRouteStartingEvent; the end request also carries the stored
     * efficiency value.
     */
    private void sendRouteEndingEvent(final RetryObjectContainer retryObjectContainer) {
        if (!OnTrackManager.isTrainingModeEnabled()) {
            ApiInterface apiInterface = RetrofitManager.createService(ApiInterface.class, true);
            Call<Void> call = apiInterface.sendEventForRouteEnding(retryObjectContainer.getAbbreviation(), retryObjectContainer.getRouteScheduleId(), retryObjectContainer.getImei(), retryObjectContainer.getDateGenerated(), retryObjectContainer.getEfficiency());
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.code() != HttpURLConnection.HTTP_CREATED) {
                        updateErrorCodeAndCount(retryObjectContainer, response.code());
                    } else {
                        removeRetryObjectContainer(retryObjectContainer);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    updateErrorCodeAndCount(retryObjectContainer, -1);
                }
            });
        } else {
            removeRetryObjectContainer(retryObjectContainer);
        }
    }

    /**
     * Follows the same flow as the route events; the request also names the trackable code and the
     * organization id.
     */
    private void sendTrackableEvent(final RetryObjectContainer retryObjectContainer) {
        if (!OnTrackManager.isTrainingModeEnabled()) {
            ApiInterface apiInterface = RetrofitManager.createService(ApiInterface.class, true);
            Call<Void> call = apiInterface.sendEventForTrackable(retryObjectContainer.getAbbreviation(), retryObjectContainer.getRouteScheduleId(), retryObjectContainer.getTrackableCode(), retryObjectContainer.getOrganizationId(), retryObjectContainer.getImei(), retryObjectContainer.getDateGenerated());
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.code() != HttpURLConnection.HTTP_CREATED) {
                        updateErrorCodeAndCount(retryObjectContainer, response.code());
                    } else {
                        removeRetryObjectContainer(retryObjectContainer);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    updateErrorCodeAndCount(retryObjectContainer, -1);
                }
            });
        } else {
            removeRetryObjectContainer(retryObjectContainer);
        }
    }

    /**
     * Fetches route details and, on HTTP 200, stores the trackables, passengers, route areas and
     * report count on the same schedule object before running postCheck for it. Other codes and
     * failures are ignored; the id stays in idsLoaded, so no new fetch happens until load clears
     * that list.
     */
    private void loadRouteInformation(final RouteSchedule routeSchedule) {
        ApiInterface apiInterface = RetrofitManager.createService(ApiInterface.class, true);
        Call<LoadRouteInformationResponse> call = apiInterface.loadRouteInformation(routeSchedule.getId(), routeSchedule.getOrganization().getId());
        call.enqueue(new Callback<LoadRouteInformationResponse>() {
            @Override
            public void onResponse(Call<LoadRouteInformationResponse> call, Response<LoadRouteInformationResponse> response) {
                int code = response.code();
                if (code == HttpURLConnection.HTTP_OK) {
                    routeSchedule.setTrackables(response.body().getTrackables());
                    routeSchedule.setAdditionalPassengers(response.body().getAdditionalPassengers());
                    routeSchedule.setRouteAreas(response.body().getRouteAreas());
                    routeSchedule.setBadReportsCount(response.body().getBadReportsCount());

                    getInstance().postCheck(routeSchedule);
                }
            }

            @Override
            public void onFailure(Call<LoadRouteInformationResponse> call, Throwable t) {

            }
        });
    }
}
