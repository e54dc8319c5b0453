/*
 * Each test signs in, starts route "North Afternoon" and opens the extra passengers screen through
 * the trackables options. It then adds a person by one path and checks the result in two places:
 * the server's state from its control endpoint, and the route's list after assertListedOnRoute
 * goes back to the trackables screen and reloads. Server answers arrive on network threads, so
 * every wait goes through app.await rather than a single idle. One test turns on a server outage
 * to leave a failed add, which is then retried from the trackables screen's error list.
 */
package co.pellavio.ontracktrackables.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.pellavio.ontracktrackables.App;
import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.ReplacementServer;
import co.pellavio.ontracktrackables.entities.AdditionalPassenger;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Additional passengers, from the trackables screen's options, added from the
 * organization's people, typed in, by NFC card and by QR scan; each is then on the server and, once
 * the route is reloaded from it, in the route's list.
 */
@RunWith(RobolectricTestRunner.class)
public class AdditionalPassengersTest {

    /**
     * The rule starts a new server process for each test, so each state check sees only that
     * test's adds.
     */
    @Rule
    public ReplacementServer server = new ReplacementServer();

    @Test
    public void searchPeopleAndAddOne() throws Exception {
        App app = openExtraPassengers();
        app.click(R.id.ll_all_passengers);
        app.type(R.id.et_search, "Samuel");
        app.click(R.id.b_search);
        // The search is awaited until exactly one row is listed, so accepting any row picks that
        // person.
        app.await(() -> ((ListView) app.view(R.id.lv_people)).getAdapter().getCount() == 1);
        app.clickRow(R.id.lv_people, item -> true);
        addAndAccept(app);
        // A trackable found by search is stored on the server as an additional trackable.
        assertTrue(addedTrackable("ST004"));

        // A member of the organization, not a trackable, is added by person id.
        app.type(R.id.et_search, "Gomez");
        app.click(R.id.b_search);
        app.await(() -> ((ListView) app.view(R.id.lv_people)).getAdapter().getCount() == 1);
        app.clickRow(R.id.lv_people, item -> true);
        addAndAccept(app);
        // A plain member is stored with fk_person as a number and person_id as the same id in a
        // string.
        assertTrue(additionalPassengers().contains("\"fk_person\":101,\"person_id\":\"101\",\"full_name\":\"Laura Gomez\""));
        assertListedOnRoute(app, "Samuel Torres");
        assertListedOnRoute(app, "Laura Gomez");
    }

    @Test
    public void typeAnOutsiderInNotWithoutANameAndNotTwice() throws Exception {
        App app = openExtraPassengers();
        app.click(R.id.ll_external_passenger);
        app.type(R.id.et_id, "X-77");
        app.click(R.id.b_add);
        // Without a name, add shows the blank-field error on the name field, and the test goes on
        // from that screen.
        assertEquals(app.activity.getString(R.string.blank_field), ((TextInputLayout) app.view(R.id.til_name)).getError());

        app.type(R.id.et_name, "Rosa Perez");
        addAndAccept(app);
        assertTrue(additionalPassengers().contains("\"person_id\":\"X-77\",\"full_name\":\"Rosa Perez\""));

        app.click(R.id.ll_external_passenger);
        app.type(R.id.et_id, "X-77");
        app.type(R.id.et_name, "Rosa Perez");
        app.click(R.id.b_add);
        app.await(() -> app.dialogMessage() != null);
        // The same id and name a second time are refused with an already-added dialog; button1
        // dismisses it.
        assertEquals(app.activity.getString(R.string.additional_passenger_information_fragment_already_added), app.dialogMessage());
        app.click(android.R.id.button1);
        assertListedOnRoute(app, "Rosa Perez");
    }

    @Test
    public void addByPresentedCard() throws Exception {
        // The card reader is attached before the app is opened.
        App.attachCardReader(true);
        App app = openExtraPassengers();
        app.click(R.id.ll_nfc);
        // The arguments are uid, code, organization id, first name, last name and type, in the
        // order of the launcher's card step.
        app.presentCard(0x0A1B2C3D, "EM006", "1", "Tomas", "Vargas", "1");
        // A card adds the passenger directly, so the test waits for the return to the passengers
        // screen rather than using addAndAccept.
        app.await(() -> app.screen() instanceof AdditionalPassengersFragment);
        assertTrue(addedTrackable("EM006"));
        assertListedOnRoute(app, "Tomas Vargas");
    }

    @Test
    public void addByScannedCode() throws Exception {
        App app = openExtraPassengers();
        app.click(R.id.ll_scan);
        ((ScanAdditionalPassengerFragment) app.screen()).handleResult(new Result("QR-ST005", null, null, BarcodeFormat.QR_CODE));
        app.await(() -> app.screen() instanceof AdditionalPassengerInformationFragment);
        // The name field is filled in from the scanned code before anything is added.
        assertEquals("Isabella Rojas", ((TextView) app.view(R.id.et_name)).getText().toString());
        addAndAccept(app);
        assertTrue(addedTrackable("ST005"));
        assertListedOnRoute(app, "Isabella Rojas");
    }

    @Test
    public void aFailedAddIsKeptAndRetriedFromTheTrackablesScreen() throws Exception {
        App.attachCardReader(true);
        App app = openExtraPassengers();
        app.click(R.id.ll_nfc);
        // With the outage on, the card add fails and a dialog appears; the outage is lifted before
        // the retry.
        server.outage(true);
        app.presentCard(0x0A1B2C3D, "EM006", "1", "Tomas", "Vargas", "1");
        app.await(() -> app.dialogMessage() != null);
        server.outage(false);
        backToRoute(app);

        // The failed add is kept, and the trackables screen shows the error selector with one row.
        assertEquals(View.VISIBLE, app.view(R.id.rl_errors_selector).getVisibility());
        app.click(R.id.rl_errors_selector);
        ListView errors = app.view(R.id.lv_errors);
        assertEquals(1, errors.getCount());
        app.clickRow(R.id.lv_errors, item -> true);
        // Tapping the row retries the add; once it succeeds the selector hides.
        app.await(() -> app.view(R.id.rl_errors_selector).getVisibility() == View.GONE);
        assertTrue(addedTrackable("EM006"));
        assertListedOnRoute(app, "Tomas Vargas");
    }

    private App openExtraPassengers() {
        App app = App.signedIn();
        app.startRoute("North Afternoon");
        app.click(R.id.iv_options);
        app.click(R.id.ll_extra_passengers);
        return app;
    }

    /** Adds the passenger on the information screen and accepts the answer, back where it came from. */
    private void addAndAccept(App app) {
        app.click(R.id.b_add);
        app.await(() -> app.dialogMessage() != null);
        assertEquals(app.activity.getString(R.string.additional_passenger_information_fragment_added), app.dialogMessage());
        app.click(android.R.id.button1);
        app.await(() -> !(app.screen() instanceof AdditionalPassengerInformationFragment));
    }

    /** Whether the server holds that trackable as an additional passenger of the route. */
    private boolean addedTrackable(String code) throws Exception {
        // Matches on the serialized state, so it depends on the server writing these three keys
        // together in this order, with stop number 1000 and the additional flag set.
        return server.state().toString().contains("\"code\":\"" + code + "\",\"stop_number\":1000,\"additional\":true");
    }

    private String additionalPassengers() throws Exception {
        // The selected route schedule's id is the key under route_schedules in the server state.
        int id = OnTrackManager.getInstance().getSelectedRouteSchedule().getId();
        JsonObject rs = server.state().getAsJsonObject("route_schedules").getAsJsonObject(String.valueOf(id));
        return rs.getAsJsonArray("additional_passengers").toString();
    }

    private void backToRoute(App app) {
        while (!(app.screen() instanceof TrackablesFragment)) {
            app.activity.getOnBackPressedDispatcher().onBackPressed();
            // Each back press is followed by 100 ms of looper time so the fragment change takes
            // effect before the screen is checked again.
            app.idle(java.time.Duration.ofMillis(100));
        }
    }

    /** Back on the trackables screen, reloaded from the server, its list shows that name. */
    private void assertListedOnRoute(App app, String name) {
        backToRoute(app);
        ((TrackablesFragment) app.screen()).refreshInformation(false);
        app.await(() -> {
            ListView list = app.view(R.id.lv_trackables);
            for (int i = 0; i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                // The list mixes trackables and additional passengers, and a full-name match on
                // either kind counts.
                if (item instanceof Trackable && ((Trackable) item).getFullName().equals(name)) return true;
                if (item instanceof AdditionalPassenger && ((AdditionalPassenger) item).getFullName().equals(name)) return true;
            }
            return false;
        });
    }
}
