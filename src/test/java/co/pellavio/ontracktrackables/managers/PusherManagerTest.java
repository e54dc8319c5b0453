package co.pellavio.ontracktrackables.managers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import co.pellavio.ontracktrackables.App;
import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.ReplacementServer;
import co.pellavio.ontracktrackables.entities.RouteSchedule;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * What the operator publishes over Pusher reaches the running route's screen: a novelty
 * of its device (banner and refresh), bad-GPS reports of the route (their count and banner) and
 * an announcement (spoken and shown).
 */
@RunWith(RobolectricTestRunner.class)
public class PusherManagerTest {

    @Rule
    public ReplacementServer server = new ReplacementServer();

    @Before
    public void newProcess() throws Exception {
        // Robolectric keeps static state between tests: a PusherManager made in an earlier test
        // would still be connected to that test's server.
        Field instance = PusherManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The host's speech engine knows the language.
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
    }

    @Test
    public void publishedNoveltyBadGpsAndAnnouncementReachTheRouteScreen() throws Exception {
        App app = App.signedIn();
        app.startRoute("North Morning");
        app.await(() -> channels().contains("\"101\"") && channels().contains("\"860000000000001\"") && channels().contains("\"11\""));
        RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();

        server.call("control/novelty", "{\"code\": \"ST001\", \"novelty\": {\"id\": 7, \"novelty_subtype\": {\"id\": 1, \"fk_novelty_type\": \"NT-AB\", \"name\": \"Absence\"}}}");
        app.await(() -> routeSchedule.getTrackableByCode("ST001").getNovelty() != null);
        assertEquals(app.activity.getString(R.string.base_fragment_update_message), ((TextView) app.view(R.id.tv_notification)).getText().toString());

        server.call("control/bad_gps", "{\"route_schedule\": 11}");
        server.call("control/bad_gps", "{\"route_schedule\": 11}");
        app.await(() -> app.view(R.id.rl_bad_gps).getVisibility() == View.VISIBLE);
        assertEquals(2, routeSchedule.getBadReportsCount());

        server.call("control/announcement", "{\"organization\": 1, \"title\": \"Holiday\", \"message\": \"No routes on Friday.\"}");
        app.await(() -> app.view(R.id.snackbar_text) != null);
        assertEquals("No routes on Friday.", ((TextView) app.view(R.id.snackbar_text)).getText().toString());
        // The host's speech engine reports that it is ready.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Holiday No routes on Friday.", speech.getLastSpokenText());
    }

    /** The channels the server's Pusher side has subscribers for. */
    private String channels() {
        try {
            return server.call("control/channels", "{}");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
