package co.pellavio.ontracktrackables.entities;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents a route of a route schedule.
 */
public class Route
{

    // Keys.
    public static final String KEY = "route";

    public static final String ID_ROUTE_KEY = "id_route";

    public static final String FK_ROUTE_KEY = "fk_route";

    public static final String CODE_KEY = "code";

    public static final String ROUTE_IDS_KEY = "route_ids";

    /**
     * "public" is a Java keyword, so the field is named publicType and mapped to the JSON name
     * through this key.
     */
    private static final String PUBLIC_KEY = "public";

    /**
     * Identifier of the route.
     */
    @SerializedName("id")
    private int id;

    /**
     * Name of the route.
     */
    @SerializedName("name")
    private String name;

    /**
     * Code of the route.
     */
    private String code;

    /**
     * Route type.
     */
    @SerializedName("type")
    private RouteType type;

    /**
     * True if the route is public, false otherwise.
     */
    @SerializedName(PUBLIC_KEY)
    private boolean publicType;

    /**
     * Gets the id of the route.
     *
     * @return the id of the route
     */
    public int getId()
    {
        return id;
    }

    /**
     * Gets the name of the route.
     *
     * @return the name of the route.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Gets the code of the route.
     *
     * @return the code of the code
     */
    public String getCode()
    {
        return code;
    }

    /**
     * Gets the route type.
     *
     * @return the route type.
     */
    public RouteType getType()
    {
        return type;
    }

    /**
     * This method evaluates if the type of the route is public or not.
     *
     * @return true if the type of the route is public, false otherwise
     */
    public boolean isPublic()
    {
        return publicType;
    }

    /**
     * This enum represents the type of a route.
     */
    public enum RouteType
    {
        /**
         * The numbers are the integer type values that getRouteType(int) compares against.
         */
        PICK_UP(0), DELIVERY(1);

        private final int value;

        /**
         * Creates a new {@code RouteType}.
         *
         * @param value the value of the route type
         */
        RouteType(int value)
        {
            this.value = value;
        }

        /**
         * Gets the value of the route type.
         *
         * @return the value of the route type
         */
        public int getValue()
        {
            return value;
        }

        /**
         * Gets the route type actually used.
         *
         * @param value the value of the route type
         *
         * @return the route type
         */
        public static RouteType getRouteType(final int value)
        {
            for (RouteType routeType : RouteType.values())
            {
                if (routeType.getValue() == value)
                {
                    return routeType;
                }
            }

            // Unknown values give null, not a default, so callers must handle null.
            return null;
        }
    }
}
