/*
 * Builds Retrofit service proxies for the app's web service and two other hosts. Each call creates
 * a new OkHttpClient with 20-second connect and read timeouts and a logging interceptor. The
 * authenticated variants add a Basic Authorization header made from the stored login and session
 * token. The first variant also parses JSON with Gson adapters for the app's enum and boolean
 * types. getBase picks the web service root from PRODUCTION and the SERVER_PROPERTY system
 * property.
 */
package co.pellavio.ontracktrackables.managers;

import co.pellavio.ontracktrackables.entities.HealthReportType;
import co.pellavio.ontracktrackables.entities.IncidentType;
import co.pellavio.ontracktrackables.entities.NoveltySubtype;
import co.pellavio.ontracktrackables.entities.Permission;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.entities.Vehicle;
import co.pellavio.ontracktrackables.typeAdapters.AbbreviationAdapter;
import co.pellavio.ontracktrackables.typeAdapters.BooleanAdapter;
import co.pellavio.ontracktrackables.typeAdapters.NoveltyTypeAdapter;
import co.pellavio.ontracktrackables.typeAdapters.PermissionAbbreviationAdapter;
import co.pellavio.ontracktrackables.typeAdapters.RouteScheduleStatusAdapter;
import co.pellavio.ontracktrackables.typeAdapters.RouteTypeAdapter;
import co.pellavio.ontracktrackables.typeAdapters.TargetTypeAdapter;
import co.pellavio.ontracktrackables.typeAdapters.TrackableStatusAdapter;
import co.pellavio.ontracktrackables.typeAdapters.VehicleTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    /**
     * A new Gson, client and Retrofit are built on every call, so a session token stored later is
     * used by the next service created, while a service already built keeps the header it was made
     * with.
     */
    public static <S> S createService(Class<S> serviceClass, boolean authentication) {
        // Boxed and primitive booleans each need their own registration, because Gson looks up
        // these adapters by exact type.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Boolean.class, new BooleanAdapter())
                .registerTypeAdapter(boolean.class, new BooleanAdapter())
                .registerTypeAdapter(Route.RouteType.class, new RouteTypeAdapter())
                .registerTypeAdapter(Trackable.TrackableStatus.class, new TrackableStatusAdapter())
                .registerTypeAdapter(RouteSchedule.RouteScheduleStatus.class, new RouteScheduleStatusAdapter())
                .registerTypeAdapter(NoveltySubtype.NoveltyType.class, new NoveltyTypeAdapter())
                .registerTypeAdapter(IncidentType.Abbreviation.class, new AbbreviationAdapter())
                .registerTypeAdapter(HealthReportType.TargetType.class, new TargetTypeAdapter())
                .registerTypeAdapter(Permission.Abbreviation.class, new PermissionAbbreviationAdapter())
                .registerTypeAdapter(Vehicle.VehicleType.class, new VehicleTypeAdapter())
                .create();

        // Outside production, BODY level logs headers and full bodies of every request and response.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(PRODUCTION ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .addInterceptor(logging);

        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(getBase()).addConverterFactory(GsonConverterFactory.create(gson));

        String basicAuth = null;

        if (authentication) {
            // Credentials.basic joins the two values as login:token, Base64-encodes the result and
            // prefixes it with Basic.
            basicAuth = Credentials.basic(SharedPreferencesManager.getSharedPreference("USER_LOGIN"), SharedPreferencesManager.getSharedPreference("SESSION_TOKEN"));
        }

        // basicAuth is null only when authentication is false.
        if (basicAuth != null) {
            // This interceptor is added after the logging interceptor, so the logs show each
            // request before the Authorization header is set.
            httpClient.addInterceptor(new AuthenticationInterceptor(basicAuth));
        }

        builder.client(httpClient.build());
        retrofit2.Retrofit retrofit = builder.build();

        return retrofit.create(serviceClass);
    }

    /**
     * Uses the same client setup as createService but with a converter chosen by the caller, so
     * the app's Gson adapters apply only if that factory brings them.
     */
    public static <S> S createService(Class<S> serviceClass, Converter.Factory converterFactory, boolean authentication) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(PRODUCTION ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .addInterceptor(logging);

        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(getBase()).addConverterFactory(converterFactory);

        String basicAuth = null;

        if (authentication) {
            basicAuth = Credentials.basic(SharedPreferencesManager.getSharedPreference("USER_LOGIN"), SharedPreferencesManager.getSharedPreference("SESSION_TOKEN"));
        }

        if (basicAuth != null) {
            httpClient.addInterceptor(new AuthenticationInterceptor(basicAuth));
        }

        builder.client(httpClient.build());
        retrofit2.Retrofit retrofit = builder.build();

        return retrofit.create(serviceClass);
    }

    /**
     * No converter factory is added, so the service can only use types Retrofit converts by
     * default, such as ResponseBody or Void. SERVER_PROPERTY replaces the host here without the
     * ws/ path that getBase adds.
     */
    public static <S> S createGoogleService(Class<S> serviceClass) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(PRODUCTION ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .addInterceptor(logging);

        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(System.getProperty(SERVER_PROPERTY, "https://www.google.com"));

        builder.client(httpClient.build());
        retrofit2.Retrofit retrofit = builder.build();

        return retrofit.create(serviceClass);
    }

    /**
     * Uses a plain Gson converter without the app's type adapters, and sends no Authorization
     * header.
     */
    public static <S> S createAnalyticsService(Class<S> serviceClass) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(PRODUCTION ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(20000, TimeUnit.MILLISECONDS)
                .readTimeout(20000, TimeUnit.MILLISECONDS)
                .addInterceptor(logging);

        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(System.getProperty(SERVER_PROPERTY, "https://analytics.busfleet.example/"));

        builder.client(httpClient.build());
        retrofit2.Retrofit retrofit = builder.build();

        return retrofit.create(serviceClass);
    }

    /**
     * PRODUCTION is a compile-time constant, so switching environment requires a rebuild. The
     * system property SERVER_PROPERTY, when set, replaces the production host (and the Google and
     * analytics hosts) with another server, e.g. a replacement server on this machine.
     */
    private static String getBase() {
        if (PRODUCTION) {
            return System.getProperty(SERVER_PROPERTY, PRODUCTION_BASE) + REPOSITORY;
        } else {
            return DEVELOPMENT_BASE + REPOSITORY;
        }
    }

    /**
     * header() replaces any Authorization header already on the request instead of adding a second
     * one.
     */
    private static class AuthenticationInterceptor implements Interceptor {

        private String authToken;

        private AuthenticationInterceptor(String token) {
            this.authToken = token;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            Request.Builder builder = original.newBuilder().header("Authorization", authToken);

            Request request = builder.build();
            return chain.proceed(request);
        }
    }

    /**
     * getBase appends this to the host, so a host ending in / becomes host/ws/, which keeps the
     * trailing slash that Retrofit requires of base URLs.
     */
    private static final String REPOSITORY = "ws/";

    /**
     * A value set for this property should end with a slash, so that appending ws/ forms a
     * separate path segment and the Google and analytics base URLs keep the trailing slash
     * Retrofit needs.
     */
    public static final String SERVER_PROPERTY = "ontrack.server";

    public static final String PRODUCTION_BASE = "https://web.busfleet.example/";
    public static final String DEVELOPMENT_BASE = "https://development.busfleet.example/";
    /**
     * While this is true, logging is off in every factory and getBase takes the production branch.
     */
    private static final boolean PRODUCTION = true;
}
