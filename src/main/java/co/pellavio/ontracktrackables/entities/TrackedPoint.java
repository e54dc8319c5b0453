/*
 * Holds one position of a tracking device, as Gson fills it from the JSON keys latitude,
 * longitude, bearing and date. The constructor sets only the coordinates and the bearing, so a
 * point built in code has a null date.
 */
package co.pellavio.ontracktrackables.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A position of a tracking device. The date is "yyyy-MM-dd HH:mm:ss" in UTC.
 */
public class TrackedPoint {

    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("bearing")
    private int bearing;
    @SerializedName("date")
    private String date;

    public TrackedPoint(double latitude, double longitude, int bearing) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.bearing = bearing;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getBearing() {
        return bearing;
    }

    /**
     * Returns the raw string with no parsing, and null for points built with the constructor.
     */
    public String getDate() {
        return date;
    }
}
