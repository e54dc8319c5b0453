/*
 * Opens one option of a started route per test and checks the screen and what the
 * ReplacementServer stored. Each test begins with North Afternoon started and its options open.
 * icon reads back which drawable resource an ImageView was set from. lastReport takes the newest
 * entry of the server's reports array.
 */
package co.pellavio.ontracktrackables.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import co.pellavio.ontracktrackables.App;
import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.ReplacementServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the options of a started route: diagnostics, route and health reports, a date's
 * incidents and street reports.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteOptionsTest {

    @Rule
    public ReplacementServer server = new ReplacementServer();

    private App app;

    /**
     * This runs before every test, so each one starts on an open options menu. Any test that comes
     * back to the menu has to tap iv_options again.
     */
    @Before
    public void startRoute() {
        app = App.signedIn();
        app.startRoute("North Afternoon");
        app.click(R.id.iv_options);
    }

    @Test
    public void diagnosticsShowsInternetServerAndTheVehiclesLastPoint() throws Exception {
        // The vehicle's device has sent no point yet: the GPS row waits, the others answer.
        app.click(R.id.ll_diagnostics);
        // With no device point yet, the internet and server probes finish while the GPS row still
        // spins.
        app.await(() -> app.view(R.id.pb_internet).getVisibility() == View.GONE && app.view(R.id.pb_server).getVisibility() == View.GONE);
        assertEquals(R.drawable.ic_ok, icon(R.id.iv_server));
        assertEquals(View.VISIBLE, app.view(R.id.pb_gps_status).getVisibility());
        app.click(R.id.b_done);

        app.click(R.id.iv_options);
        // A point is posted for the vehicle's device, so the next diagnostics run can settle the
        // GPS row.
        server.call("control/device_point", "{\"imei\": \"860000000000001\", \"latitude\": 4.66, \"longitude\": -74.06}");
        app.click(R.id.ll_diagnostics);
        app.await(() -> app.view(R.id.pb_internet).getVisibility() == View.GONE && app.view(R.id.pb_gps_status).getVisibility() == View.GONE);

        assertEquals(R.drawable.ic_ok, icon(R.id.iv_internet));
        assertEquals(R.drawable.ic_ok, icon(R.id.iv_server));
        assertEquals(R.drawable.ic_ok, icon(R.id.iv_gps_status));

        // Closed before the probes answer, the screen is left alone.
        app.click(R.id.b_done);
        app.click(R.id.iv_options);
        // The reply is held back so the screen can be closed while the probes are still open.
        server.slow();
        app.click(R.id.ll_diagnostics);
        app.click(R.id.b_done);
        server.answered();
        // The exact class must be TrackablesFragment, the route list the options were opened from.
        assertEquals(TrackablesFragment.class, app.screen().getClass());
    }

    @Test
    public void aRouteReportWithAPassengerIsStored() throws Exception {
        app.click(R.id.ll_reports);
        ((RadioGroup) app.view(R.id.rg_route_events)).check(15);
        // A route-event radio id is checked directly before the message is typed.
        app.type(R.id.et_message, "Stood up while moving");
        app.click(R.id.b_send_report);
        app.await(() -> app.dialogMessage() != null);

        assertEquals(app.activity.getString(R.string.reports_fragment_report_sent), app.dialogMessage());
        JsonObject report = lastReport();
        assertEquals("RE-BEH", report.get("abbreviation").getAsString());
        assertEquals("Stood up while moving", report.get("message").getAsString());
        // The report is attached to ST001 as well as carrying the event's abbreviation and
        // message.
        assertEquals("ST001", report.get("code").getAsString());
    }

    @Test
    public void aHealthReportIsStored() throws Exception {
        app.click(R.id.ll_reports);
        // The health option stores a health report type instead of a route-event abbreviation.
        app.click(R.id.rb_otc);
        app.type(R.id.et_message, "38.5 degrees");
        app.click(R.id.b_send_report);
        app.await(() -> app.dialogMessage() != null);

        assertEquals(app.activity.getString(R.string.reports_fragment_report_sent), app.dialogMessage());
        JsonObject report = lastReport();
        assertEquals("1", report.get("fk_health_report_type").getAsString());
        assertEquals("38.5 degrees", report.get("message").getAsString());
        assertEquals("ST001", report.get("code").getAsString());
    }

    @Test
    public void anEmptyMessageIsRefusedAndAnErrorAnswerLeavesNoOverlay() throws Exception {
        app.click(R.id.ll_reports);
        ((RadioGroup) app.view(R.id.rg_route_events)).check(16);
        app.click(R.id.b_send_report);
        // An empty message sets an error on the field, and nothing is sent.
        assertEquals(app.activity.getString(R.string.reports_fragment_empty_message), ((TextView) app.view(R.id.et_message)).getError());
        assertEquals(0, server.state().getAsJsonArray("reports").size());

        server.outage(true);
        app.type(R.id.et_message, "Detour");
        app.click(R.id.b_send_report);
        app.await(() -> app.dialogMessage() != null);
        // A failed send shows the internal-error message.
        assertEquals(app.activity.getString(R.string.ws_internal_error_message), app.dialogMessage());
        // The loading overlay must be hidden again after the error.
        assertEquals(View.GONE, app.view(R.id.pb_loading).getVisibility());
    }

    @Test
    public void todaysIncidentsAreListed() throws Exception {
        app.click(R.id.ll_notifications);
        // The list is filled after the screen shows, so the test waits for its adapter.
        app.await(() -> ((AdapterView<?>) app.view(R.id.lv_incidents)).getAdapter() != null);

        assertEquals(1, ((AdapterView<?>) app.view(R.id.lv_incidents)).getCount());
        assertEquals(View.GONE, app.view(R.id.tv_no_incidents).getVisibility());
    }

    @Test
    public void aStreetReportIsStored() throws Exception {
        app.click(R.id.ll_street_reports);
        // Taps the first item of the street-report grid.
        app.clickRow(R.id.gv_street_reports, item -> true);
        app.await(() -> app.dialogMessage() != null);

        assertEquals(app.activity.getString(R.string.reports_fragment_report_sent), app.dialogMessage());
        JsonArray reports = server.state().getAsJsonArray("street_reports");
        assertEquals("SR-POT", reports.get(0).getAsJsonObject().get("abbreviation").getAsString());
        // The report is stored against the started route's foreign key.
        assertEquals("2", reports.get(0).getAsJsonObject().get("fk_route").getAsString());
    }

    private int icon(int id) {
        // Reports the drawable resource id that the ImageView's drawable was created from.
        return shadowOf(((ImageView) app.view(id)).getDrawable()).getCreatedFromResId();
    }

    private JsonObject lastReport() throws Exception {
        JsonArray reports = server.state().getAsJsonArray("reports");
        // Takes the newest entry; throws if the server holds no report.
        return reports.get(reports.size() - 1).getAsJsonObject();
    }
}
