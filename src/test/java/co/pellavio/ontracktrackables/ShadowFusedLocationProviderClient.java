package co.pellavio.ontracktrackables;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the fused location provider of Google Play services, a host program that
 * Robolectric lacks: it keeps the callbacks the app registers and hands them the fixes the host
 * delivers.
 */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {

    private static final Map<LocationCallback, Looper> callbacks = new LinkedHashMap<>();

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        // As the provider does, a null listener is refused.
        Objects.requireNonNull(callback, "Listener must not be null");
        callbacks.put(callback, looper);
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        Objects.requireNonNull(callback, "Listener must not be null");
        callbacks.remove(callback);
        return Tasks.forResult(null);
    }

    /** The callbacks registered now. */
    public static int registered() {
        return callbacks.size();
    }

    /** Hands a fix to every registered callback, on its looper. */
    public static void deliver(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationResult result = LocationResult.create(Collections.singletonList(location));
        for (Map.Entry<LocationCallback, Looper> entry : callbacks.entrySet()) {
            new Handler(entry.getValue()).post(() -> entry.getKey().onLocationResult(result));
        }
    }

    @Resetter
    public static void reset() {
        callbacks.clear();
    }
}
