/*
 * Gson response that maps the JSON "vehicle_plates" array onto a list of VehicleEarnings entries,
 * exposed through a single getter.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import co.pellavio.ontracktrackables.entities.VehicleEarnings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetVehicleEarningsResponse {

    @SerializedName("vehicle_plates")
    private ArrayList<VehicleEarnings> vehicleEarnings;

    public ArrayList<VehicleEarnings> getVehicleEarnings() {
        return vehicleEarnings;
    }
}
