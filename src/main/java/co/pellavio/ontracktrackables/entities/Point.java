package co.pellavio.ontracktrackables.entities;

/**
 * This class represents a point of a {@code Route}.
 */
public class Point
{

    // Keys.
    public static final String POINTS_KEY = "points";

    /**
     * The order of the point.
     */
    private int order;

    /**
     * The latitude of the point.
     */
    private double latitude;

    /**
     * The longitude of the point.
     */
    private double longitude;

    /**
     * Gets the order of the point.
     *
     * @return the order of the point
     */
    public int getOrder()
    {
        // No field here has @SerializedName, so Gson reads them from JSON keys named exactly like
        // the fields. Renaming a field changes the key it expects.
        return order;
    }

    /**
     * Gets the latitude of the point.
     *
     * @return the latitude of the point
     */
    public double getLatitude()
    {
        return latitude;
    }

    /**
     * Gets the longitude of the point.
     *
     * @return the longitude of the point
     */
    public double getLongitude()
    {
        return longitude;
    }
}
