/*
 * Describes a geographic circle by its center coordinates and radius, with a fence_in flag read
 * from JSON. fenced is the only field with a setter, so it is the only state the app changes after
 * loading.
 */
package co.pellavio.ontracktrackables.entities;

import com.google.gson.annotations.SerializedName;

public class Area {

    public static final String AREAS_KEY = "areas";

    public static final String ID_AREA_KEY = "id_area";

    public static final String FENCE_IN_KEY = "fence_in";

    private int id;

    private String name;

    /**
     * The same public constant names the JSON field and serves as an external key, so the two stay
     * in step.
     */
    @SerializedName(FENCE_IN_KEY)
    private boolean fenceIn;

    private int radius;

    private double latitude;

    private double longitude;

    /**
     * Has no SerializedName, so Gson matches it under its own field name.
     */
    private boolean fenced;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFenceIn() {
        return fenceIn;
    }

    public int getRadius() {
        return radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isFenced() {
        return fenced;
    }

    public void setFenced(boolean fenced) {
        this.fenced = fenced;
    }

}
