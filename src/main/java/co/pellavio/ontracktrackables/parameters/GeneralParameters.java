/*
 * Holds shared string constants. In the services shown, LOCATION_CHANNEL_KEY and
 * RETRIES_CHANNEL_KEY are the notification channel ids for the two foreground notifications; the
 * other constants are plain key strings.
 */
package co.pellavio.ontracktrackables.parameters;

/**
 * Has no state or methods, only compile-time constant strings. Java inlines these into each class
 * that uses them, so changing a value only takes effect in classes that are recompiled.
 */
public class GeneralParameters {

    /**
     * Most values are the lowercase snake_case form of the constant's name, but not all, so check
     * the string itself rather than the name.
     */
    public static final String PAGE_KEY = "page";
    public static final String ERROR_CODE_KEY = "error_code";
    public static final String IMEI_KEY = "imei";
    public static final String DATE_KEY = "date";
    public static final String EMAIL_KEY = "email";
    public static final String NAME_KEY = "name";
    public static final String VERSION_KEY = "version";
    public static final String OS_KEY = "os";
    public static final String DESCRIPTION_KEY = "description";
    public static final String COMMENT_KEY = "comment";
    public static final String IMAGE_KEY = "image";
    public static final String SERVICE_ID_KEY = "service_id";
    public static final String DETAIL_KEY = "detail";
    public static final String APP_VERSION_KEY = "app_version";
    public static final String MODEL_KEY = "model";
    public static final String DATE_GENERATED_KEY = "date_generated";
    public static final String FIXED_IMEI_KEY = "fixed_imei";
    public static final String LATITUDE_KEY = "latitude";
    public static final String LONGITUDE_KEY = "longitude";
    public static final String FULL_NAME_KEY = "full_name";
    public static final String TYPE_KEY = "type";
    public static final String OLD_PASSWORD_KEY = "old_password";
    public static final String PASSWORD_KEY = "password";
    public static final String DEVICE_TOKEN_KEY = "device_token";
    public static final String ID_KEY = "id";
    public static final String KEYWORD_KEY = "keyword";
    public static final String DEVICE_KEY = "device";
    public static final String QUANTITY_KEY = "quantity";
    public static final String STATUS_KEY = "status";
    public static final String START_DATE_KEY = "start_date";
    public static final String END_DATE_KEY = "end_date";
    public static final String EVENTS_KEY = "events";
    public static final String MESSAGE_KEY = "message";
    public static final String ORIGIN_KEY = "origin";
    public static final String RECEIVER_KEY = "receiver";
    public static final String DESTINATION_KEY = "destination";
    public static final String MOBILE_PHONE_KEY = "mobile_phone";
    /**
     * TrackingService builds its foreground notification on this channel id. A channel with
     * exactly this id must be registered, or on Android 8 and later the notification cannot be
     * shown on it.
     */
    public static final String LOCATION_CHANNEL_KEY = "location_channel";
    /**
     * RetriesService uses this as the channel id for its foreground notification. It must be a
     * separate channel from LOCATION_CHANNEL_KEY for the two to be configured apart.
     */
    public static final String RETRIES_CHANNEL_KEY = "retries_channel";
    public static final String COMMENTS_KEY = "comments";
    public static final String START_TIME_KEY = "start_time";
    public static final String END_TIME_KEY = "end_time";
    public static final String WAYPOINTS_KEY = "waypoints";
    public static final String TARGET_KEY = "target";
    public static final String ENABLED_KEY = "enabled";
    public static final String TIMEZONE_OFFSET_KEY = "timezone_offset";
    public static final String MONDAY_KEY = "monday";
    public static final String TUESDAY_KEY = "tuesday";
    public static final String WEDNESDAY_KEY = "wednesday";
    public static final String THURSDAY_KEY = "thursday";
    public static final String FRIDAY_KEY = "friday";
    public static final String SATURDAY_KEY = "saturday";
    public static final String SUNDAY_KEY = "sunday";
    public static final String CODE_QR_KEY = "code_qr";
    public static final String TOKEN_KEY = "token";
    /**
     * The value is camelCase ("pageSize"), unlike the snake_case values around it, so it cannot be
     * rebuilt from the constant's name.
     */
    public static final String PAGE_SIZE_KEY = "pageSize";
    public static final String DEVICES_KEY = "devices";
    public static final String ABBREVIATION_KEY = "abbreviation";
    public static final String BRAND_KEY = "brand";
    /**
     * This value and LIN_CHANNEL_KEY are uppercase and hyphenated, unlike every other value here,
     * so they do not follow the name-to-value pattern.
     */
    public static final String LOUT_CHANNEL_KEY = "EV-LOUT";
    public static final String LIN_CHANNEL_KEY = "EV-LIN";
    public static final String USER_FRIENDLY_KEY = "user_friendly";
    public static final String IMAGE_PATH_KEY = "image_path";
    public static final String FIRST_NAME_KEY = "first_name";
    public static final String LAST_NAME_KEY = "last_name";
}
