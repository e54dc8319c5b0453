/*
 * Holds one trackable's recorded event for a day, read through Gson: when it was generated, its
 * coordinates, an incident type id and the trackable code. Two more values, inRange and ref, are
 * set afterwards through setters.
 */
package co.pellavio.ontracktrackables.entities;

import com.google.gson.annotations.SerializedName;

public class RouteScheduleTrackableDayEntry {

    @SerializedName("date_generated")
    private String dateGenerated;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("fk_incident_type")
    private int incidentTypeId;
    @SerializedName("fk_trackable_code")
    private String trackableCode;

    /**
     * Set through setInRange; no code in this class computes it.
     */
    private boolean inRange;

    private int ref;

    public String getDateGenerated() {
        return dateGenerated;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getIncidentTypeId() {
        return incidentTypeId;
    }

    public String getTrackableCode() {
        return trackableCode;
    }

    public boolean isInRange() {
        return inRange;
    }

    public void setInRange(boolean inRange) {
        this.inRange = inRange;
    }

    public int getRef() {
        return ref;
    }

    public void setRef(int ref) {
        this.ref = ref;
    }

}
