/*
 * Forwards the body of each incoming Firebase push notification to a single registered listener,
 * and drops it when no listener is set.
 */
package co.pellavio.ontracktrackables.managers;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

/**
 * Notifies new data to push observers as available
 */

public class PushManager {
    private static PushManager instance = new PushManager();
    private PushListener listener;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public PushListener getListener() {
        return listener;
    }

    public void setListener(PushListener listener) {
        this.listener = listener;
    }


    /**
     * Only the notification body is passed on, so the notification must be non-null whenever a
     * listener is registered.
     */
    public void handleData(RemoteMessage.Notification notification, JSONObject json) {
        if (listener != null) {
            listener.onNewAccessEvent(notification.getBody());
        }
    }

    public interface PushListener {
        void onNewAccessEvent(String body);
    }

}
