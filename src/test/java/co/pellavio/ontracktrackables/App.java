package co.pellavio.ontracktrackables;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.fragments.AttendanceFragment;
import co.pellavio.ontracktrackables.fragments.CheckVehicleFragment;
import co.pellavio.ontracktrackables.fragments.HomeFragment;
import co.pellavio.ontracktrackables.fragments.TrackablesFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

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

    /** Waits for the home screen with the user's data loaded. */
    public void awaitHome() {
        await(() -> screen() instanceof HomeFragment && ((TextView) view(R.id.tv_user_name)).length() > 0);
    }

    /**
     * From the loaded home screen to the route's attendance: start routes, more routes, the route,
     * and own vehicle where asked.
     */
    public void openRoute(int routeScheduleId) {
        awaitHome();
        click(R.id.b_start_routes);
        click(R.id.b_show_more_routes);
        ListView routes = view(R.id.lv_routes);
        for (int i = 0; i < routes.getCount(); i++) {
            if (routes.getItemAtPosition(i) instanceof RouteSchedule && ((RouteSchedule) routes.getItemAtPosition(i)).getId() == routeScheduleId) {
                routes.performItemClick(null, i, i);
            }
        }
        await(() -> screen() instanceof CheckVehicleFragment || screen() instanceof AttendanceFragment);
        if (screen() instanceof CheckVehicleFragment) click(R.id.b_yes);
        await(() -> screen() instanceof AttendanceFragment);
    }

    /** Opens the route and starts it with the button of the attendance list's last row. */
    public void startRoute(int routeScheduleId) {
        openRoute(routeScheduleId);
        clickInRow(R.id.lv_trackables, ((ListView) view(R.id.lv_trackables)).getCount() - 1, R.id.b_start_route);
        await(() -> screen() instanceof TrackablesFragment);
    }

    /** Clicks a view of a list's row, as the list shows that row. */
    public void clickInRow(int listId, int position, int viewId) {
        ListView list = view(listId);
        list.getAdapter().getView(position, null, list).findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
