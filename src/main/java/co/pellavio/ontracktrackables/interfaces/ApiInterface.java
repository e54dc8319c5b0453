/*
 * Declares the Retrofit endpoints of the web service, grouped by feature. Retrofit builds the
 * implementation from the annotations. Each method returns a Call that the caller runs with
 * enqueue or execute. @Query values go into the query string. For @FormUrlEncoded methods, the
 * @Field values are sent as an application/x-www-form-urlencoded body. Call<Void> is used where
 * the reply body is ignored and only the status counts. Several methods share a path and differ
 * only in which fields they send.
 */
package co.pellavio.ontracktrackables.interfaces;

import co.pellavio.ontracktrackables.apiRequestEntities.AnalyticsEntry;
import co.pellavio.ontracktrackables.apiResponseEntities.ForgotPasswordResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetAnnouncementsResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuPeopleResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetIncidentsResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetLastTrackedPointsResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetOrganizationRouteSchedulesResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetPeopleResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetPolylineResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetQrResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetRouteScheduleHistoric;
import co.pellavio.ontracktrackables.apiResponseEntities.GetRouteSchedulePointsResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetStopsResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetTrackableResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetVehicleEarningsResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.LoadRouteInformationResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.LoadUserInformationResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.LoginResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.OverrideNoveltyResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.UploadUserImageResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The web service. Reads are GETs answered with 200; creates and writes are form POSTs answered
 * with 201. Dates travel as "yyyy-MM-dd HH:mm:ss" in UTC.
 */
public interface ApiInterface {

    /* Session */

    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> login(@Field("email") String email, @Field("password") String password, @Field("type") String type, @Field("device") String device);

    /**
     * The only value sent is the email address.
     */
    @FormUrlEncoded
    @POST("forgot_password")
    Call<ForgotPasswordResponse> forgotPassword(@Field("email") String email);

    /**
     * No user parameter is sent; only the app version goes in the query.
     */
    @GET("user_information")
    Call<LoadUserInformationResponse> loadUserInformation(@Query("app_version") String appVersion);

    /**
     * The token is sent as a form field, not in the path.
     */
    @FormUrlEncoded
    @POST("logout")
    Call<Void> logout(@Field("token") String token);

    /**
     * Sends only the device token, as one form field.
     */
    @FormUrlEncoded
    @POST("device_token")
    Call<Void> updateDeviceToken(@Field("device_token") String deviceToken);

    /* Routes */

    @GET("route_information")
    Call<LoadRouteInformationResponse> loadRouteInformation(@Query("fk_route_schedule") int routeScheduleId, @Query("id_organization") int organizationId);

    /**
     * Uses the same two query parameters as loadRouteInformation.
     */
    @GET("route_schedule_historic")
    Call<GetRouteScheduleHistoric> getRouteScheduleHistoric(@Query("fk_route_schedule") int routeScheduleId, @Query("id_organization") int organizationId);

    /**
     * Filtered only by organization.
     */
    @GET("organization_route_schedules")
    Call<GetOrganizationRouteSchedulesResponse> getOrganizationRouteSchedules(@Query("id_organization") int organizationId);

    /**
     * Filtered only by route schedule.
     */
    @GET("stops")
    Call<GetStopsResponse> getStops(@Query("fk_route_schedule") int routeScheduleId);

    /**
     * The date is a formatted string and timezone_offset is a separate integer, so both have to
     * agree for the same day to be selected.
     */
    @GET("route_schedule_points")
    Call<GetRouteSchedulePointsResponse> getRouteSchedulePoints(@Query("date") String date, @Query("fk_route_schedule") int routeScheduleId, @Query("timezone_offset") int timezoneOffset);

    /**
     * All three values go into the query as strings just as the caller passes them.
     */
    @GET("polyline")
    Call<GetPolylineResponse> getPolyline(@Query("origin") String origin, @Query("destination") String destination, @Query("waypoints") String waypoints);

    /**
     * devices is a single string parameter, so the caller joins several devices into it; quantity
     * is how many points are requested.
     */
    @GET("last_points")
    Call<GetLastTrackedPointsResponse> getLastPoints(@Query("devices") String devices, @Query("quantity") int quantity);

    /**
     * Both IMEIs are sent, together with the route schedule and plate, for one replacement record.
     */
    @FormUrlEncoded
    @POST("device_novelty")
    Call<Void> createDeviceNovelty(@Field("original_imei") String originalImei, @Field("replacement_imei") String replacementImei, @Field("fk_route_schedule") int routeScheduleId, @Field("vehicle_plate") String vehiclePlate);

    /* Events */

    @FormUrlEncoded
    @POST("trackable_event")
    Call<Void> sendEventForTrackable(@Field("abbreviation") String abbreviation, @Field("fk_route_schedule") int routeScheduleId, @Field("code") String code, @Field("id_organization") int organizationId, @Field("id_device") String imei, @Field("date_generated") String dateGenerated);

    /**
     * Like the trackable event, but the passenger is named by person id rather than by code and
     * organization.
     */
    @FormUrlEncoded
    @POST("person_event")
    Call<Void> sendEventForPerson(@Field("abbreviation") String abbreviation, @Field("fk_route_schedule") int routeScheduleId, @Field("fk_person") int personId, @Field("id_device") String imei, @Field("date_generated") String dateGenerated);

    /**
     * Shares its path with sendEventForRouteEnding; only the ending adds the efficiency field.
     */
    @FormUrlEncoded
    @POST("route_event")
    Call<Void> sendEventForRouteStarting(@Field("abbreviation") String abbreviation, @Field("fk_route_schedule") int routeScheduleId, @Field("id_device") String imei, @Field("date_generated") String dateGenerated);

    /**
     * The double goes into the form as its string value, so 0.85 is sent as "0.85".
     */
    @FormUrlEncoded
    @POST("route_event")
    Call<Void> sendEventForRouteEnding(@Field("abbreviation") String abbreviation, @Field("fk_route_schedule") int routeScheduleId, @Field("id_device") String imei, @Field("date_generated") String dateGenerated, @Field("efficiency") double efficiency);

    /**
     * Sends the whole batch as one string field, so the caller serializes the events before the
     * call.
     */
    @FormUrlEncoded
    @POST("pending_events")
    Call<Void> sendPendingEvents(@Field("events") String events);

    /**
     * fence_in is sent as a string, not a boolean, and the area goes under id_area.
     */
    @FormUrlEncoded
    @POST("fenced_area_event")
    Call<Void> createFencedAreaEvent(@Field("date_generated") String dateGenerated, @Field("fk_route") int routeId, @Field("id_area") int areaId, @Field("fence_in") String fenceIn, @Field("latitude") double latitude, @Field("longitude") double longitude);

    /**
     * For route areas the area goes under fk_area, and the crossing flag goes as the string field
     * entered.
     */
    @FormUrlEncoded
    @POST("fenced_route_area_event")
    Call<Void> createFencedRouteAreaEvent(@Field("date_generated") String dateGenerated, @Field("fk_area") int routeAreaId, @Field("latitude") double latitude, @Field("longitude") double longitude, @Field("imei") String imei, @Field("entered") String entered);

    /* Trackables */

    @GET("trackable")
    Call<GetTrackableResponse> getTrackable(@Query("id_organization") int organizationId, @Query("code") String code, @Query("fk_route") int routeId);

    /**
     * Looks the passenger up by the QR content within one organization, with no route.
     */
    @GET("trackable_qr")
    Call<GetTrackableResponse> getTrackableFromQR(@Query("id_organization") int organizationId, @Query("code_qr") String qr);

    /**
     * Paged search: keyword filters, and page together with pageSize selects the slice.
     */
    @GET("organization_trackables")
    Call<GetPeopleResponse> getOrganizationTrackables(@Query("keyword") String keyword, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Three overloads post to additional_passenger. Java picks one by argument types: (name,
     * comments, route, organization, code) picks this one; an int as the fourth argument alone
     * picks the person_id one; a String as the fourth argument picks the code-only one.
     */
    @FormUrlEncoded
    @POST("additional_passenger")
    Call<Void> createAdditionalPassenger(@Field("full_name") String fullName, @Field("comments") String comments, @Field("fk_route") int routeId, @Field("id_organization") int organizationId, @Field("code") String code);

    /**
     * Sends person_id instead of code and id_organization.
     */
    @FormUrlEncoded
    @POST("additional_passenger")
    Call<Void> createAdditionalPassenger(@Field("full_name") String fullName, @Field("comments") String comments, @Field("fk_route") int routeId, @Field("person_id") int personId);

    /**
     * Sends code without id_organization.
     */
    @FormUrlEncoded
    @POST("additional_passenger")
    Call<Void> createAdditionalPassenger(@Field("full_name") String fullName, @Field("comments") String comments, @Field("fk_route") int routeId, @Field("code") String code);

    /**
     * A GET, so all three values travel in the query string.
     */
    @GET("override_novelty")
    Call<OverrideNoveltyResponse> overrideNovelty(@Query("id_organization") int organizationId, @Query("code") String code, @Query("fk_route") int routeId);

    /**
     * The comment is tied to the passenger code, route schedule and abbreviation.
     */
    @FormUrlEncoded
    @POST("comment")
    Call<Void> sendComment(@Field("id_organization") int organizationId, @Field("code") String code, @Field("fk_route_schedule") int routeScheduleId, @Field("abbreviation") String abbreviation, @Field("comment") String comment);

    /**
     * The date is sent as a formatted string next to the passenger code.
     */
    @GET("ccu_info")
    Call<GetCcuInfoResponse> getCcuInfo(@Query("code") String code, @Query("date") String date);

    /* Reports */

    @FormUrlEncoded
    @POST("report")
    Call<Void> sendReport(@Field("abbreviation") String abbreviation, @Field("fk_route_schedule") int routeScheduleId, @Field("id_device") String imei, @Field("message") String message, @Field("date_generated") String dateGenerated);

    /**
     * Same path and fields as the overload above, plus code and id_organization so the report
     * names a passenger.
     */
    @FormUrlEncoded
    @POST("report")
    Call<Void> sendReport(@Field("abbreviation") String abbreviation, @Field("fk_route_schedule") int routeScheduleId, @Field("id_device") String imei, @Field("message") String message, @Field("date_generated") String dateGenerated, @Field("code") String code, @Field("id_organization") int organizationId);

    /**
     * The type goes as fk_health_report_type; the other fields match the passenger report.
     */
    @FormUrlEncoded
    @POST("health_report")
    Call<Void> sendHealthReport(@Field("fk_health_report_type") int healthReportTypeId, @Field("fk_route_schedule") int routeScheduleId, @Field("id_device") String imei, @Field("message") String message, @Field("date_generated") String dateGenerated, @Field("code") String code, @Field("id_organization") int organizationId);

    /**
     * The role is a free string, and the person is sent as id_person.
     */
    @FormUrlEncoded
    @POST("street_report")
    Call<Void> sendStreetReport(@Field("fk_route") int routeId, @Field("id_organization") int organizationId, @Field("id_person") int userId, @Field("role") String role, @Field("abbreviation") String abbreviation, @Field("id_device") String imei);

    /**
     * Filtered by date string, route schedule and organization.
     */
    @GET("incidents")
    Call<GetIncidentsResponse> getIncidents(@Query("date") String date, @Query("fk_route_schedule") int routeScheduleId, @Query("id_organization") int organizationId);

    /* Home tiles */

    @GET("ccu_people")
    Call<GetCcuPeopleResponse> getCcuPeople(@Query("id_organization") int organizationId, @Query("keyword") String keyword);

    /**
     * The reply's getCode is the content the virtual ID screen draws as a QR code.
     */
    @GET("qr_code")
    Call<GetQrResponse> getQr(@Query("id_organization") int organizationId);

    /**
     * Filtered only by organization.
     */
    @GET("vehicle_earnings")
    Call<GetVehicleEarningsResponse> getVehicleEarnings(@Query("id_organization") int organizationId);

    /**
     * Both the old and the new password are sent as form fields.
     */
    @FormUrlEncoded
    @POST("change_password")
    Call<Void> changePassword(@Field("old_password") String oldPassword, @Field("password") String password);

    /**
     * The image travels as a string form field, not as a multipart upload.
     */
    @FormUrlEncoded
    @POST("user_image")
    Call<UploadUserImageResponse> uploadUserImage(@Field("image") String image);

    /**
     * Takes no parameters.
     */
    @GET("announcements")
    Call<GetAnnouncementsResponse> getAnnouncements();

    /* Other services */

    @GET("/")
    Call<Void> checkInternetConnection();

    @POST("analytics")
    Call<Void> createAnalyticsEntry(@Body AnalyticsEntry analyticsEntry);
}
