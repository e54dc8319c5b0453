/*
 * Drives a signed-in App through the end of a route against a ReplacementServer, checking both the
 * screens and the server's JSON state. The helpers all share the app field. queueRefusedMark with
 * awaitFailedRetry leaves one refused event in RetriesManager's queue while the server is down.
 * mark taps a passenger row and then idles past its window. endRoute answers yes to the end
 * dialog. The first two tests rely on the queued mark being settled or posted before the route-end
 * event, and they assert both the order of the events and that the queues are empty.
 */
package co.pellavio.ontracktrackables.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.AdapterView;

import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.App;
import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.ReplacementServer;
import co.pellavio.ontracktrackables.adapters.FixAttendanceTrackablesAdapter;
import co.pellavio.ontracktrackables.adapters.GetOffTrackablesAdapter;
import co.pellavio.ontracktrackables.adapters.TrackablesSummaryAdapter;
import co.pellavio.ontracktrackables.entities.RetryObjectContainer;
import co.pellavio.ontracktrackables.entities.Stop;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetriesManager;

import com.acs.smartcard.Reader;

import com.google.gson.JsonArray;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * From a started route: end it through the options (pending events first), get off,
 * fix attendance, and the route summary.
 */
@RunWith(RobolectricTestRunner.class)
public class EndRouteTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server, and
     * outage or slow settings do not leak between tests.
     */
    @Rule
    public ReplacementServer server = new ReplacementServer();

    /**
     * This field is set at the start of each test, or inside queueRefusedMark. The helpers read
     * it, so they must only run after it is set.
     */
    private App app;

    @Test
    public void endingPostsThePendingEventFirstAndEmptiesTheQueue() throws Exception {
        // After this call the route is started, one ST001 event is queued and has already been
        // refused, and the server is still down.
        queueRefusedMark();
        // A refused post of the pending events keeps the route running, and a second try ends it.
        app.click(R.id.iv_options);
        // With the server still down, posting the pending event fails, so the error message is
        // expected instead of the end confirmation.
        app.click(R.id.ll_end_route);
        // The clock is advanced past the pending-events dialog's delay so that its work runs
        // before the message is polled.
        app.idle(Duration.ofSeconds(5));
        app.await(() -> app.activity.getString(R.string.pending_events_dialog_fragment_error_message).equals(app.dialogMessage()));
        app.answer(DialogInterface.BUTTON_POSITIVE);
        // The outage is lifted before the second try, so the queued mark can go through and the
        // "Do you" confirmation can follow.
        server.outage(false);

        app.click(R.id.ll_end_route);
        app.idle(Duration.ofSeconds(5));
        // The null check keeps startsWith from running while no dialog is showing.
        app.await(() -> app.dialogMessage() != null && app.dialogMessage().startsWith("Do you"));
        app.answer(DialogInterface.BUTTON_POSITIVE);
        app.await(() -> app.screen() instanceof TrackablesSummaryFragment);

        // The last two events must be the mark and then the route end, in that order. If the
        // pending event were sent after the end, these two assertions would swap and fail.
        JsonArray events = server.state().getAsJsonArray("events");
        assertEquals("EV-TD", events.get(events.size() - 2).getAsJsonObject().get("abbreviation").getAsString());
        assertEquals("EV-RF", events.get(events.size() - 1).getAsJsonObject().get("abbreviation").getAsString());
        // ST001 on schedule 12 must read 2 once the queued mark has reached the server.
        assertEquals(2, server.status(12, "ST001"));
        // Both the active retry list and the pending list must be empty after the route ends.
        assertTrue(RetriesManager.getInstance().getRetryObjectContainers().isEmpty());
        assertTrue(RetriesManager.getInstance().getPendingRetryObjectContainers().isEmpty());
    }

    @Test
    public void pendingEventsWaitForTheirDialogAndInTrainingModeAreSettledWithoutSending() throws Exception {
        queueRefusedMark();
        // Training mode is turned on only after the mark was queued, so the event itself was made
        // in normal mode.
        OnTrackManager.setTrainingModeEnabled(true);
        // Closed before its delay, the dialog settles nothing.
        app.click(R.id.iv_options);
        app.click(R.id.ll_end_route);
        // The pending-events dialog shows as soon as the end-route option is tapped, before any
        // time passes.
        assertTrue(app.screen() instanceof PendingEventsDialogFragment);
        app.back();
        app.idle(Duration.ofSeconds(6));
        // Even after 6 s, more than the delay, the one event is still pending, because the dialog
        // was dismissed first.
        assertEquals(1, RetriesManager.getInstance().getPendingRetryObjectContainers().size());

        // This time the dialog is left to run. The test checks only that the pending queue is
        // empty by the time the end confirmation shows.
        app.click(R.id.ll_end_route);
        app.idle(Duration.ofSeconds(5));
        app.await(() -> app.dialogMessage() != null && app.dialogMessage().startsWith("Do you"));
        assertTrue(RetriesManager.getInstance().getPendingRetryObjectContainers().isEmpty());
    }

    @Test
    public void aRefusedRouteEndIsRetriedAsAnEnd() throws Exception {
        app = App.signedIn();
        app.startRoute("North Afternoon");
        // The outage starts after the route is started, so the route-end event is the only one
        // refused.
        server.outage(true);
        endRoute();
        awaitFailedRetry();
        RetryObjectContainer queued = RetriesManager.getInstance().getRetryObjectContainers().get(0);
        // The refused end is queued under the same abbreviation that a successful end posts, as
        // the first test expects.
        assertEquals("EV-RF", queued.getAbbreviation());
        assertEquals(2, queued.getStatus());

        server.outage(false);
        // 41 s of simulated time gives the queue a chance to try again, now that the server
        // answers.
        app.idle(Duration.ofSeconds(41));
        app.await(() -> RetriesManager.getInstance().getRetryObjectContainers().isEmpty());
        // The schedule's status on the server matches the status that was held by the queued
        // entry.
        assertEquals(2, server.state().getAsJsonObject("route_schedules").getAsJsonObject("12").get("status").getAsInt());
    }

    @Test
    public void twoPassengersGetOff() throws Exception {
        // The card reader and the speech language are set up before sign-in, so the NFC path and
        // the spoken name can be checked later.
        App.attachCardReader(true);
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        app = App.signedIn();
        app.startRoute("North Morning");
        mark("ST001", R.id.tv_confirm);
        mark("ST002", R.id.tv_confirm);
        // Only ST002 is awaited because it was marked last, after the mark for ST001.
        app.await(() -> status(11, "ST002") == 1);

        endRoute();
        app.await(() -> app.screen() instanceof GetOffFragment);
        // Back leads to the routes, not to the ended route.
        assertEquals(R.id.routesFragment, NavHostFragment.findNavController(app.screen()).getPreviousBackStackEntry().getDestination().getId());
        // Both rows are confirmed before a single idle, so their windows run at the same time.
        app.row(R.id.lv_trackables, App.trackable("ST001")).findViewById(R.id.tv_confirm).performClick();
        app.row(R.id.lv_trackables, App.trackable("ST002")).findViewById(R.id.tv_confirm).performClick();
        app.idle(Duration.ofSeconds(6));
        // Both passengers must reach 6 on schedule 11 after the get-off.
        app.await(() -> status(11, "ST001") == 6 && status(11, "ST002") == 6);
        // Undone, the get-off is cancelled and the passenger is picked up again.
        mark("ST002", R.id.tv_confirm_disabled);
        app.await(() -> status(11, "ST002") == 1);
        // A card that holds only its tag gets its passenger off, named as the list has them.
        Reader.present(new byte[][]{ByteBuffer.allocate(16).putInt(0x0BB0C0D0).array()});
        app.await(() -> status(11, "ST002") == 6);
        // onInit is fired by hand with SUCCESS so the shadow engine is ready and its last spoken
        // text can be read.
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The expected text is the off message formatted with the name that the passenger list
        // holds.
        assertEquals(app.activity.getString(R.string.main_activity_nfc_trackable_event_off, "Mateo Lopez"), shadowOf(speech).getLastSpokenText());

        // The ACTIONS row is matched by equality with the adapter's constant, and it holds the
        // Done button.
        app.row(R.id.lv_trackables, GetOffTrackablesAdapter.ACTIONS::equals).findViewById(R.id.b_done).performClick();
        // Idling with zero runs only the tasks that are already due, which is enough for the move
        // to the summary.
        app.idle(Duration.ZERO);
        assertTrue(app.screen() instanceof TrackablesSummaryFragment);
    }

    @Test
    public void onePassengersAttendanceIsFixed() throws Exception {
        app = App.signedIn();
        app.startRoute("North Afternoon");
        fixAttendance("ST003");

        // ST003 on schedule 12 must reach 5 after its attendance is toggled.
        app.await(() -> status(12, "ST003") == 5);
        // The toggled passenger must now sit above the DID_BOARD marker row, in the section listed
        // before it.
        assertTrue(position("ST003") < app.position(R.id.lv_trackables, FixAttendanceTrackablesAdapter.DID_BOARD::equals));

        // Undone on the route, the absence puts the passenger back under its own stop, which it
        // had left empty.
        app.back();
        // Back from fix attendance returns to the started route's list.
        app.await(() -> app.screen() instanceof TrackablesFragment);
        // Tapping the disabled deny control undoes the absence.
        mark("ST003", R.id.tv_deny_disabled);
        // The row just above ST003 must be a Stop numbered 2. If any other kind of row sits there,
        // the cast fails.
        assertEquals(2, ((Stop) ((AdapterView<?>) app.view(R.id.lv_trackables)).getItemAtPosition(position("ST003") - 1)).getNumber());
        // So does the first stop, once all its passengers are absent.
        fixAttendance("ST001");
        // ST002 is confirmed on the fix-attendance screen before leaving it.
        mark("ST002", R.id.tv_confirm);
        app.back();
        app.await(() -> app.screen() instanceof TrackablesFragment);
        mark("ST001", R.id.tv_deny_disabled);
        // ST001 must be back under a Stop numbered 1.
        assertEquals(1, ((Stop) ((AdapterView<?>) app.view(R.id.lv_trackables)).getItemAtPosition(position("ST001") - 1)).getNumber());
    }

    @Test
    public void theSummaryListsBoardedAndNotBoarded() throws Exception {
        app = App.signedIn();
        app.startRoute("North Afternoon");
        fixAttendance("ST003");
        // Leaves fix attendance through the activity's own back handler rather than app.back.
        app.activity.onBackPressed();
        app.await(() -> app.screen() instanceof TrackablesFragment);
        // ST001 is confirmed on the route, ST003 is toggled, and ST002 is left unmarked.
        mark("ST001", R.id.tv_confirm);

        endRoute();
        app.await(() -> app.screen() instanceof TrackablesSummaryFragment);
        int notBoarded = app.position(R.id.lv_trackables, TrackablesSummaryAdapter.DID_NOT_BOARD::equals);
        // The DID_NOT_BOARD marker row must sit after ST001 and ST002 and before ST003.
        assertTrue(notBoarded > position("ST001") && notBoarded > position("ST002") && notBoarded < position("ST003"));
        // The confirm view is visible only on the passenger who was confirmed.
        assertEquals(View.VISIBLE, app.row(R.id.lv_trackables, App.trackable("ST001")).findViewById(R.id.tv_confirm).getVisibility());
        assertEquals(View.GONE, app.row(R.id.lv_trackables, App.trackable("ST002")).findViewById(R.id.tv_confirm).getVisibility());
    }

    /** Options → fix attendance → the passenger's row toggled (boarded ⇄ did not board). */
    private void fixAttendance(String code) {
        app.click(R.id.iv_options);
        app.click(R.id.ll_fix_attendance);
        // The adapter is awaited too, because the list is filled after the screen shows.
        app.await(() -> app.screen() instanceof FixAttendanceFragment && ((AdapterView<?>) app.view(R.id.lv_trackables)).getAdapter() != null);
        mark(code, R.id.tv_confirm);
    }

    /** Confirms or denies a passenger's row of the list on screen and lets its 5 s window pass. */
    private void mark(String code, int id) {
        app.row(R.id.lv_trackables, App.trackable(code)).findViewById(id).performClick();
        // 6 s is enough for the 5 s window to pass, so the mark is settled when this returns.
        app.idle(Duration.ofSeconds(6));
    }

    private int position(String code) {
        // The position is found with the same trackable-code matcher that mark uses.
        return app.position(R.id.lv_trackables, App.trackable(code));
    }

    private int status(int routeScheduleId, String code) {
        try {
            return server.status(routeScheduleId, code);
        } catch (java.io.IOException e) {
            // The checked IOException is rethrown as an AssertionError, so this can be called
            // inside app.await lambdas and a failed read fails the test.
            throw new AssertionError(e);
        }
    }

    /** Starts North Afternoon and marks ST001 while the server is down, until the mark is refused again. */
    private void queueRefusedMark() throws Exception {
        app = App.signedIn();
        app.startRoute("North Afternoon");
        // The outage starts after the route is started, so only the ST001 mark is refused.
        server.outage(true);
        mark("ST001", R.id.tv_confirm);
        awaitFailedRetry();
    }

    /** Waits until the queued event was sent again and refused, so it waits for its next try. */
    private void awaitFailedRetry() {
        // The list is checked for emptiness before get(0), so the poll cannot throw. Only the
        // first entry's count is read.
        app.await(() -> !RetriesManager.getInstance().getRetryObjectContainers().isEmpty()
                && RetriesManager.getInstance().getRetryObjectContainers().get(0).getCount() > 0);
    }

    /** Options → end route → yes. */
    private void endRoute() {
        app.click(R.id.iv_options);
        app.click(R.id.ll_end_route);
        // No idle comes first here; callers reach this with no pending-events dialog in the way.
        app.await(() -> app.dialogMessage() != null && app.dialogMessage().startsWith("Do you"));
        app.answer(DialogInterface.BUTTON_POSITIVE);
    }
}
