/*
 * Gson response that wraps a single trackable read from the "trackable" key.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import co.pellavio.ontracktrackables.entities.Trackable;

public class GetTrackableResponse {

    private Trackable trackable;

    public Trackable getTrackable() {
        return trackable;
    }

}
