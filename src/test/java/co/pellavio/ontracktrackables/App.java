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

import androidx.fragment.app.Fragment;

import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.fragments.AttendanceFragment;
import co.pellavio.ontracktrackables.fragments.CheckVehicleFragment;
import co.pellavio.ontracktrackables.fragments.HomeFragment;
import co.pellavio.ontracktrackables.fragments.TrackablesFragment;

import com.acs.smartcard.Reader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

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
        // The device plays the app's sounds.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        App app = new App(Robolectric.buildActivity(MainActivity.class).setup());
        app.idle(Duration.ofMillis(1600));
        return app;
    }

    /** The screen shown by the navigation host. */
    public Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Runs the main looper until the condition holds. */
    public void await(java.util.function.BooleanSupplier condition) {
        ReplacementServer.await(condition);
    }

    /** The view with that id on the top dialog, or else on the activity. */
    @SuppressWarnings("unchecked")
    public <T extends View> T view(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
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

    public void signIn(String email, String password) {
        type(R.id.et_user_name, email);
        type(R.id.et_password, password);
        click(R.id.b_login);
    }

    /** The row view at that position of a list, as its adapter makes it. */
    public View row(int listId, int position) {
        AdapterView<?> list = view(listId);
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a row of a list, as the list does when the person taps it. */
    public void tapRow(int listId, int position) {
        AdapterView<?> list = view(listId);
        list.performItemClick(row(listId, position), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of a row of a list, such as a row's confirm button. */
    public void clickInRow(int listId, int position, int id) {
        row(listId, position).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The position of the first item of a list that matches, or -1. */
    public int position(int listId, java.util.function.Predicate<Object> item) {
        AdapterView<?> list = view(listId);
        for (int i = 0; i < list.getCount(); i++) {
            if (item.test(list.getItemAtPosition(i))) return i;
        }
        return -1;
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE, ...) of the alert dialog on top. */
    public void answer(int which) {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in as the seed's driver and starts the named route of today: routes list, own vehicle
     * (yes), attendance, start.
     */
    public void startRoute(String routeName) {
        openRoute(routeName);
        clickInRow(R.id.lv_trackables, ((AdapterView<?>) view(R.id.lv_trackables)).getCount() - 1, R.id.b_start_route);
        await(() -> screen() instanceof TrackablesFragment);
    }

    /**
     * Signs in as the seed's driver and opens the named route of today up to its attendance:
     * routes list and own vehicle (yes) where the route asks for it.
     */
    public void openRoute(String routeName) {
        signIn("driver@ontrack.example", "ontrack123");
        awaitHome();
        click(R.id.b_start_routes);
        click(R.id.b_show_more_routes);
        tapRow(R.id.lv_routes, position(R.id.lv_routes, item -> item instanceof RouteSchedule && ((RouteSchedule) item).getRoute().getName().equals(routeName)));
        await(() -> screen() instanceof CheckVehicleFragment || screen() instanceof AttendanceFragment);
        if (screen() instanceof CheckVehicleFragment) click(R.id.b_yes);
        await(() -> screen() instanceof AttendanceFragment);
    }

    /** Waits for the home screen with the user's data loaded. */
    public void awaitHome() {
        await(() -> screen() instanceof HomeFragment && ((TextView) view(R.id.tv_user_name)).length() > 0);
    }

    /** Taps the first row of a list whose item passes the test. */
    public void clickItem(int listId, java.util.function.Predicate<Object> which) {
        int position = position(listId, which);
        if (position < 0) throw new AssertionError("no such row");
        tapRow(listId, position);
    }

    public void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plugs in the USB card reader MainActivity looks for, with permission; before launch. */
    public static void attachCardReader() {
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 1839, 8704, 0, 0, 0, "ACS", "ACR122U", "1.0", new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, true);
    }

    /**
     * Holds a card on the reader: the UID in block 0 and, in blocks 4-6 and 8-10, the length byte
     * and from byte 7 the zero-ended fields code, organization, first and last name (each followed
     * by 4 bytes the reader drops) and type.
     */
    public void presentCard(String uid, String code, int organization, String firstName, String lastName, int type) {
        String fields = code + "####\0" + organization + "####\0" + firstName + "####\0" + lastName + "####\0" + type + "\0";
        byte[] data = new byte[96];
        byte[] bytes = fields.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, data, 7, bytes.length);
        data[1] = (byte) (7 + bytes.length - 2);
        byte[][] blocks = new byte[11][];
        blocks[0] = new byte[16];
        for (int i = 0; i < 4; i++) blocks[0][i] = (byte) Integer.parseInt(uid.substring(2 * i, 2 * i + 2), 16);
        int[] numbers = {4, 5, 6, 8, 9, 10};
        for (int i = 0; i < numbers.length; i++) blocks[numbers[i]] = Arrays.copyOfRange(data, 16 * i, 16 * i + 16);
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
