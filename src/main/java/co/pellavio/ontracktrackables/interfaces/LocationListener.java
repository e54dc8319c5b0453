package co.pellavio.ontracktrackables.interfaces;

import android.location.Location;

/**
 * Receives each fix of TrackingService while bound.
 */
public interface LocationListener {

    void onLocationChanged(Location location);
}
