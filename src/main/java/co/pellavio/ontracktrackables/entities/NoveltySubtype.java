package co.pellavio.ontracktrackables.entities;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents a novelty subtype.
 */
public class NoveltySubtype
{

    // Keys.
    public static final String KEY = "novelty_subtype";

    /**
     * This must stay equal to the serialized name of noveltyType below.
     */
    private static final String FK_NOVELTY_TYPE_KEY = "fk_novelty_type";

    /**
     * Novelty subtype identifier.
     */
    @SerializedName("id")
    private int id;

    /**
     * Type of the novelty subtype.
     */
    @SerializedName("fk_novelty_type")
    private NoveltyType noveltyType;

    /**
     * Name of the novelty subtype.
     */
    @SerializedName("name")
    private String name;

    /**
     * Gets the id of the novelty subtype.
     *
     * @return the id
     */
    public int getId()
    {
        return id;
    }

    /**
     * Gets the name of the novelty subtype.
     *
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * This method returns the novelty type.
     *
     * @return the novelty type
     */
    public NoveltyType getNoveltyType()
    {
        return noveltyType;
    }

    /**
     * This enum represents the novelty types.
     */
    public enum NoveltyType
    {
        /**
         * Each code is matched exactly, and case-sensitively, by getNoveltyType(String). Codes
         * must stay unique, because the first match wins.
         */
        ABSENCE("NT-AB"),
        REGULAR_ROUTE("NT-AN"),
        ROUTE_CHANGE("NT-RC"),
        STOP_CHANGE("NT-SC"),
        PICKED_UP("NT-PG"),
        GUARDIAN_CHANGED("NT-GC"),
        ROUTE_CHANGE_WITH_GUARDIAN("NT-RCA"),
        STOP_CHANGE_WITH_GUARDIAN("NT-SCA"),
        ROUTE_CHANGE_AS_ABSENCE("NT-RCE"),
        DUAL_ROUTE("NT-DR"),
        BLOCKED("NT-BLK");

        private final String value;

        /**
         * Creates a new {@code NoveltyType}.
         *
         * @param value the novelty type value
         */
        NoveltyType(String value)
        {
            this.value = value;
        }

        /**
         * Gets the novelty type value.
         *
         * @return the novelty type value
         */
        public String getValue()
        {
            return value;
        }

        /**
         * Gets the novelty type associated to the value.
         *
         * @param value the value of the novelty type
         *
         * @return the novelty type associated to the value
         */
        public static NoveltyType getNoveltyType(final String value)
        {
            // Linear scan in declaration order. A null value never matches, since equals(null) is
            // false.
            for (NoveltyType noveltyType : NoveltyType.values())
            {
                if (noveltyType.getValue().equals(value))
                {
                    return noveltyType;
                }
            }

            // Unknown or null codes fall back to REGULAR_ROUTE instead of failing, so a new server
            // code reads as a regular route.
            return REGULAR_ROUTE;
        }
    }
}
