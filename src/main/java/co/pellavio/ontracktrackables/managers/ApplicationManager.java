/*
 * Sets up process-wide state when the app starts and offers static helpers that other code calls
 * through the class. onCreate stores the application context and instance in static fields, opens
 * the "OnTrackAttendance" preferences store, creates notification channels on API 26 and later,
 * configures ImageLoader and Firebase, and saves the messaging token under DEVICE_TOKEN. The
 * static helpers rely on those fields, so they only work after onCreate has run. Logout clears the
 * session and route topic, stops both background services and resets the OnTrack and Pusher
 * singletons. The other helpers show themed dialogs, hide the keyboard and hold one global NFC
 * listener.
 */
package co.pellavio.ontracktrackables.managers;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.interfaces.NfcListener;
import co.pellavio.ontracktrackables.services.RetriesService;
import co.pellavio.ontracktrackables.services.TrackingService;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONException;

public class ApplicationManager extends Application {

    /**
     * Application context shared by the static helpers; it is null until onCreate assigns it.
     */
    private static Context context;
    /**
     * Used by the static channel helpers to reach the notification service; set in onCreate before
     * the channels are created.
     */
    private static ApplicationManager instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the preferences setup and every later static helper reach the
        // context through this field.
        context = getApplicationContext();
        instance = this;
        SharedPreferencesManager.createSharedPreferences(context, "OnTrackAttendance");

        // Notification channels exist only from API 26 (Android O), which is why
        // createNotificationChannel is marked @RequiresApi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel();

        // Create global configuration AND initialize ImageLoader for images
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        // Images are cached both in memory and on disk by default; ImageLoader must be initialised
        // here before any screen asks it to display an image.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options).build();
        ImageLoader.getInstance().init(config);

        // Firebase's init provider comes with the manifest merger; where it did not run, the
        // default app is initialised here, before the first Firebase call.
        FirebaseApp.initializeApp(this);

        // The token arrives asynchronously and is stored only on success. If the request fails,
        // DEVICE_TOKEN stays unset and DeviceManager sends an empty string in its place.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) SharedPreferencesManager.setSharedPreference("DEVICE_TOKEN", task.getResult());
        });

    }

    public static Context getContext() {
        return context;
    }

    /**
     * Order: unsubscribe from the route topic, stop the tracking and retries services, drop the
     * session token, reset the two managers, then navigate to login. The fragment is used only for
     * the navigation at the end.
     */
    public static void logout(Fragment fragment){

        String routeSchedulesTopic = SharedPreferencesManager.getSharedPreference("ROUTE_TOPIC");
        // The topic is null when no route topic was ever saved, so the unsubscribe is skipped in
        // that case.
        if (routeSchedulesTopic != null) FirebaseMessaging.getInstance().unsubscribeFromTopic(routeSchedulesTopic);
        SharedPreferencesManager.removeSharedPrefrence("ROUTE_TOPIC");

        Intent trackingService = new Intent(getContext(), TrackingService.class);
        getContext().stopService(trackingService);

        Intent retriesService = new Intent(getContext(), RetriesService.class);
        getContext().stopService(retriesService);

        SharedPreferencesManager.removeSharedPrefrence("SESSION_TOKEN");

        OnTrackManager.getInstance().reset();
        PusherManager.getInstance().reset();
        // findNavController needs the fragment to be hosted in a NavHostFragment; the global
        // action lets this work from any destination.
        NavHostFragment.findNavController(fragment).navigate(R.id.action_global_loginFragment);

    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // When nothing has focus, a new View is created so that getWindowToken is called on a
        // non-null object.
        if (view == null) view = new View(activity);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(DialogFragment fragment) {
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses the fragment's root view token, so the fragment must be attached and have a view
        // when this is called.
        imm.hideSoftInputFromWindow(fragment.getView().getWindowToken(), 0);
    }

    /* Errors dialogs */

    public static void onInternalServerError(Context context) {
        // Every error dialog goes through showInformationDialog with a null listener, so its only
        // button just closes the dialog.
        ApplicationManager.showInformationDialog(context, context.getString(R.string.ontrack_says), context.getString(R.string.ws_internal_error_message), context.getString(R.string.accept), null);
    }

    public static void onTimeOutException(Context context) {
        ApplicationManager.showInformationDialog(context, context.getString(R.string.ws_time_out_title), context.getString(R.string.ws_time_out_message), context.getString(R.string.accept), null);
    }

    public static void onNetworkException(Context context) {
        ApplicationManager.showInformationDialog(context, context.getString(R.string.ws_problem_title), context.getString(R.string.ws_problem_message), context.getString(R.string.accept), null);
    }

    public static void onJsonError(Context context, JSONException exception) {
        // The stack trace goes to standard error before the generic JSON error dialog is shown.
        exception.printStackTrace();
        ApplicationManager.showInformationDialog(context, context.getString(R.string.ws_json_error_title), context.getString(R.string.ws_json_error_message), context.getString(R.string.accept), null);
    }

    public static void onUnauthorizedError(Fragment fragment) {
        // Accepting this dialog logs the user out through the given fragment, which takes them
        // back to the login screen.
        ApplicationManager.showInformationDialog(fragment.getContext(), context.getString(R.string.ws_invalid_session_title), context.getString(R.string.ws_invalid_session_message), context.getString(R.string.accept), (dialog, which) -> logout(fragment));
    }

    /* Information dialogs */

    public static void showInformationDialog(Context context, String title, String message, String buttonText, DialogInterface.OnClickListener onClickListener) {
        // Every dialog here uses the AppTheme_AlertDialog style so they all look alike.
        new MaterialAlertDialogBuilder(context, R.style.AppTheme_AlertDialog).setTitle(title).setMessage(message).setPositiveButton(buttonText, onClickListener).show();
    }

    public static void showTemporalInformationDialog(Context context, String title, String message, String buttonText, DialogInterface.OnClickListener onClickListener) {
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context, R.style.AppTheme_AlertDialog).setTitle(title).setMessage(message).setPositiveButton(buttonText, onClickListener).show();
        // The no-argument Handler binds to the calling thread's looper, so this must run on a
        // looper thread such as the main thread. After 1000 ms, the listener is called as if the
        // positive button had been pressed, and then the dialog is dismissed.
        new Handler().postDelayed(() -> {
            if (onClickListener != null) onClickListener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
            alertDialog.dismiss();
        }, 1000);
    }

    public static void showInformationDialogWithTwoOptions(Context context, String title, String message, String positiveButton, DialogInterface.OnClickListener onPositiveButtonClick, String negativeButton, DialogInterface.OnClickListener onNegativeButtonClick) {
        // Same as showInformationDialog but with a second, negative button and its own listener.
        new MaterialAlertDialogBuilder(context, R.style.AppTheme_AlertDialog).setTitle(title).setMessage(message).setPositiveButton(positiveButton, onPositiveButtonClick).setNegativeButton(negativeButton, onNegativeButtonClick).show();
    }

    /* Notifications channels */

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {

        // Group ids are plain strings: background-service channels go in "1" and access-event
        // channels in "2".
        String notificationGroupBackgroundServices = "1";
        String notificationGroupAccess = "2";

        this.createNotificationChannelGroup(notificationGroupBackgroundServices, getString(R.string.notification_groups_background_services_title));
        this.createNotificationChannelGroup(notificationGroupAccess, getString(R.string.notification_groups_access_title));

        // Points to the raw resource new_notification in this package; all four channels share
        // this sound.
        Uri alarmSound = Uri.parse("android.resource://" + getPackageName() + "/raw/new_notification");

        // The ids location_channel, retries_channel, EV-LIN and EV-LOUT are what notifications
        // must use to land on these channels.
        this.createNotificationChannel("location_channel", getString(R.string.tracking_service_title), getString(R.string.tracking_service_message), notificationGroupBackgroundServices, alarmSound);
        this.createNotificationChannel("retries_channel", getString(R.string.retries_service_title), getString(R.string.retries_service_message), notificationGroupBackgroundServices, alarmSound);
        this.createNotificationChannel("EV-LIN", getString(R.string.access_events_lin_title), getString(R.string.access_events_lin_message), notificationGroupAccess, alarmSound);
        this.createNotificationChannel("EV-LOUT", getString(R.string.access_events_lout_title), getString(R.string.access_events_lout_message), notificationGroupAccess, alarmSound);

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createNotificationChannelGroup(String groupId, String description) {
        // Reaches the service through the static instance, so it depends on onCreate having set
        // that field.
        NotificationManager manager = (NotificationManager) instance.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannelGroup group = new NotificationChannelGroup(groupId, description);
        manager.createNotificationChannelGroup(group);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createNotificationChannel(String id, String name, String description, String notificationGroupId, Uri alarmSound) {
        NotificationManager manager = (NotificationManager) instance.getSystemService(Context.NOTIFICATION_SERVICE);

        // USAGE_NOTIFICATION makes the custom sound play on the notification audio stream.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();

        // When a channel with this id already exists, Android keeps settings such as its sound
        // from when it was first created.
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        channel.setGroup(notificationGroupId);
        channel.setDescription(description);
        channel.setSound(alarmSound, audioAttributes);
        manager.createNotificationChannel(channel);
    }

    /***** Global NFC ***************/

    private static NfcListener nfcListener;

    /**
     * Returns null until a listener is set; only one listener is held at a time.
     */
    public static NfcListener getNfcListener() {
        return nfcListener;
    }

    public static void setNfcListener(NfcListener nfcListener) {
        // Replaces any previous listener; passing null clears it.
        ApplicationManager.nfcListener = nfcListener;
    }

}
