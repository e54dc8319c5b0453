/*
 * Gson response that binds the JSON "stops" array by field name, exposed through one getter.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import co.pellavio.ontracktrackables.entities.Stop;

import java.util.ArrayList;

public class GetStopsResponse {

    //Pueden ser 0 o más
    private ArrayList<Stop> stops;

    public ArrayList<Stop> getStops() {
        return stops;
    }

}
