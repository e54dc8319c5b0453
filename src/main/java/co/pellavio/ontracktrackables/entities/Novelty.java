package co.pellavio.ontracktrackables.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * This class represents a novelty.
 */
public class Novelty
{

    // Keys.
    public static final String KEY = "novelty";

    /**
     * These key constants repeat the JSON names used in the field annotations below, so a rename
     * on one side has to be made on the other as well.
     */
    private static final String NOVELTY_CARETAKERS_KEY = "novelty_caretakers";

    private static final String PICKUP_TIME_KEY = "pickup_time";

    private static final String STOP_ADDRESS_KEY = "stop_address";

    public static final String ROUTE_ORIGIN_KEY = "route_origin";

    public static final String ROUTE_DESTINATION_KEY = "route_destination";

    /**
     * A identifier of the novelty.
     */
    @SerializedName("id")
    private int id;

    /**
     * More information of the novelty.
     */
    @SerializedName("novelty_subtype")
    private NoveltySubtype noveltySubtype;

    /**
     * A origin route of the novelty.
     */
    @SerializedName("route_origin")
    private Route routeOrigin;

    /**
     * A destination route of the novelty.
     */
    @SerializedName("route_destination")
    private Route routeDestination;

    /**
     * Novelty details.
     */
    private String details;

    /**
     * Reason of the novelty.
     */
    private String reason;

    /**
     * Pickup time of the novelty.
     */
    @SerializedName("pickup_time")
    private String pickUpTime;

    /**
     * Stop of the pickup location.
     */
    @SerializedName("stop_address")
    private String stopAddress;

    /**
     * Caretakers of the novelty.
     */
    @SerializedName("novelty_caretakers")
    private ArrayList<NoveltyPerson> noveltyCaretakers;

    /**
     * Alternative caretakers of the novelty.
     */
    private ArrayList<NoveltyPerson> caretakers;

    /**
     * Gets the subtype of the novelty.
     *
     * @return the subtype
     */
    public NoveltySubtype getNoveltySubtype()
    {
        return noveltySubtype;
    }

    /**
     * Gets the origin route of the novelty.
     *
     * @return the origin route
     */
    public Route getRouteOrigin()
    {
        return routeOrigin;
    }

    /**
     * Gets the destination route of the novelty.
     *
     * @return the destination route
     */
    public Route getRouteDestination()
    {
        return routeDestination;
    }

    /**
     * Gets the detail.
     *
     * @return the detail
     */
    public String getDetails()
    {
        return details;
    }

    /**
     * Gets the reason.
     *
     * @return the reason
     */
    public String getReason()
    {
        return reason;
    }

    /**
     * Gets the pickup time of the novelty.
     *
     * @return the pickup time of the novelty
     */
    public String getPickUpTime()
    {
        return pickUpTime;
    }

    /**
     * Gets the stop of the pickup location.
     *
     * @return the stop of the pickup location
     */
    public String getStopAddress()
    {
        return stopAddress;
    }

    /**
     * This method returns the caretakers of the novelty.
     *
     * @return A list of the caretakers
     */
    public ArrayList<NoveltyPerson> getNoveltyCaretakers()
    {
        // Always returns a new list, never null. The caretakers list comes first, then the novelty
        // caretakers, and duplicates are kept. Changing the returned list leaves both fields
        // untouched. When both fields are null, the result is an empty list.
        ArrayList<NoveltyPerson> caretakers = new ArrayList<>();

        // Either source may be missing from the payload, so each one is checked separately before
        // it is copied.
        if (this.caretakers != null)
        {
            caretakers.addAll(this.caretakers);
        }

        if (noveltyCaretakers != null)
        {
            caretakers.addAll(noveltyCaretakers);
        }

        return caretakers;
    }

    /**
     * This class represents a person who use the novelty.
     */
    public class NoveltyPerson
    {

        /**
         * First name of the novelty person.
         */
        @SerializedName("first_name")
        private String firstName;

        /**
         * Last name of the novelty person.
         */
        @SerializedName("last_name")
        private String lastName;

        /**
         * Id number of the novelty person.
         */
        @SerializedName("id_number")
        private String idNumber;

        /**
         * Image of the novelty person.
         */
        private String image;

        /**
         * Gets the first name of the novelty person.
         *
         * @return the first name of the novelty person
         */
        public String getFirstName()
        {
            return firstName;
        }

        /**
         * Gets the last name of the novelty person.
         *
         * @return the last name of the novelty person
         */
        public String getLastName()
        {
            return lastName;
        }

        /**
         * Gets the id number of the novelty person.
         *
         * @return the id number of the novelty person
         */
        public String getIdNumber()
        {
            return idNumber;
        }

        /**
         * Gets the image of the novelty person.
         *
         * @return the image of the novelty person
         */
        public String getImage()
        {
            return image;
        }
    }
}
