/*
 * Handles Firebase Cloud Messaging callbacks. A message with a non-empty data map is turned into a
 * JSONObject and passed, with its notification part, to PushManager; any exception is reported to
 * Crashlytics instead of being thrown. A refreshed token is stored locally if none exists yet. It
 * is sent to the server only when a session token exists and the new token differs, and it is
 * saved only after an HTTP 200 reply.
 */
package co.pellavio.ontracktrackables.services;

import androidx.annotation.NonNull;

import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.PushManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.managers.SharedPreferencesManager;
import co.pellavio.ontracktrackables.parameters.SharedPreferencesParameters;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

public class OnTrackFireBaseMessageService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        try {
            // Messages with an empty data map are ignored, so PushManager only receives a
            // non-empty JSON object from this path.
            if (!message.getData().isEmpty()) {
                JSONObject jsonObject = new JSONObject(message.getData());
                // getNotification is null for data-only messages, so handleData can receive null
                // as its first argument.
                PushManager.getInstance().handleData(message.getNotification(), jsonObject);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // Cases: no stored token means the new one is stored without a server call. A stored token
        // plus a session plus a different value means the server is updated. A stored token with
        // no session means nothing happens and the old value stays stored.
        String deviceToken = SharedPreferencesManager.getSharedPreference(SharedPreferencesParameters.DEVICE_TOKEN);
        if (deviceToken == null) {
            SharedPreferencesManager.setSharedPreference(SharedPreferencesParameters.DEVICE_TOKEN, token);
        } else {
            if (SharedPreferencesManager.getSharedPreference(SharedPreferencesParameters.SESSION_TOKEN) != null) {
                if (!deviceToken.equals(token)) {
                    updateDeviceToken(token);
                }
            }
        }
    }

    /**
     * The stored token is replaced only on HTTP 200. On failure or any other status the old value
     * stays, so a later onNewToken with the same token still sees a difference and tries again.
     */
    private void updateDeviceToken(String token) {
        RetrofitManager.createService(ApiInterface.class, true).updateDeviceToken(token).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                // Other success codes such as 201 or 204 also leave the stored token unchanged.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    SharedPreferencesManager.setSharedPreference(SharedPreferencesParameters.DEVICE_TOKEN, token);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {

            }
        });
    }
}
