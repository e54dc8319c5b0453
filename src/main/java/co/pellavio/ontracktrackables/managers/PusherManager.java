/*
 * Keeps one Pusher connection with personal, device and route channels, each bound to one event
 * that this class handles itself. OnTrackManager drives the personal and device subscriptions when
 * organizations and route schedules are set. onEvent parses each payload and calls the single
 * registered PusherListener with announcement, novelty or bad GPS data.
 */
package co.pellavio.ontracktrackables.managers;

import android.util.Pair;

import co.pellavio.ontracktrackables.entities.Announcement;
import co.pellavio.ontracktrackables.entities.RouteSchedule;

import com.google.gson.Gson;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.SubscriptionEventListener;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;

import java.net.URI;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PusherManager extends Observable implements ConnectionEventListener , SubscriptionEventListener {

    /**
     * Created on the first getInstance call. The constructor opens the connection, so nothing
     * connects before then.
     */
    private static PusherManager instance;

    private Pusher pusher;

    private static final String PUSHER_API_KEY = "YOUR_PUSHER_API_KEY";

    private static final String ON_ANNOUNCEMENT_EVENT = "new_announcement";
    private static final String ON_NOVELTY_EVENT = "new_novelty";
    private static final String ON_BAD_GPS_EVENT = "on_bad_gps_event";

    /**
     * Each pair keeps the channel name used to subscribe, which is what unsubscribe takes, next to
     * the channel object.
     */
    private Pair<String, Channel> deviceChannelPair;
    private Pair<String, Channel> personalChannelPair;
    private Pair<String, Channel> routeChannelPair;

    private PusherListener listener;

    public PusherManager() {
        // The server setting of RetrofitManager, when set, also names the Pusher host.
        PusherOptions options = new PusherOptions();
        String server = System.getProperty(RetrofitManager.SERVER_PROPERTY);
        if (server != null) {
            URI uri = URI.create(server);
            // A custom server host turns encryption off. A URI with no explicit port reports -1
            // and keeps the library's default WebSocket port, while a server URI on port 6001 sets
            // the WebSocket port to 6001.
            options.setHost(uri.getHost()).setEncrypted(false);
            if (uri.getPort() != -1) {
                options.setWsPort(uri.getPort());
            }
        }
        pusher = new Pusher(PUSHER_API_KEY, options);

        // ConnectionState.ALL registers this object for every connection state change.
        pusher.connect(this, ConnectionState.ALL);
    }

    public static PusherManager getInstance() {
        if (instance == null) {
            instance = new PusherManager();
        }

        return instance;
    }

    public PusherListener getListener() {
        return listener;
    }

    public void setListener(PusherListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces any earlier personal channel and binds only announcement events on the new one.
     */
    public void subscribeToPersonalChannel(String personalChannelID) {
        unsubscribeFromPersonalChannel();

        if (personalChannelPair != null) {
            pusher.unsubscribe(personalChannelPair.first);
        }

        Channel c = pusher.subscribe(personalChannelID);
        c.bind(ON_ANNOUNCEMENT_EVENT, this);

        personalChannelPair = new Pair<>(personalChannelID, c);
    }

    /**
     * Replaces any earlier device channel and binds only novelty events on the new one.
     */
    public void subscribeToDeviceChannel(String deviceChannelID) {
        unsubscribeFromDeviceChannel();

        if (deviceChannelPair != null) {
            pusher.unsubscribe(deviceChannelPair.first);
        }

        Channel c = pusher.subscribe(deviceChannelID);
        c.bind(ON_NOVELTY_EVENT, this);

        deviceChannelPair = new Pair<>(deviceChannelID, c);
    }

    /**
     * Binds only bad GPS events. The channel name must be a numeric route schedule id, because
     * onEvent parses it as one.
     */
    public void subscribeToRouteChannel(String routeChannelID) {
        unsubscribeFromRouteChannel();

        if (this.routeChannelPair != null) {
            pusher.unsubscribe(routeChannelPair.first);
        }

        Channel c = pusher.subscribe(routeChannelID);
        c.bind(ON_BAD_GPS_EVENT, this);

        this.routeChannelPair = new Pair<>(routeChannelID, c);
    }

    public void unsubscribeFromPersonalChannel() {
        if (personalChannelPair != null) {
            pusher.unsubscribe(personalChannelPair.first);
        }
    }

    public void unsubscribeFromDeviceChannel() {
        if (deviceChannelPair != null) {
            pusher.unsubscribe(deviceChannelPair.first);
        }
    }

    private void unsubscribeFromRouteChannel() {
        if (this.routeChannelPair != null) {
            pusher.unsubscribe(routeChannelPair.first);
        }
    }

    @Override
    public void onConnectionStateChange(ConnectionStateChange change) {

    }

    @Override
    public void onError(String message, String code, Exception e) {

    }

    @Override
    public void onEvent(String channelID, String event, String s) {

        // Payloads that are not valid JSON, and novelty payloads without a usable route_ids array,
        // end here with no callback.
        try {
            JSONObject jsonObject = new JSONObject(s);

            // Announcements are parsed only when a listener is set. The JSON is turned back into a
            // string and mapped to Announcement with Gson.
            if (event.equals(ON_ANNOUNCEMENT_EVENT) && listener != null) {
                Gson gson = new Gson();

                Announcement a = gson.fromJson(jsonObject.toString(), Announcement.class);
                listener.onAnnouncementEvent(a.getTitle(), a.getMessage());
            } else if (event.equals(ON_NOVELTY_EVENT)) {
                // Novelty payloads carry a route_ids array. The listener fires at most once, and
                // only when the selected schedule's route id is in the array; with route_ids [3,
                // 7] and selected route 7, one onNoveltyEvent call is made.
                RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();

                if (routeSchedule != null) {
                    JSONArray routeIds = jsonObject.getJSONArray("route_ids");

                    for (int i = 0; i < routeIds.length(); i++) {
                        int routeId = routeIds.getInt(i);

                        if (routeSchedule.getRoute().getId() == routeId) {
                            if (listener != null) {
                                listener.onNoveltyEvent();
                            }

                            break;
                        }
                    }
                }
            } else if (event.equals(ON_BAD_GPS_EVENT)) {
                // The route schedule id comes from the channel name, not from the payload.
                int selectedRouteScheduleId = Integer.parseInt(channelID);

                if (listener != null) {
                    listener.onBadGpsEvent(selectedRouteScheduleId);
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Only the route channel is unsubscribed and forgotten; the personal and device pairs are left
     * as they are.
     */
    public void reset() {
        if (routeChannelPair != null) {
            pusher.unsubscribe(routeChannelPair.first);
            routeChannelPair = null;
        }
    }

    public interface PusherListener {
        void onAnnouncementEvent(String title, String message);
        void onNoveltyEvent();
        void onBadGpsEvent(int routeScheduleId);
    }
}
