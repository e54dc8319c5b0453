/*
 * Pairs a plate with an earnings total and exposes the total only as formatted text.
 */
package co.pellavio.ontracktrackables.entities;

import java.text.NumberFormat;
import java.util.Locale;

public class VehicleEarnings {

    public static final String VEHICLE_PLATES_KEY = "vehicle_plates";

    private String plate;
    private double total;

    public String getPlate() {
        return plate;
    }

    public String getTotal() {
        // Currency formatting always uses the es-CO locale, whatever the device settings, and the
        // caller gets a display string rather than a number.
        return NumberFormat.getCurrencyInstance(new Locale("es", "CO")).format(total);
    }
}
