/*
 * Exercises TrackingService with location fixes fed through ShadowFusedLocationProviderClient. The
 * first test grants location permissions, signs in, starts a route and starts the service
 * controller. It then delivers three fixes and checks what the replacement server recorded, as
 * well as the points kept on the selected route schedule's tracking device. The second test checks
 * that a service created before fine location was granted registers for updates on its start
 * command and unregisters on destroy. The helpers read the server state and keep only the points
 * sent to the storing function.
 */
package co.pellavio.ontracktrackables.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import co.pellavio.ontracktrackables.App;
import co.pellavio.ontracktrackables.ReplacementServer;
import co.pellavio.ontracktrackables.ShadowFusedLocationProviderClient;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The trackables screen of an organization tracked by external device starts and binds
 * TrackingService; each fix goes to the map, to the Lambda functions and to the area checks.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingServiceTest {

    @Rule
    public ReplacementServer server = new ReplacementServer();

    @Test
    public void threeFixesAlongTheRouteSendThreePointsAndOneAreaEntry() throws Exception {
        // Fine and background location are both granted before the service starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // The controller is obtained before sign-in but is started only after the route has
        // started.
        ServiceController<TrackingService> tracking = App.bindable(TrackingService.class);
        App app = App.signedIn();
        app.startRoute("Sol Morning");
        TrackingService service = App.start(tracking);
        assertEquals("location_channel", shadowOf(service).getLastForegroundNotification().getChannelId());

        // From the stop of route 4 to its garden gate, which the last fix enters.
        ShadowFusedLocationProviderClient.deliver(4.7100, -74.0350);
        ShadowFusedLocationProviderClient.deliver(4.7050, -74.0370);
        // Only this last fix lies inside the area, so three points must arrive but only one area
        // event.
        ShadowFusedLocationProviderClient.deliver(4.7000, -74.0400);
        // The test waits for both counts together, because the points and the area event reach the
        // server independently.
        app.await(() -> points().size() == 3 && state().getAsJsonArray("route_area_events").size() == 1);

        // Index 2 is the third fix. Its imei and trackingId identify the vehicle's tracking
        // device.
        JsonObject point = points().get(2).getAsJsonObject();
        assertEquals("860000000000004", point.get("imei").getAsString());
        assertEquals(14, point.get("trackingId").getAsInt());
        assertEquals("41", state().getAsJsonArray("route_area_events").get(0).getAsJsonObject().get("fk_area").getAsString());
        // Besides the server, the selected route schedule's tracking device keeps all three points
        // locally.
        assertEquals(3, OnTrackManager.getInstance().getSelectedRouteSchedule().getVehicle().getTrackingDevice().getTrackedPoints().size());
    }

    @Test
    public void createdBeforeFineLocationIsAllowedItStartsOnceAllowedAndStops() {
        ServiceController<TrackingService> tracking = Robolectric.buildService(TrackingService.class).create();
        // Permission is granted after create, so the single registration below shows the service
        // checks permission again at startCommand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tracking.startCommand(0, 1);
        assertEquals(1, ShadowFusedLocationProviderClient.registered());
        tracking.destroy();
        assertEquals(0, ShadowFusedLocationProviderClient.registered());
    }

    private JsonObject state() {
        try {
            // IOException is turned into AssertionError so that the helper can be used inside
            // await conditions.
            return server.state();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The points the storing Lambda function received. */
    private JsonArray points() {
        JsonArray points = new JsonArray();
        for (JsonElement point : state().getAsJsonArray("tracked_points")) {
            // Entries for other functions share "tracked_points". Comparing from the JsonPrimitive
            // side also gives false for an entry that has no "function" key.
            if (new JsonPrimitive("PythonNewTrackedPoint").equals(point.getAsJsonObject().get("function"))) points.add(point);
        }
        return points;
    }
}
