/*
 * Key strings for values stored through SharedPreferencesManager. In the services shown,
 * DEVICE_TOKEN, SESSION_TOKEN, UUID and USER_LOGIN are read as strings, and DEVICE_TOKEN is also
 * written as one.
 */
package co.pellavio.ontracktrackables.parameters;

public abstract class SharedPreferencesParameters {

    public static final String ID = "OnTrackAttendance";
    /**
     * onNewToken only sends a changed device token to the server while this key holds a non-null
     * string.
     */
    public static final String SESSION_TOKEN = "SESSION_TOKEN";
    public static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    public static final String UUID = "UUID";
    public static final String ERRORS = "ERRORS";
    public static final String SELECTED_ROUTE_SCHEDULE_ID = "SELECTED_ROUTE_SCHEDULE_ID";
    public static final String SELECTED_ROUTE_SCHEDULE_JSON = "SELECTED_ROUTE_SCHEDULE_JSON";
    public static final String SELECTED_ORGANIZATION_ID = "SELECTED_ORGANIZATION_ID";
    public static final String POLYLINES = "POLYLINES";
    public static final String SELECTED_TRACKABLE_CODE = "SELECTED_TRACKABLE_CODE";
    public static final String MAIN_DATA_JSON = "MAIN_DATA_JSON";
    public static final String ROUTE_ARRIVAL_INFO = "ROUTE_ARRIVAL_INFO";
    public static final String ROUTE_TOPIC = "ROUTE_TOPIC";
    public static final String USER_LOGIN = "USER_LOGIN";
    public static final String TRAINING_MODE_ENABLED = "TRAINING_MODE_ENABLED";
}
