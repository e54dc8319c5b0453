/*
 * Value holder for one tracked fix. All twelve fields are private and written only by the
 * constructor, with no setters or getters, so the values are fixed once the object is built.
 */
package co.pellavio.ontracktrackables.awsRequestEntities;

/**
 * A fix sent to the tracking Lambda functions. Its field names are the payload's keys.
 */
public class TrackedPoint {

    private String imei;
    private double latitude;
    private double longitude;
    private String date;
    private int bearing;
    private int speed;
    private int type;
    private boolean sent;
    private int trackingId;
    private String driverName;
    private String vehicle;
    private String uuid;

    /**
     * Parameters follow field order. bearing, speed and type are adjacent ints and driverName,
     * vehicle and uuid are adjacent Strings, so swapped arguments still compile.
     */
    public TrackedPoint(String imei, double latitude, double longitude, String date, int bearing, int speed, int type, boolean sent, int trackingId, String driverName, String vehicle, String uuid) {
        this.imei = imei;
        this.latitude = latitude;
        this.longitude = longitude;
        this.date = date;
        this.bearing = bearing;
        this.speed = speed;
        this.type = type;
        this.sent = sent;
        this.trackingId = trackingId;
        this.driverName = driverName;
        this.vehicle = vehicle;
        this.uuid = uuid;
    }
}
