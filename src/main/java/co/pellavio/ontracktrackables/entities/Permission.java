package co.pellavio.ontracktrackables.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A role permission as nested in the JSON: state sits at the top level, and the abbreviation sits
 * two levels down at role_permission.permission.abbreviation.
 */
public class Permission
{

    // Keys.
    public static final String ORGANIZATION_ROLE_PERMISSIONS_KEY = "organization_role_permissions";

    private static final String STATE_KEY = "state";

    /**
     * If the permission is enabled or not.
     */
    @SerializedName(STATE_KEY)
    private boolean state;

    /**
     * Must be present for getAbbreviation to work.
     */
    @SerializedName(RolePermission.KEY)
    private RolePermission rolePermission;

    /**
     * This method evaluates if the permission is enabled or not.
     *
     * @return true if the permission is enabled, false otherwise
     */
    public boolean isState()
    {
        return state;
    }

    /**
     * Gets the abbreviation of the permission.
     *
     * @return the abbreviation of the permission
     */
    public Abbreviation getAbbreviation()
    {
        // Follows rolePermission, then realPermission. Both nested objects must be present, or
        // this throws NullPointerException.
        return rolePermission.getAbbreviation();
    }

    /**
     * Exists only to mirror the JSON nesting. It is never exposed outside this class.
     */
    private class RolePermission
    {

        private static final String KEY = "role_permission";

        @SerializedName(RealPermission.KEY)
        private RealPermission realPermission;

        /**
         * This method returns the abbreviation of the permission.
         *
         * @return the abbreviation of the permission
         */
        public Abbreviation getAbbreviation()
        {
            return realPermission.getAbbreviation();
        }
    }

    private class RealPermission
    {

        private static final String KEY = "permission";

        @SerializedName("abbreviation")
        private Abbreviation abbreviation;

        /**
         * This method returns the abbreviation of the permission.
         *
         * @return the abbreviation of the permission
         */
        public Abbreviation getAbbreviation()
        {
            return abbreviation;
        }
    }

    /**
     * This enum represents the abbreviations of the permission.
     */
    public enum Abbreviation
    {
        /**
         * UNDEFINED is what getAbbreviation(String) returns for unknown or null values.
         */
        UNDEFINED("UNDEFINED"),
        ACCESS_TO_INCIDENTES("PE-EV"),
        ACCESS_TO_REPORTS("PE-RE"),
        ACCESS_TO_WAZE("PE-WA"),
        ACCESS_TO_MAP("PE-MA"),
        EMERGENCY_MODE("PE-DN"),
        MARKING_LEAVING_STUDENTS("PE-ML"),
        SCHEDULE_FILTER("PE-RS"),
        EXTRA_PASSENGERS("PE-EP"),
        MANUAL_MAP_MODE("PE-MM"),
        CREATE_STREET_REPORT("PE-SR"),
        ALL_STREET_REPORTS("PE-SRV"),
        ALL_ROUTES("PE-AR"),
        MARKING_PRESENT_STUDENTS("PE-MP"),
        OPTION_FOR_SUPERVISION("PE-OFS"),
        MARK_REMAINING_STUDENTS("PE-MRS"),
        MAKE_PHONE_CALLS("PE-MPC");

        private final String value;

        /**
         * Creates a new {@code Abbreviation}.
         *
         * @param value the abbreviation value
         */
        Abbreviation(String value)
        {
            this.value = value;
        }

        /**
         * Gets the value of the abbreviation.
         *
         * @return the value of the abbreviation
         */
        public String getValue()
        {
            return value;
        }

        /**
         * Gets the abbreviation associated to the value.
         *
         * @param value the value of the permission
         *
         * @return the abbreviation associated to the value
         */
        public static Abbreviation getAbbreviation(final String value)
        {
            // Exact, case-sensitive match on the code string. The first match wins, so codes must
            // stay unique.
            for (Abbreviation abbreviation : Abbreviation.values())
            {
                if (abbreviation.getValue().equals(value))
                {
                    return abbreviation;
                }
            }

            return UNDEFINED;
        }
    }
}
