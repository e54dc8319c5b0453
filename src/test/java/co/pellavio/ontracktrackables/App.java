package co.pellavio.ontracktrackables;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.pellavio.ontracktrackables.adapters.AttendanceTrackablesAdapter;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.fragments.AttendanceFragment;
import co.pellavio.ontracktrackables.fragments.CheckVehicleFragment;
import co.pellavio.ontracktrackables.fragments.HomeFragment;
import co.pellavio.ontracktrackables.fragments.RoutesFragment;
import co.pellavio.ontracktrackables.fragments.TrackablesFragment;

import com.acs.smartcard.Reader;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app as Android starts it: MainActivity launched by Robolectric, and the steps a person takes
 * on it.
 */
public class App {

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    private App(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Launches MainActivity and lets the splash decide where to go. */
    public static App launch() {
        // The device plays every sound the app asks for.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        App app = new App(Robolectric.buildActivity(MainActivity.class).setup());
        app.idle(Duration.ofMillis(1600));
        return app;
    }

    /** The screen shown by the navigation host: a dialog destination on top, or else the primary one. */
    public Fragment screen() {
        FragmentManager fragments = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager();
        List<Fragment> shown = fragments.getFragments();
        Fragment top = shown.isEmpty() ? null : shown.get(shown.size() - 1);
        return top instanceof DialogFragment ? top : fragments.getPrimaryNavigationFragment();
    }

    public void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper until the condition holds. */
    public void await(java.util.function.BooleanSupplier condition) {
        ReplacementServer.await(condition);
    }

    /** The view with that id on the top dialog, or else on a dialog screen, or else on the activity. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null && screen() instanceof DialogFragment && ((DialogFragment) screen()).getDialog() != null) {
            view = ((DialogFragment) screen()).getDialog().findViewById(id);
        }
        return (T) (view != null ? view : activity.findViewById(id));
    }

    public void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** The message of the dialog on top, or null when none shows. */
    public String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the alert dialog on top. */
    public void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void signIn(String email, String password) {
        type(R.id.et_user_name, email);
        type(R.id.et_password, password);
        click(R.id.b_login);
    }

    /** Launches the app and signs the seed driver in, up to the loaded home screen. */
    public static App signedIn() {
        App app = launch();
        app.signIn("driver@ontrack.example", "ontrack123");
        app.awaitHome();
        return app;
    }

    /** From home: the routes list with every route shown, and the route with that name opened. */
    public void openRoute(String name) {
        click(R.id.b_start_routes);
        await(() -> screen() instanceof RoutesFragment);
        click(R.id.b_show_more_routes);
        clickRow(R.id.lv_routes, item -> item instanceof RouteSchedule && ((RouteSchedule) item).getRoute().getName().equals(name));
    }

    /** From home: opens the route and goes on to its attendance, confirming the vehicle where asked. */
    public void openAttendance(String name) {
        openRoute(name);
        await(() -> screen() instanceof CheckVehicleFragment || screen() instanceof AttendanceFragment);
        if (screen() instanceof CheckVehicleFragment) click(R.id.b_yes);
        await(() -> screen() instanceof AttendanceFragment);
    }

    /** From home: opens the route, confirms its vehicle and starts it from attendance. */
    public void startRoute(String name) {
        openAttendance(name);
        row(R.id.lv_trackables, AttendanceTrackablesAdapter.ACTIONS::equals).findViewById(R.id.b_start_route).performClick();
        await(() -> screen() instanceof TrackablesFragment);
    }

    /** Taps the row of a list whose item passes the test, once the list holds one. */
    public void clickRow(int listId, Predicate<Object> item) {
        AdapterView<?> list = view(listId);
        int position = awaitPosition(list, item);
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list whose item passes the test, scrolled into view. */
    public View row(int listId, Predicate<Object> item) {
        AdapterView<?> list = view(listId);
        int position = awaitPosition(list, item);
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private int awaitPosition(AdapterView<?> list, Predicate<Object> item) {
        int[] position = {-1};
        await(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (item.test(list.getAdapter().getItem(i))) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        });
        return position[0];
    }

    /** The position of the first item of a list that matches, or -1. */
    public int position(int listId, Predicate<Object> item) {
        AdapterView<?> list = view(listId);
        for (int i = 0; i < list.getCount(); i++) {
            if (item.test(list.getItemAtPosition(i))) return i;
        }
        return -1;
    }

    /** A list item that is the passenger with that code. */
    public static Predicate<Object> trackable(String code) {
        return item -> item instanceof Trackable && ((Trackable) item).getCode().equals(code);
    }

    /** Waits for the home screen with the user's data loaded. */
    public void awaitHome() {
        await(() -> screen() instanceof HomeFragment && ((TextView) view(R.id.tv_user_name)).length() > 0);
    }

    public void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plugs in the ACS USB card reader (vendor 1839, product 8704), allowed or not yet allowed. */
    public static UsbDevice attachCardReader(boolean permission) {
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 1839, 8704, 0, 0, 0, "ACS", "ACR122U", "1.0", new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, permission);
        return device;
    }

    /**
     * Holds a card to the reader: block 0 starts with the UID; blocks 4-6 and 8-10 hold a 7-byte
     * header (byte 1: length less 2) and the zero-ended fields, the first four with 4 trailing
     * bytes, as MainActivity reads them.
     */
    public void presentCard(int uid, String code, String organization, String firstName, String lastName, String type) {
        byte[] fields = (code + "####\0" + organization + "####\0" + firstName + "####\0" + lastName + "####\0" + type + "\0").getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[96];
        System.arraycopy(fields, 0, data, 7, fields.length);
        data[1] = (byte) (fields.length + 5);
        byte[][] blocks = new byte[11][];
        blocks[0] = ByteBuffer.allocate(16).putInt(uid).array();
        for (int i = 0; i < 6; i++) {
            blocks[i < 3 ? 4 + i : 5 + i] = Arrays.copyOfRange(data, 16 * i, 16 * i + 16);
        }
        Reader.present(blocks);
    }

    /**
     * Android's part for a service of the app, which Robolectric leaves to the test: binds to that
     * service get the binder of the returned instance.
     */
    public static <T extends Service> ServiceController<T> bindable(Class<T> type) {
        ServiceController<T> controller = Robolectric.buildService(type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), controller.get().onBind(intent));
        return controller;
    }

    /** Runs the service as Android does once the app has started it: created, then its start. */
    public static <T extends Service> T start(ServiceController<T> controller) {
        Intent started = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (intent.getComponent().getClassName().equals(controller.get().getClass().getName())) started = intent;
        }
        if (started == null) throw new AssertionError("the app did not start " + controller.get().getClass().getSimpleName());
        return controller.withIntent(started).create().startCommand(0, 1).get();
    }
}
