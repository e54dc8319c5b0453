/*
 * Foreground service that keeps the process alive while RetriesManager runs, and stops itself when
 * RetriesManager calls the listener's onFinish. startService uses startForegroundService on
 * Android 8 and later. That requires startForeground to be called soon after starting, which
 * onStartCommand does through updateNotification. The service cannot be bound, and START_STICKY
 * has the system restart it after it is killed.
 */
package co.pellavio.ontracktrackables.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.RetriesManager;
import co.pellavio.ontracktrackables.parameters.GeneralParameters;

public class RetriesService extends Service {

    /**
     * On Android 8 and later, a service started with startForegroundService must call
     * startForeground within a few seconds or the system ends the app. onStartCommand meets this
     * by calling updateNotification.
     */
    public static void startService(Context context) {
        Intent service = new Intent(context, RetriesService.class);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service is used only through start commands, never through
        // binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("YAY on create service");
        // RetriesManager is initialized once each time the service is created, including after a
        // sticky restart. The listener's stopSelf is what ends the service once retries finish.
        RetriesManager.getInstance().initialize(new RetriesManager.RetriesListener() {
            @Override
            public void onFinish() {
                System.out.println("YAY please kill the service");
                stopSelf();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("YAY on destroy service");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        System.out.println("YAY on start command");
        updateNotification(getString(R.string.retries_service_trying));
        // After the process is killed, the system recreates the service and calls onStartCommand
        // again with a null intent. The intent is not read here.
        return START_STICKY;
    }

    public void updateNotification(String message) {

        PendingIntent pendingIntent = null;

        // On Android 12 (S) and later a PendingIntent must carry a mutability flag, or creating it
        // throws IllegalArgumentException. That is why FLAG_IMMUTABLE is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(),
                    PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(),
                    PendingIntent.FLAG_UPDATE_CURRENT);


        // setOnlyAlertOnce makes later calls with new text update the notification silently
        // instead of alerting again.
        Notification notification = new NotificationCompat.Builder(this,
                GeneralParameters.RETRIES_CHANNEL_KEY)
                .setSmallIcon(R.drawable.ic_ontrack_notification)
                .setContentTitle("OnTrack")
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .build();

        // Id 2 is separate from TrackingService's id 1, so both notifications can show at once.
        // Calling this again with the same id replaces the text rather than adding a new
        // notification.
        startForeground(2, notification);
    }
}
