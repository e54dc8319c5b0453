/*
 * Runs the app under Robolectric against a ReplacementServer rule to check three rules: the screen
 * a route opens to depends on its status on the server, a mark reaches the server only after its
 * undo window, and card reads are delivered once while malformed ones are refused. Each test
 * builds an App, either launched or signed in, acts on views by id, and then waits with app.await
 * or RouteRunTest.until before asserting on the screen, a listener or the server's recorded state.
 */
package co.pellavio.ontracktrackables.fragments;

import static co.pellavio.ontracktrackables.App.trackable;
import static co.pellavio.ontracktrackables.fragments.RouteRunTest.until;
import static org.junit.Assert.assertEquals;

import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.widget.TextView;

import co.pellavio.ontracktrackables.App;
import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.ReplacementServer;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.interfaces.NfcListener;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.DeviceManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.managers.SharedPreferencesManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The rules the route run rests on: opening a route by its status, the five-second undo window of
 * a mark, and reading the card data.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteRulesTest {

    /**
     * JUnit makes a new test instance for every test method, so each test gets its own
     * ReplacementServer object.
     */
    @Rule
    public ReplacementServer server = new ReplacementServer();

    @Test
    public void routesOpenByTheirStatus() throws Exception {
        // Signs in through the API before the app exists and stores the token and login under the
        // two keys that storedSessionGoesStraightHome shows are enough for a launch to skip the
        // login screen.
        SharedPreferencesManager.setSharedPreference("SESSION_TOKEN", RetrofitManager.createService(ApiInterface.class, false)
                .login("driver@ontrack.example", "ontrack123", "1", DeviceManager.getInstance().getDeviceInformation()).execute().body().getToken());
        SharedPreferencesManager.setSharedPreference("USER_LOGIN", "driver@ontrack.example");
        ApiInterface api = RetrofitManager.createService(ApiInterface.class, true);
        // Schedule 11 (North Morning) is started and schedule 12 (North Afternoon) finished on the
        // server, while South Morning is left as it was, so the three routes reach the app in
        // three different states.
        api.sendEventForRouteStarting("EV-RS", 11, "860000000000001", "2026-12-17 12:00:00").execute();
        api.sendEventForRouteEnding("EV-RF", 12, "860000000000001", "2026-12-17 12:00:00", 1.0).execute();
        // Launched only after the preferences and server events are in place, so the first screen
        // already reflects them.
        App app = App.launch();
        app.await(() -> app.screen() instanceof HomeFragment);

        // Route 11 is already running, so it opens straight to the trackables list instead of the
        // vehicle check.
        app.openRoute("North Morning");
        app.await(() -> app.screen() instanceof TrackablesFragment);
        // Route 12 is finished, so it opens its summary.
        reopen(app, "North Afternoon");
        app.await(() -> app.screen() instanceof TrackablesSummaryFragment);
        // The untouched route still needs a vehicle before it can start.
        reopen(app, "South Morning");
        app.await(() -> app.screen() instanceof SelectVehicleFragment);
    }

    /** Back to the routes list, and another route opened from all routes. */
    private static void reopen(App app, String name) {
        // The clicks below act on the routes list's views, so the list must be showing before they
        // run.
        app.activity.onBackPressed();
        app.await(() -> app.screen() instanceof RoutesFragment);
        // South Morning only appears after the list is expanded, as
        // todaysRoutesAreSearchedAndOneOpensAttendance shows, so the full list is opened first.
        app.click(R.id.b_show_more_routes);
        // The instanceof check skips any adapter item that is not a RouteSchedule before its name
        // is compared.
        app.clickRow(R.id.lv_routes, item -> item instanceof RouteSchedule && ((RouteSchedule) item).getRoute().getName().equals(name));
    }

    @Test
    public void aMarkIsSentOnlyOnceItsUndoWindowHasPassed() throws Exception {
        App app = App.signedIn();
        app.startRoute("North Morning");
        // Tapped, then cancelled after 4 seconds, which is inside the 5-second window, and then
        // left 6 more seconds so a late send would have had time to happen.
        app.row(R.id.lv_trackables, trackable("ST001")).findViewById(R.id.tv_confirm).performClick();
        app.idle(Duration.ofSeconds(4));
        app.row(R.id.lv_trackables, trackable("ST001")).findViewById(R.id.rl_cancel).performClick();
        app.idle(Duration.ofSeconds(6));
        assertEquals(0, server.status(11, "ST001"));
        // Each sent mark adds one event, so a single event means only the route start was
        // recorded.
        assertEquals(1, server.state().getAsJsonArray("events").size());

        app.row(R.id.lv_trackables, trackable("ST001")).findViewById(R.id.tv_confirm).performClick();
        // Idling the full 5 seconds lets the window close, so this time the mark is sent and the
        // status becomes 1.
        app.idle(Duration.ofSeconds(5));
        until(() -> server.status(11, "ST001") == 1);

        // Tapping the disabled confirm undoes the mark; once its own window passes, the status
        // returns to 0 and the events are start, mark and undo, three in all.
        app.row(R.id.lv_trackables, trackable("ST001")).findViewById(R.id.tv_confirm_disabled).performClick();
        app.idle(Duration.ofSeconds(5));
        until(() -> server.status(11, "ST001") == 0 && server.state().getAsJsonArray("events").size() == 3);
    }

    @Test
    public void cardDataIsReadOnceAndBadDataIsRefused() throws Exception {
        App.attachCardReader(true);
        App app = App.launch();
        List<List<Object>> reads = new ArrayList<>();
        // Each read is stored as a list of its six arguments, so a whole read can be compared in
        // one assertEquals.
        ApplicationManager.setNfcListener(new NfcListener() {
            @Override
            public void onNfcRead(String tagId, int organizationId, String firstName, String lastName, String code, int typeId) {
                reads.add(Arrays.asList(tagId, organizationId, firstName, lastName, code, typeId));
            }

            @Override
            public void onNfcConnected() {
            }

            @Override
            public void onNfcDisconnected() {
            }
        });

        // The card number 0x04A1B2C3 arrives as the text "04A1B2C3", the text fields "1" and "0"
        // arrive as the ints 1 and 0, and the code ST003 arrives as the fifth argument.
        app.presentCard(0x04A1B2C3, "ST003", "1", "Valentina", "Diaz", "0");
        app.await(() -> reads.size() == 1);
        assertEquals(Arrays.asList("04A1B2C3", 1, "Valentina", "Diaz", "ST003", 0), reads.get(0));
        // The same card is presented again; after a second of idling there is still one read.
        app.presentCard(0x04A1B2C3, "ST003", "1", "Valentina", "Diaz", "0");
        app.idle(Duration.ofSeconds(1));
        assertEquals(1, reads.size());

        // The organization field "one" is not a number, so this read shows the reader error dialog
        // and never reaches the listener.
        app.presentCard(0x04D4E5F6, "ST002", "one", "Mateo", "Lopez", "0");
        app.await(() -> app.activity.getString(R.string.main_activity_nfc_reader_error).equals(app.dialogMessage()));
        assertEquals(1, reads.size());
    }

    @Test
    public void readerAllowedOnRequestIsOpened() throws Exception {
        UsbDevice device = App.attachCardReader(false);
        App app = App.launch();
        // Records the device as permitted in the shadow UsbManager so that the granted answer
        // below matches its state.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
        // The system's permission dialog pauses the app, and answers the request the app handed
        // to UsbManager.requestPermission once the app is back: the reader opens once.
        app.controller.pause().resume();
        // The PendingIntent the activity stored in its private usbConnectionIntent field is read
        // by reflection and sent with the device and the granted flag, just as the system answers
        // a permission request.
        PendingIntent request = ReflectionHelpers.getField(app.activity, "usbConnectionIntent");
        request.send(app.activity, 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        app.await(() -> app.activity.getString(R.string.main_activity_nfc_device_connected).equals(app.dialogMessage()));
        server.answered();
        // Counts every dialog shown during the test, not only the last one, so a second open of
        // the reader with its own dialog would make the count 2.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.findViewById(android.R.id.message) != null
                && app.activity.getString(R.string.main_activity_nfc_device_connected).equals(((TextView) dialog.findViewById(android.R.id.message)).getText().toString())).count());
    }
}
