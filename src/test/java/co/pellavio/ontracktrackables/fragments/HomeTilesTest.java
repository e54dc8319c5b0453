/*
 * Opens each home tile from a fresh sign-in and checks the screens it leads to, against a
 * ReplacementServer made for each test. home launches the app, signs in and waits for a user name
 * on the home screen. profile builds on home by picking organization 1 from the profile tile.
 * server.call seeds or replaces server data before a screen loads it. slow and answered hold a
 * reply back, so a screen can be left while its request is still open. state exposes the server's
 * JSON, so the tests can check what the UI stored.
 */
package co.pellavio.ontracktrackables.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.App;
import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.ReplacementServer;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuPeopleResponse;
import co.pellavio.ontracktrackables.databinding.FragmentCcuBinding;
import co.pellavio.ontracktrackables.entities.Announcement;
import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.entities.VehicleEarnings;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home tiles, from MainActivity signed in as the seed driver (two organizations).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {

    @Rule
    public ReplacementServer server = new ReplacementServer();

    private App home() {
        App app = App.launch();
        app.signIn("driver@ontrack.example", "ontrack123");
        // The test waits for the user name as well as HomeFragment, so the signed-in data has
        // loaded before any tile is tapped.
        app.await(() -> app.screen() instanceof HomeFragment && ((TextView) app.view(R.id.tv_user_name)).length() > 0);
        return app;
    }

    private static int count(App app, int listId) {
        ListView list = app.view(listId);
        // A list with no adapter counts as 0, so this can be polled before the list is filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void ownRouteShowsItsPassengersAndOpensOne() {
        App app = home();
        app.click(R.id.rl_my_routes);
        // The row for route schedule 11 must show its code with the "Code: " prefix.
        assertEquals("Code: NOR-AM", ((TextView) app.row(R.id.lv_routes, item -> item instanceof RouteSchedule && ((RouteSchedule) item).getId() == 11).findViewById(R.id.tv_code)).getText().toString());
        // Taps the first row that holds a RouteSchedule.
        app.clickRow(R.id.lv_routes, item -> item instanceof RouteSchedule);
        app.await(() -> app.screen() instanceof MyRouteTrackablesFragment);
        // The opened route schedule must hold three trackables.
        assertEquals(3, OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables().size());

        app.clickRow(R.id.lv_trackables, item -> item instanceof Trackable);
        // A trackable row opens a dialog destination, so the check reads the nav controller's
        // current destination rather than screen().
        assertEquals(R.id.trackableDialogFragment, NavHostFragment.findNavController(app.screen()).getCurrentDestination().getId());
    }

    @Test
    public void ccuSearchAmongSeveralOrganizationsOpensARecord() throws Exception {
        // A novelty for ST001 is seeded on the server before sign-in; the test later opens ST001's
        // record.
        server.call("control/novelty", "{\"code\": \"ST001\", \"novelty\": {\"id\": 7, \"novelty_subtype\": {\"id\": 1, \"fk_novelty_type\": \"NT-AB\", \"name\": \"Absence\"}}}");
        App app = home();
        app.click(R.id.rl_ccu);
        assertTrue(app.screen() instanceof SelectOrganizationFragment);
        // The driver's two organizations are both listed in the chooser.
        assertEquals(2, count(app, R.id.lv_organizations));
        app.clickRow(R.id.lv_organizations, item -> ((Organization) item).getId() == 1);
        assertTrue(app.screen() instanceof CcuSearchFragment);

        // Only students are listed; the employee Tomas Vargas (EM006) is left out.
        app.type(R.id.et_keyword, "");
        ((TextView) app.view(R.id.et_keyword)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty keyword, searched through the IME search action, must list five people.
        app.await(() -> count(app, R.id.lv_people) == 5);
        app.type(R.id.et_keyword, "martinez");
        ((TextView) app.view(R.id.et_keyword)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The lowercase keyword must narrow the list to one person.
        app.await(() -> count(app, R.id.lv_people) == 1);

        // Left before the record arrives, the search stays.
        server.slow();
        // The record is tapped while the server holds its reply.
        app.clickRow(R.id.lv_people, item -> ((GetCcuPeopleResponse.CcuPerson) item).getCode().equals("ST001"));
        app.back();
        // The reply is released only after back, so it arrives after the record screen has been
        // left.
        server.answered();
        assertTrue(app.screen() instanceof CcuSearchFragment);

        // Second open, with the server answering normally.
        app.clickRow(R.id.lv_people, item -> ((GetCcuPeopleResponse.CcuPerson) item).getCode().equals("ST001"));
        assertTrue(app.screen() instanceof CcuFragment);
        // The tapped person's code is carried in the CcuFragmentArgs bundle.
        assertEquals("ST001", CcuFragmentArgs.fromBundle(app.screen().getArguments()).getCode());
        // The binding's data arrives after the screen shows, so the test waits for it before
        // reading the track.
        app.await(() -> DataBindingUtil.<FragmentCcuBinding>getBinding(app.screen().getView()).getData() != null);
        // Sofia is on the second track.
        assertEquals("Track B", DataBindingUtil.<FragmentCcuBinding>getBinding(app.screen().getView()).getData().getTrack());
    }

    @Test
    public void virtualIdShowsTheIssuedQrCode() throws Exception {
        App app = home();
        app.click(R.id.rl_virtual_id);
        app.clickRow(R.id.lv_organizations, item -> ((Organization) item).getId() == 2);
        assertTrue(app.screen() instanceof VirtualIdFragment);
        // The drawable is set only once the QR code has loaded.
        app.await(() -> ((ImageView) app.view(R.id.iv_qr)).getDrawable() != null);
        // The first member of organization 2 now holds a qr_code on the server, so the code was
        // issued by this visit.
        assertTrue(server.state().getAsJsonObject("organizations").getAsJsonObject("2").getAsJsonArray("members").get(0).getAsJsonObject().has("qr_code"));
    }

    private App profile() {
        App app = home();
        app.click(R.id.rl_profile);
        app.clickRow(R.id.lv_organizations, item -> ((Organization) item).getId() == 1);
        // Organization 1 is picked, the same one the CCU test searched in.
        assertTrue(app.screen() instanceof ProfileFragment);
        return app;
    }

    @Test
    public void passwordChangesOnlyWithTheCurrentOne() throws Exception {
        App app = profile();
        app.click(R.id.b_change_password);
        // The change-password dialog is taken as the latest dialog, and its fields are filled
        // directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_old_password)).setText("wrong");
        ((TextView) dialog.findViewById(R.id.et_password)).setText("secret456");
        app.click(R.id.b_change);
        app.await(() -> app.dialogMessage() != null);
        // A wrong current password gives the wrong-password message, and the same dialog is reused
        // below.
        assertEquals(app.activity.getString(R.string.change_password_dialog_fragment_wrong_password), app.dialogMessage());

        ((TextView) dialog.findViewById(R.id.et_old_password)).setText("ontrack123");
        // The same dialog is tried again, now with the right current password.
        dialog.findViewById(R.id.b_change).performClick();
        app.await(() -> app.activity.getString(R.string.change_password_dialog_fragment_changed).equals(app.dialogMessage()));
        // The dialog must close after a successful change.
        assertFalse(dialog.isShowing());
        // The server account must hold the new password.
        assertEquals("secret456", server.state().getAsJsonObject("accounts").getAsJsonObject("driver@ontrack.example").get("password").getAsString());

        // Closed before the answer, the dialog shows nothing more and the change still holds.
        app.answer(Dialog.BUTTON_POSITIVE);
        // A second change is made, starting from the password that was just set.
        app.click(R.id.b_change_password);
        Dialog again = ShadowDialog.getLatestDialog();
        ((TextView) again.findViewById(R.id.et_old_password)).setText("secret456");
        ((TextView) again.findViewById(R.id.et_password)).setText("secret789");
        server.slow();
        // The click sends while the server is slow, and the cancel that follows closes the dialog
        // before any reply.
        again.findViewById(R.id.b_change).performClick();
        again.cancel();
        app.idle(Duration.ZERO);
        server.answered();
        // The late reply still stored the newer password.
        assertEquals("secret789", server.state().getAsJsonObject("accounts").getAsJsonObject("driver@ontrack.example").get("password").getAsString());
    }

    @Test
    public void vehicleEarningsAreListed() {
        App app = profile();
        app.click(R.id.b_my_earnings);
        assertTrue(app.screen() instanceof MyVehicleEarningsFragment);
        // Vehicle earnings load after the screen opens, so the test polls until there are two
        // rows.
        app.await(() -> count(app, R.id.lv_my_vehicle_earnings) == 2);
        assertEquals("ABC123", ((VehicleEarnings) ((ListView) app.view(R.id.lv_my_vehicle_earnings)).getItemAtPosition(0)).getPlate());
    }

    @Test
    public void pickedPictureIsUploaded() throws Exception {
        App app = profile();
        Uri uri = Uri.parse("content://media/picture.jpg");
        // The content URI is backed by the bytes of "picture", so the app can read the picked
        // file.
        shadowOf(app.activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("picture".getBytes()));
        app.click(R.id.iv_edit_image);
        // The picker intent that was started is answered with RESULT_OK and the URI, as a gallery
        // would answer it.
        shadowOf(app.activity).receiveResult(shadowOf(app.activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));

        // The user's image path is set once the upload has been answered.
        app.await(() -> OnTrackManager.getInstance().getSelectedOrganization().getUser().getImage() != null);
        String path = OnTrackManager.getInstance().getSelectedOrganization().getUser().getImage();
        assertEquals(path, server.state().getAsJsonObject("people").getAsJsonObject("101").get("image").getAsString());
        // The stored file name is the part of the path after the last slash.
        String name = path.substring(path.lastIndexOf('/') + 1);
        // The server keeps the upload Base64-encoded, and decoding it must give back the original
        // bytes.
        assertEquals("picture", new String(Base64.getDecoder().decode(server.state().getAsJsonObject("images").get(name).getAsString())));
    }

    @Test
    public void announcementsAreListedOrTheEmptyNoticeShows() throws Exception {
        App app = home();
        app.click(R.id.rl_announcements);
        app.await(() -> count(app, R.id.lv_announcements) == 1);
        assertEquals("Welcome", ((Announcement) ((ListView) app.view(R.id.lv_announcements)).getItemAtPosition(0)).getTitle());
        // With an announcement present, the empty notice stays hidden.
        assertEquals(View.GONE, app.view(R.id.tv_no_announcements).getVisibility());

        // The server's answer is replaced with an empty list. Back and reopen make the screen load
        // again.
        server.call("control/announcements", "{\"announcements\": []}");
        app.back();
        app.click(R.id.rl_announcements);
        app.await(() -> app.view(R.id.tv_no_announcements).getVisibility() == View.VISIBLE);
        assertEquals(0, count(app, R.id.lv_announcements));
    }

    @Test
    public void inTrainingModeMarkingAPassengerSendsNothing() throws Exception {
        App app = home();
        app.click(R.id.rl_training);
        app.click(R.id.sw_training);
        // The switch sets the flag that OnTrackManager reads.
        assertTrue(OnTrackManager.isTrainingModeEnabled());
        app.back();
        app.await(() -> app.screen() instanceof HomeFragment);

        app.click(R.id.b_start_routes);
        app.clickRow(R.id.lv_routes, item -> item instanceof RouteSchedule);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        app.await(() -> app.screen() instanceof CheckVehicleFragment);
        app.click(R.id.b_yes);
        app.await(() -> app.screen() instanceof AttendanceFragment);
        ListView attendance = app.view(R.id.lv_trackables);
        // The start-route button is in the attendance list's last row, which is built directly
        // through the adapter.
        attendance.getAdapter().getView(attendance.getCount() - 1, null, attendance).findViewById(R.id.b_start_route).performClick();
        app.await(() -> app.screen() instanceof TrackablesFragment);

        ListView list = app.view(R.id.lv_trackables);
        int row = 0;
        while (!(list.getItemAtPosition(row) instanceof Trackable)) row++;
        Trackable trackable = (Trackable) list.getItemAtPosition(row);
        list.getAdapter().getView(row, null, list).findViewById(R.id.tv_confirm).performClick();
        // 6 s lets the 5 s window pass, so the mark is settled.
        app.idle(Duration.ofSeconds(6));
        // The passenger's status changes on the device, yet the server's event list stays empty.
        assertNotEquals(Trackable.TrackableStatus.UNDEFINED, trackable.getStatus());
        assertEquals(0, server.state().getAsJsonArray("events").size());
    }

    @Test
    public void helpOpensTheChat() {
        App app = home();
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // A package is installed so that the help tile has a chat app to open.
        shadowOf(app.activity.getPackageManager()).installPackage(whatsapp);
        app.click(R.id.rl_help);
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The view intent must carry the chat link with an empty phone number.
        assertEquals("https://api.whatsapp.com/send?phone=", intent.getDataString());
    }
}
