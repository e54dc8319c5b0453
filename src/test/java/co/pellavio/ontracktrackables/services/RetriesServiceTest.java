package co.pellavio.ontracktrackables.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import co.pellavio.ontracktrackables.App;
import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.ReplacementServer;
import co.pellavio.ontracktrackables.adapters.AttendanceTrackablesAdapter;
import co.pellavio.ontracktrackables.managers.RetriesManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What a screen queued while the server refused is resent by RetriesService, which the
 * home screen starts when the queue is not empty.
 */
@RunWith(RobolectricTestRunner.class)
public class RetriesServiceTest {

    @Rule
    public ReplacementServer server = new ReplacementServer();

    @Test
    public void homeStartsTheServiceThatResendsTheRefusedRouteStart() throws Exception {
        App app = App.signedIn();
        app.openAttendance("North Morning");
        server.outage(true);
        app.row(R.id.lv_trackables, AttendanceTrackablesAdapter.ACTIONS::equals).findViewById(R.id.b_start_route).performClick();
        app.await(() -> !RetriesManager.getInstance().getRetryObjectContainers().isEmpty() && RetriesManager.getInstance().getRetryObjectContainers().get(0).getCount() == 1);
        server.outage(false);

        // The app is opened again: the home screen loads the queue and starts the service.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        App again = App.launch();
        again.awaitHome();
        RetriesService service = App.start(Robolectric.buildService(RetriesService.class));
        assertEquals("retries_channel", shadowOf(service).getLastForegroundNotification().getChannelId());

        app.await(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(1, server.state().getAsJsonObject("route_schedules").getAsJsonObject("11").get("status").getAsInt());
    }
}
