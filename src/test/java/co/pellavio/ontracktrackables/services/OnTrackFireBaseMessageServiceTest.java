/*
 * Drives OnTrackFireBaseMessageService by calling its callbacks directly on a Robolectric-built
 * service. The first test builds a notification RemoteMessage from a Bundle and checks the banner
 * views of the signed-in app and the state of the media player. The second sends one token before
 * sign-in and another while signed in, then reads where each one landed in the replacement
 * server's state.
 */
package co.pellavio.ontracktrackables.services;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.pellavio.ontracktrackables.App;
import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.ReplacementServer;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * A push message delivered to the app shows its banner and plays the sound; a new token is
 * sent to the server while signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class OnTrackFireBaseMessageServiceTest {

    @Rule
    public ReplacementServer server = new ReplacementServer();

    @Test
    public void deliveredPushShowsItsBannerWithSound() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener is set before sign-in, so every MediaPlayer created from then on is
        // collected, and the check reads the first of them.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        App app = App.signedIn();

        Bundle message = new Bundle();
        // The "gcm.n." keys build the notification part of the RemoteMessage, while "code" goes in
        // as a plain data entry.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "Sofia Martinez got on the bus");
        message.putString("code", "ST001");
        Robolectric.buildService(OnTrackFireBaseMessageService.class).create().get().onMessageReceived(new RemoteMessage(message));

        assertEquals(View.VISIBLE, app.view(R.id.ll_notification).getVisibility());
        assertEquals("Sofia Martinez got on the bus", ((TextView) app.view(R.id.tv_notification)).getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void newTokenIsSentWhileSignedIn() throws Exception {
        OnTrackFireBaseMessageService service = Robolectric.buildService(OnTrackFireBaseMessageService.class).create().get();
        // This token arrives before anyone is signed in. The assertion after App.signedIn shows it
        // still reached the driver's entry under "devices".
        service.onNewToken("token-1");
        App app = App.signedIn();
        assertEquals("token-1", server.state().getAsJsonObject("devices").getAsJsonObject("driver@ontrack.example").get("device_token").getAsString());

        service.onNewToken("token-2");
        // While signed in, a new token goes to the separate "device_tokens" entry, and it arrives
        // asynchronously, so the test waits for the entry to appear.
        app.await(() -> {
            try {
                return server.state().getAsJsonObject("device_tokens").has("driver@ontrack.example");
            } catch (java.io.IOException e) {
                // server.state() can throw IOException, which the wait condition cannot declare,
                // so the exception is rethrown unchecked.
                throw new AssertionError(e);
            }
        });
        assertEquals("token-2", server.state().getAsJsonObject("device_tokens").get("driver@ontrack.example").getAsString());
    }
}
