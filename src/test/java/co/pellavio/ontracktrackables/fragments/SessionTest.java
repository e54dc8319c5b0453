/*
 * Checks the session flow: the first screen is chosen by the stored session, sign-in is refused
 * for blank fields, a wrong password and an inactive user, a password reset is answered, home
 * shows the user and version, and logout removes the token. Most tests launch through App against
 * a new ReplacementServer, and one builds MainActivity directly so it can be recreated while the
 * splash is showing.
 */
package co.pellavio.ontracktrackables.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.Navigation;

import co.pellavio.ontracktrackables.App;
import co.pellavio.ontracktrackables.MainActivity;
import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.ReplacementServer;
import co.pellavio.ontracktrackables.managers.SharedPreferencesManager;

import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The splash decides by the stored session, sign in with its error answers, password
 * reset, home and logout.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Rule
    public ReplacementServer server = new ReplacementServer();

    @Test
    public void signInShowsHomeAndLogoutForgetsTheSession() {
        App app = App.launch();
        assertTrue(app.screen() instanceof LoginFragment);

        app.signIn("driver@ontrack.example", "ontrack123");
        // The user name is filled in after home appears, so the test waits for both before reading
        // it.
        app.await(() -> app.screen() instanceof HomeFragment && ((TextView) app.view(R.id.tv_user_name)).length() > 0);
        assertEquals("Laura Gomez", ((TextView) app.view(R.id.tv_user_name)).getText().toString());
        assertEquals("v1.3.7", ((TextView) app.view(R.id.tv_version)).getText().toString());

        app.click(R.id.rl_logout);
        app.await(() -> app.screen() instanceof LoginFragment);
        // Logging out removes the stored token, so the next launch would show the login screen.
        assertFalse(SharedPreferencesManager.hasSharedPreference("SESSION_TOKEN"));
    }

    @Test
    public void turningTheDeviceOnTheSplashStillLeadsToTheLogin() {
        // Recreating the activity is how a rotation during the splash is run.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        // The splash only moves on after time passes on the main looper, so 1.6 seconds are run
        // before the destination is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // With no App wrapping this activity, the current screen is read from the NavController.
        assertEquals(R.id.loginFragment, Navigation.findNavController(controller.get(), R.id.nav_host_fragment).getCurrentDestination().getId());
    }

    @Test
    public void storedSessionGoesStraightHome() {
        // The token's value is never checked on this path; having both keys set is enough for the
        // launch to show home.
        SharedPreferencesManager.setSharedPreference("SESSION_TOKEN", "token");
        SharedPreferencesManager.setSharedPreference("USER_LOGIN", "driver@ontrack.example");
        App app = App.launch();
        assertTrue(app.screen() instanceof HomeFragment);
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        App app = App.launch();
        // A blank field is flagged on its own input layout right away, with no wait for the
        // server.
        app.signIn("", "ontrack123");
        assertEquals(app.activity.getString(R.string.blank_field), ((TextInputLayout) app.view(R.id.til_user_name)).getError());

        app.signIn("driver@ontrack.example", "");
        assertEquals(app.activity.getString(R.string.blank_field), ((TextInputLayout) app.view(R.id.til_password)).getError());

        // Only a request with both fields filled reaches the server, whose refusal shows as a
        // dialog while the app stays on login.
        app.signIn("driver@ontrack.example", "wrong");
        app.await(() -> app.dialogMessage() != null);
        assertEquals(app.activity.getString(R.string.login_fragment_wrong_credentials_message), app.dialogMessage());
        assertTrue(app.screen() instanceof LoginFragment);
    }

    @Test
    public void inactiveUserIsToldSo() {
        App app = App.launch();
        app.signIn("inactive@ontrack.example", "ontrack123");
        app.await(() -> app.dialogMessage() != null);
        assertEquals(app.activity.getString(R.string.login_fragment_user_not_active_message), app.dialogMessage());
    }

    @Test
    public void passwordResetIsAnswered() {
        App app = App.launch();
        // The reset is requested for the name typed in the user-name field, without a password.
        app.type(R.id.et_user_name, "driver@ontrack.example");
        app.click(R.id.b_forgot_password);
        app.await(() -> app.dialogMessage() != null);
        assertEquals(app.activity.getString(R.string.login_fragment_password_reseted), app.dialogMessage());
    }
}
