/*
 * Takes a driver through a route against the ReplacementServer: finding and opening routes,
 * confirming or changing the vehicle, emergency mode, attendance and the start, marking passengers
 * by tap, card and QR code, and the passenger detail with comments, the CCU record and novelty
 * overrides. Tests act on the UI through App and then read the server's JSON state via
 * server.state(), polling with until until the expected records appear. until, routeSchedule and
 * routeNames are shared helpers, and RouteRulesTest imports until. resetClock restores Joda's
 * clock after the tests that pin it.
 */
package co.pellavio.ontracktrackables.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import co.pellavio.ontracktrackables.App;
import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.ReplacementServer;
import co.pellavio.ontracktrackables.adapters.AttendanceTrackablesAdapter;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Vehicle;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetriesManager;
import co.pellavio.ontracktrackables.services.TrackingService;

import com.google.gson.JsonObject;
import com.google.zxing.Result;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The routes list, the vehicle before the start, attendance and the start, marking by
 * tap, card and QR code, and a passenger's detail with the CCU record.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteRunTest {

    @Rule
    public ReplacementServer server = new ReplacementServer();

    @After
    public void resetClock() {
        // Joda's current time is static, so a time pinned by one test would leak into later tests
        // in the same JVM unless the system clock is restored after each test.
        DateTimeUtils.setCurrentMillisSystem();
    }

    /**
     * Lets a condition call methods that are declared to throw checked exceptions, such as
     * routeSchedule.
     */
    interface Check {
        boolean holds() throws Exception;
    }

    /** Waits, running the app, until a check on the server's state holds. */
    static void until(Check check) {
        // Checked exceptions are wrapped in AssertionError so the lambda given to
        // ReplacementServer.await throws only unchecked errors, and a failing check ends the test.
        ReplacementServer.await(() -> {
            try {
                return check.holds();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private JsonObject routeSchedule(int id) throws Exception {
        // Schedules are keyed by their id as text, so 11 is looked up as "11".
        return server.state().getAsJsonObject("route_schedules").getAsJsonObject(String.valueOf(id));
    }

    /**
     * Keeps only RouteSchedule items, in adapter order, so comparing against a list also checks
     * the order.
     */
    private static List<String> routeNames(App app) {
        ListView list = app.view(R.id.lv_routes);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof RouteSchedule) names.add(((RouteSchedule) list.getAdapter().getItem(i)).getRoute().getName());
        }
        return names;
    }

    @Test
    public void todaysRoutesAreSearchedAndOneOpensAttendance() throws Exception {
        // Pins Joda time to 07:00 today so the routes shown first are the same on every run.
        DateTimeUtils.setCurrentMillisFixed(new DateTime().withTime(7, 0, 0, 0).getMillis());
        App app = App.signedIn();
        app.click(R.id.b_start_routes);
        assertEquals(Arrays.asList("North Morning", "Sol Morning"), routeNames(app));

        // The search matches regardless of case: "north" keeps only "North Morning", and the await
        // allows for the filter being applied after typing.
        app.type(R.id.et_search, "north");
        app.await(() -> routeNames(app).equals(Arrays.asList("North Morning")));
        // The search is cleared before the list is expanded, so the expanded list is not filtered.
        app.type(R.id.et_search, "");
        app.click(R.id.b_show_more_routes);
        app.await(() -> routeNames(app).contains("South Morning"));
        assertTrue(routeNames(app).contains("North Afternoon"));

        // Left before the route loads, the list opens nothing.
        server.slow();
        // With the server slowed, route 11 is still loading when the driver goes back; after the
        // late answer arrives, the app must stay on home.
        app.clickRow(R.id.lv_routes, item -> item instanceof RouteSchedule && ((RouteSchedule) item).getId() == 11);
        app.back();
        server.answered();
        assertTrue(app.screen() instanceof HomeFragment);

        // Opened again with a normal server, the same route reaches the vehicle check.
        app.click(R.id.b_start_routes);
        app.clickRow(R.id.lv_routes, item -> item instanceof RouteSchedule && ((RouteSchedule) item).getId() == 11);
        app.await(() -> app.screen() instanceof CheckVehicleFragment);
        // Confirming the assigned vehicle goes straight to attendance.
        app.click(R.id.b_yes);
        assertTrue(app.screen() instanceof AttendanceFragment);
        app.row(R.id.lv_trackables, App.trackable("ST003"));
    }

    @Test
    public void anotherVehicleIsReportedWhenTheRouteStarts() throws Exception {
        App app = App.signedIn();
        app.openRoute("North Morning");
        app.await(() -> app.screen() instanceof CheckVehicleFragment);
        // Rejecting the assigned vehicle leads to the vehicle picker, where the plate XYZ789 is
        // chosen.
        app.click(R.id.b_no);
        app.click(R.id.b_select_vehicle);
        app.clickRow(R.id.lv_vehicles, item -> ((Vehicle) item).getPlate().equals("XYZ789"));
        assertTrue(app.screen() instanceof AttendanceFragment);
        // The row whose item equals AttendanceTrackablesAdapter.ACTIONS holds the start button.
        app.row(R.id.lv_trackables, AttendanceTrackablesAdapter.ACTIONS::equals).findViewById(R.id.b_start_route).performClick();

        // Starting with a vehicle other than the assigned one records exactly one device novelty,
        // which names the chosen plate and a replacement IMEI.
        until(() -> server.state().getAsJsonArray("device_novelties").size() == 1);
        JsonObject novelty = server.state().getAsJsonArray("device_novelties").get(0).getAsJsonObject();
        assertEquals("XYZ789", novelty.get("vehicle_plate").getAsString());
        assertEquals("860000000000002", novelty.get("replacement_imei").getAsString());
        // The schedule is marked started (status 1) and now points to vehicle 2.
        until(() -> routeSchedule(11).get("status").getAsInt() == 1);
        assertEquals(2, routeSchedule(11).get("vehicle").getAsInt());
    }

    @Test
    public void emergencyModeTakesAFreeVehicleButNotOneInUse() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        App app = App.signedIn();
        app.openRoute("North Morning");
        app.await(() -> app.screen() instanceof CheckVehicleFragment);
        app.click(R.id.b_no);
        app.click(R.id.b_select_vehicle);
        // Choosing no listed vehicle opens the emergency-mode screen, where a plate is typed.
        app.click(R.id.b_none);

        // BUS001 is refused as already in use, and the driver stays on the emergency screen.
        app.type(R.id.et_vehicle_plate, "BUS001");
        app.click(R.id.b_done);
        app.await(() -> app.dialogMessage() != null && app.dialogMessage().equals(app.activity.getString(R.string.emergency_mode_fragment_vehicle_already_using)));
        assertTrue(app.screen() instanceof EmergencyModeFragment);

        // TMP001 is free, so it is accepted and the server flags schedule 11 as in emergency mode
        // with that plate.
        app.type(R.id.et_vehicle_plate, "TMP001");
        app.click(R.id.b_done);
        app.await(() -> app.screen() instanceof AttendanceFragment);
        assertTrue(routeSchedule(11).get("emergency_mode").getAsBoolean());
        assertEquals("TMP001", routeSchedule(11).get("emergency_plate").getAsString());

        // In emergency mode the screen binds the tracking service, as Android does.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app.activity, TrackingService.class), Robolectric.setupService(TrackingService.class).onBind(null));
        app.row(R.id.lv_trackables, AttendanceTrackablesAdapter.ACTIONS::equals).findViewById(R.id.b_start_route).performClick();
        app.await(() -> app.screen() instanceof TrackablesFragment);
        until(() -> server.state().getAsJsonArray("events").size() == 1);
        // In emergency mode the start event carries 350000000000101 as its device, not the
        // 860000000000001 of the normal start in attendanceIsTakenAndTheStartReachesTheServer.
        assertEquals("350000000000101", server.state().getAsJsonArray("events").get(0).getAsJsonObject().get("id_device").getAsString());

        // A passenger marked while the server is down is queued with that same fixed IMEI.
        server.outage(true);
        app.row(R.id.lv_trackables, App.trackable("ST001")).findViewById(R.id.tv_confirm).performClick();
        // Six seconds takes the mark past its 5-second undo window, so it is sent, fails during
        // the outage and is queued for a retry.
        app.idle(Duration.ofSeconds(6));
        // Its first resend is refused before the test ends, so no request of it outlives the test.
        until(() -> !RetriesManager.getInstance().getRetryObjectContainers().isEmpty()
                && RetriesManager.getInstance().getRetryObjectContainers().get(0).getCount() > 0);
        // The queued retry keeps the device of the emergency start event.
        assertEquals("350000000000101", RetriesManager.getInstance().getRetryObjectContainers().get(0).getImei());
    }

    @Test
    public void attendanceIsTakenAndTheStartReachesTheServer() throws Exception {
        App app = App.signedIn();
        // North Afternoon is schedule 12.
        app.openRoute("North Afternoon");
        app.await(() -> app.screen() instanceof CheckVehicleFragment);
        app.click(R.id.b_yes);
        TextView present = app.row(R.id.lv_trackables, App.trackable("ST001")).findViewById(R.id.tv_confirm);
        assertTrue(present.isShown());
        present.performClick();
        // Once the 5-second window passes, the row shows the disabled confirm, meaning the
        // passenger is marked.
        app.idle(Duration.ofSeconds(5));
        assertTrue(app.row(R.id.lv_trackables, App.trackable("ST001")).findViewById(R.id.tv_confirm_disabled).isShown());

        // The toolbar's QR screen marks another; back on attendance, both are present.
        ((Toolbar) app.view(R.id.tb_bar)).getMenu().performIdentifierAction(R.id.action_attendanceFragment_to_scanQrFragment, 0);
        app.await(() -> app.screen() instanceof ScanQrFragment);
        ((ScanQrFragment) app.screen()).handleResult(new Result("QR-ST003", null, null, null));
        app.await(() -> ((TextView) app.view(R.id.tv_message)).getText().toString().equals(app.activity.getString(R.string.scan_qr_fragment_picked_up)));
        app.back();
        // The QR mark made on the scan screen shows on the attendance list after going back.
        assertTrue(app.row(R.id.lv_trackables, App.trackable("ST003")).findViewById(R.id.tv_confirm_disabled).isShown());

        app.row(R.id.lv_trackables, AttendanceTrackablesAdapter.ACTIONS::equals).findViewById(R.id.b_start_route).performClick();
        app.await(() -> app.screen() instanceof TrackablesFragment);
        // Starting the route sets schedule 12 to status 1, and the first event recorded is the
        // route start from this device.
        until(() -> routeSchedule(12).get("status").getAsInt() == 1);
        JsonObject event = server.state().getAsJsonArray("events").get(0).getAsJsonObject();
        assertEquals("EV-RS", event.get("abbreviation").getAsString());
        assertEquals("860000000000001", event.get("id_device").getAsString());
    }

    @Test
    public void twoPassengersMarkedByTapReachTheServer() throws Exception {
        App app = App.signedIn();
        app.startRoute("North Morning");
        // Both taps fall inside one 5-second window, so a single idle sends both marks.
        app.row(R.id.lv_trackables, App.trackable("ST001")).findViewById(R.id.tv_confirm).performClick();
        app.row(R.id.lv_trackables, App.trackable("ST002")).findViewById(R.id.tv_confirm).performClick();
        app.idle(Duration.ofSeconds(5));
        until(() -> server.status(11, "ST001") == 1 && server.status(11, "ST002") == 1);
        // The summary reads marked passengers over total passengers: 2 of the 3.
        assertEquals("2/3", ((TextView) app.view(R.id.tv_summary)).getText().toString());

        // A long press, confirmed with the positive button, adds a fourth event EV-RA after the
        // start and the two marks at positions 0 to 2.
        app.row(R.id.lv_trackables, App.trackable("ST003")).performLongClick();
        app.answer(DialogInterface.BUTTON_POSITIVE);
        until(() -> server.state().getAsJsonArray("events").size() > 3 && server.state().getAsJsonArray("events").get(3).getAsJsonObject().get("abbreviation").getAsString().equals("EV-RA"));

        app.click(R.id.rl_map_selector);
        ViewGroup stops = app.view(R.id.ll_stops);
        // The map view lists four stops.
        assertEquals(4, stops.getChildCount());
        // The first stop's address is loaded after the map opens, so the test waits for it before
        // tapping a stop.
        app.await(() -> OnTrackManager.getInstance().getSelectedRouteSchedule().getStops().get(0).getAddress() != null);
        // Tapping the second stop's circle shows that stop's address.
        stops.getChildAt(1).findViewById(R.id.rl_circle).performClick();
        assertEquals("Carrera 7 # 100-20", ((TextView) app.view(R.id.tv_stop_address)).getText().toString());
    }

    @Test
    public void cardPresentedToTheReaderMarksThePassenger() throws Exception {
        App.attachCardReader(true);
        App app = App.signedIn();
        app.startRoute("North Morning");
        // The card carries code ST003, so it marks ST003 on schedule 11.
        app.presentCard(0x04A1B2C3, "ST003", "1", "Valentina", "Diaz", "0");
        until(() -> server.status(11, "ST003") == 1);
    }

    @Test
    public void scannedCodesMarkKnownPassengersAndFlagUnknownOnes() throws Exception {
        App app = App.signedIn();
        app.startRoute("North Morning");
        // The options menu opens the QR scanner for the running route.
        app.click(R.id.iv_options);
        app.click(R.id.ll_scan_qr);
        app.await(() -> app.screen() instanceof ScanQrFragment);
        ScanQrFragment scanner = (ScanQrFragment) app.screen();

        // A known code marks the passenger on the server and shows the picked-up message.
        scanner.handleResult(new Result("QR-ST002", null, null, null));
        until(() -> server.status(11, "ST002") == 1);
        app.await(() -> ((TextView) app.view(R.id.tv_message)).getText().toString().equals(app.activity.getString(R.string.scan_qr_fragment_picked_up)));

        // An unknown code shows the not-found title where the passenger's name would be.
        scanner.handleResult(new Result("QR-UNKNOWN", null, null, null));
        app.await(() -> ((TextView) app.view(R.id.tv_trackable_name)).getText().toString().equals(app.activity.getString(R.string.scan_qr_fragment_not_found_title)));
    }

    @Test
    public void passengerDetailTakesACommentAndOpensTheCcuRecord() throws Exception {
        App app = App.signedIn();
        app.startRoute("North Morning");
        // Denying sets the status to 3 once the undo window has passed.
        app.row(R.id.lv_trackables, App.trackable("ST001")).findViewById(R.id.tv_deny).performClick();
        app.idle(Duration.ofSeconds(5));
        until(() -> server.status(11, "ST001") == 3);

        app.clickRow(R.id.lv_trackables, App.trackable("ST001"));
        app.await(() -> app.screen() instanceof TrackableDialogFragment);
        // The detail lists three caretakers for ST001.
        assertEquals(3, ((ViewGroup) app.view(R.id.ll_caretakers)).getChildCount());
        app.type(R.id.et_comment, "Not at the stop");
        app.click(R.id.b_send_comment);
        app.await(() -> app.activity.getString(R.string.trackable_dialog_fragment_comment_sent).equals(app.dialogMessage()));
        JsonObject comment = server.state().getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("Not at the stop", comment.get("comment").getAsString());
        assertEquals("EV-TNP", comment.get("abbreviation").getAsString());

        // Closes the comment-sent dialog so the detail accepts another comment.
        app.answer(DialogInterface.BUTTON_POSITIVE);
        // A comment sent just before the detail closes is kept, and nothing more shows.
        app.type(R.id.et_comment, "Still not there");
        // The second comment is sent while the server is slowed and the detail is closed before
        // the answer; the server still stores it, and the app ends on the trackables list.
        server.slow();
        app.click(R.id.b_send_comment);
        app.back();
        server.answered();
        assertEquals(2, server.state().getAsJsonArray("comments").size());
        assertTrue(app.screen() instanceof TrackablesFragment);

        app.clickRow(R.id.lv_trackables, App.trackable("ST001"));
        app.await(() -> app.screen() instanceof TrackableDialogFragment);
        ((Toolbar) app.view(R.id.tb_bar)).getMenu().performIdentifierAction(R.id.i_ccu, 0);
        app.await(() -> app.screen() instanceof CcuFragment && ((ListView) app.view(R.id.lv_access_log)).getAdapter() != null);
        ListAdapter log = ((ListView) app.view(R.id.lv_access_log)).getAdapter();
        assertEquals(1, log.getCount());
        GetCcuInfoResponse.Access access = (GetCcuInfoResponse.Access) log.getItem(0);
        // The one access is titled with the incident string for EV-TNP, the abbreviation the
        // denial produced in the comment record.
        assertEquals(app.activity.getString(R.string.incident_type_ev_tnp), access.getTitle());
        assertNotEquals("error", access.getDateGenerated());
        // The details button reveals the access log rows.
        app.click(R.id.b_details);
        assertTrue(app.row(R.id.lv_access_log, item -> true).isShown());
    }

    @Test
    public void aNoveltyIsOverriddenFromThePassengerDetail() throws Exception {
        // A novelty for ST001 is set up on the server before sign-in, so the passenger detail
        // offers to override it.
        server.call("control/novelty", "{\"code\": \"ST001\", \"novelty\": {\"id\": 7, \"novelty_subtype\": {\"id\": 1, \"fk_novelty_type\": \"NT-AB\", \"name\": \"Absence\"}}}");
        App app = App.signedIn();
        app.startRoute("North Morning");
        app.clickRow(R.id.lv_trackables, App.trackable("ST001"));
        app.await(() -> app.screen() instanceof TrackableDialogFragment);

        // Refused after the detail has closed, the override shows nothing and changes nothing.
        server.slow();
        server.outage(true);
        app.click(R.id.b_override_novelty);
        app.answer(DialogInterface.BUTTON_POSITIVE);
        app.back();
        server.answered();
        server.outage(false);
        // The override that was refused after the detail closed left the single novelty in place.
        assertEquals(1, server.state().getAsJsonObject("novelties").size());

        app.clickRow(R.id.lv_trackables, App.trackable("ST001"));
        app.await(() -> app.screen() instanceof TrackableDialogFragment);
        // Accepted this time, the override clears the passenger's novelty in the app and on the
        // server and hides the button.
        app.click(R.id.b_override_novelty);
        app.answer(DialogInterface.BUTTON_POSITIVE);
        app.await(() -> OnTrackManager.getInstance().getSelectedTrackable().getNovelty() == null);
        assertEquals(0, server.state().getAsJsonObject("novelties").size());
        assertEquals(View.GONE, app.view(R.id.b_override_novelty).getVisibility());
    }
}
