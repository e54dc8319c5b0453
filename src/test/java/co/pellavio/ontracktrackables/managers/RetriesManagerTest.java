/*
 * Exercises RetriesManager against the ReplacementServer rule. signedIn logs in through the API,
 * stores the session token and login in shared preferences, gives the loaded organizations to
 * OnTrackManager and reads the stored queue. Each test then turns on an outage so that
 * saveRetryObjectContainer queues an event whose first send fails. The first test reloads the
 * queue from storage and lets initialize resend the event once the server answers again. The
 * second turns on training mode, and initialize then settles the stored route start while the
 * server is still refusing.
 */
package co.pellavio.ontracktrackables.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.pellavio.ontracktrackables.ReplacementServer;
import co.pellavio.ontracktrackables.apiResponseEntities.LoadUserInformationResponse;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The retry queue against the replacement server: an event the server refuses is kept on disk and
 * sent again once the server takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class RetriesManagerTest {

    @Rule
    public ReplacementServer server = new ReplacementServer();

    @Test
    public void refusedEventSurvivesReloadAndIsResentWhenTheServerTakesIt() throws Exception {
        RetriesManager retries = signedIn();

        server.outage(true);
        // The 11 and "ST001" given here are the same pair that server.status is asked about at the
        // end, so that check looks at this event.
        retries.saveRetryObjectContainer(11, "ST001", Trackable.TrackableStatus.PICKED_UP.getValue(), "EV-TP", 1, "350000000000101", "2026-12-17 12:00:00", -1);
        // The first send is asynchronous, so the test waits for the container to record one
        // attempt before it reads the 503 that the outage produced.
        ReplacementServer.await(() -> retries.getRetryObjectContainers().get(0).getCount() == 1);
        assertEquals(503, retries.getRetryObjectContainers().get(0).getErrorCode());

        // Reloading replaces the in-memory queue with the stored one, so a surviving container
        // shows the event was written to disk.
        retries.load();
        assertEquals(1, retries.getRetryObjectContainers().size());
        assertEquals("ST001", retries.getRetryObjectContainers().get(0).getTrackableCode());

        server.outage(false);
        // A lambda may capture only effectively final locals, so the callback sets a flag inside a
        // one-element array instead.
        boolean[] finished = {false};
        retries.initialize(() -> finished[0] = true);
        ReplacementServer.await(() -> finished[0]);

        assertTrue(retries.getRetryObjectContainers().isEmpty());
        assertEquals(1, server.status(11, "ST001"));
        // The resend also updates the app's own copy of the route schedule, not just the server.
        RouteSchedule routeSchedule = OnTrackManager.getInstance().getOrganizations().get(0).getUser().getAllRouteSchedules().get(0);
        assertEquals(Trackable.TrackableStatus.PICKED_UP, routeSchedule.getTrackableByCode("ST001").getStatus());
        // A second reload shows the resent event was removed from storage as well as from memory.
        retries.load();
        assertTrue(retries.getRetryObjectContainers().isEmpty());
    }

    @Test
    public void inTrainingModeAStoredRouteStartIsSettledWithoutSending() throws Exception {
        RetriesManager retries = signedIn();
        server.outage(true);
        retries.saveRetryObjectContainer(11, null, RouteSchedule.RouteScheduleStatus.STARTED.getValue(), "EV-RS", -1, "350000000000101", "2026-12-17 12:00:00", -1);
        ReplacementServer.await(() -> retries.getRetryObjectContainers().get(0).getCount() == 1);

        OnTrackManager.setTrainingModeEnabled(true);
        retries.load();
        retries.initialize(() -> {});
        // The assertion follows initialize with no await, so the test expects the queue to be
        // settled before initialize returns.
        assertTrue(retries.getRetryObjectContainers().isEmpty());
        assertEquals(RouteSchedule.RouteScheduleStatus.STARTED, OnTrackManager.getInstance().getOrganizations().get(0).getUser().getAllRouteSchedules().get(0).getStatus());
    }

    /** Signed in as the driver, with the organizations loaded and the stored queue read. */
    private static RetriesManager signedIn() throws Exception {
        // The steps run in this order: the token and login are stored, the user information is
        // loaded with the second service, and only then is the queue read.
        String token = RetrofitManager.createService(ApiInterface.class, false)
                .login("driver@ontrack.example", "ontrack123", "1", DeviceManager.getInstance().getDeviceInformation()).execute().body().getToken();
        SharedPreferencesManager.setSharedPreference("SESSION_TOKEN", token);
        SharedPreferencesManager.setSharedPreference("USER_LOGIN", "driver@ontrack.example");
        LoadUserInformationResponse information = RetrofitManager.createService(ApiInterface.class, true).loadUserInformation("1.3.7").execute().body();
        OnTrackManager.getInstance().setOrganizations(information.getOrganizations());
        RetriesManager retries = RetriesManager.getInstance();
        retries.load();
        return retries;
    }
}
