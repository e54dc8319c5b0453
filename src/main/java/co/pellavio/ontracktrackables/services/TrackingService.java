/*
 * Foreground location service. It asks for fused high-accuracy fixes every 5 seconds. For each fix
 * it records the time, notifies a bound listener, sends the point to two AWS Lambda functions, and
 * checks caretaker areas and route areas for geofence transitions, posting events through
 * Retrofit. A start command shows notification 1 and starts updates. Bound clients use
 * LocationBinder to start or stop updates and to set the listener; unbinding clears the listener,
 * and destroying the service removes the updates. Geofence state is kept in the fenced flags of
 * the selected route schedule's Area and RouteArea objects, so a transition is detected across
 * successive fixes. Training mode suppresses every network send.
 */
package co.pellavio.ontracktrackables.services;

import android.Manifest;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.awsRequestEntities.TrackedPoint;
import co.pellavio.ontracktrackables.entities.Area;
import co.pellavio.ontracktrackables.entities.Person;
import co.pellavio.ontracktrackables.entities.RouteArea;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.interfaces.AWSInterface;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.interfaces.LocationListener;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.managers.SharedPreferencesManager;
import co.pellavio.ontracktrackables.parameters.GeneralParameters;
import co.pellavio.ontracktrackables.parameters.SharedPreferencesParameters;
import co.pellavio.ontracktrackables.utils.Operations;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;
import com.amazonaws.regions.Regions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackingService extends Service {

    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * Prevents registering the callback twice. It is set only when the permission is held and
     * updates are requested, and it is cleared on stop, so a call made without permission can
     * succeed on a later try.
     */
    private boolean requestingLocationUpdates;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private IBinder locationBinder = new LocationBinder();
    /**
     * There is only one listener: the last setListener call wins, and onUnbind sets it back to
     * null.
     */
    private LocationListener listener;
    /**
     * Flipped before each point is built. Starting from false, the first point is sent with true,
     * the second with false, and so on.
     */
    private boolean sent = false;

    /**
     * Static, so it can be read without a reference to the service. It is null until the first
     * non-null location result.
     */
    public static DateTime lastLocationDate;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        System.out.println("YAY on bind service");
        return locationBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        System.out.println("YAY on unbind service");
        listener = null;
        // Returning true asks the system to call onRebind when clients bind again. That method is
        // not overridden, so the listener stays null after a rebind until setListener is called
        // again.
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("YAY on create service");
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // Interval and fastest interval are both 5000 ms, so fixes come at most about once every 5
        // seconds.
        locationRequest = LocationRequest.create()
                .setInterval(5000)
                .setFastestInterval(5000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // The callback is created whatever the permission, so updates can start once fine
        // location is granted later, and stopping always has a callback to remove.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult result) {
                System.out.println("YAY on location result");
                if (result == null) {
                    System.out.println("YAY NULL");
                    return;
                }

                // The time is stamped before onLocationChanged runs, so anything triggered by this
                // fix already sees this fix's time.
                lastLocationDate = DateTime.now();
                onLocationChanged(result.getLastLocation());
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("YAY on destroy service");
        // Removes the updates so the callback does not keep delivering fixes to a destroyed
        // service.
        stopLocationUpdatesService();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        System.out.println("YAY on start command");
        // The notification is posted before the permission check, so the foreground requirement is
        // met even when updates cannot start.
        updateNotification(getString(R.string.tracking_service_sending_location));
        startLocationUpdatesService();
        return START_STICKY;
    }

    /**
     * Binder calls from the same process run on the caller's thread and go straight to the
     * service's private methods.
     */
    public class LocationBinder extends Binder {

        public void startLocationUpdates() {
            startLocationUpdatesService();
        }

        public void stopLocationUpdates() {
            stopLocationUpdatesService();
        }

        public void setListener(LocationListener listener) {
            System.out.println("YAY set listener");
            TrackingService.this.listener = listener;
        }
    }

    /**
     * Does nothing if updates are already running or fine location permission is missing.
     * Callbacks are delivered on the main looper, so all per-fix work starts on the main thread.
     */
    private void startLocationUpdatesService() {
        System.out.println("YAY START");
        if (!requestingLocationUpdates)
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                requestingLocationUpdates = true;
                fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
            }
    }

    private void stopLocationUpdatesService() {
        System.out.println("YAY STOP");
        // The flag is cleared even if updates never started, so the next start call can request
        // them again.
        requestingLocationUpdates = false;
        fusedLocationProviderClient.removeLocationUpdates(locationCallback);
    }

    private void onLocationChanged(Location location) {
        System.out.println("YAY location - latitude: " + location.getLatitude() + ", longitude: " + location.getLongitude());
        // Wall-clock milliseconds, kept separate from the DateTime in lastLocationDate.
        OnTrackManager.getInstance().setLastLocationUpdate(System.currentTimeMillis());
        if (listener != null)
            listener.onLocationChanged(location);

        // The listener sees the fix before the network send and the area checks. A failure in
        // sendTrackedPoint is swallowed there, so the area checks still run.
        sendTrackedPoint(location);
        checkAreas(location);
        checkRouteAreas(location);
    }

    public void updateNotification(String message) {

        PendingIntent pendingIntent = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(),
                    PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(),
                    PendingIntent.FLAG_UPDATE_CURRENT);


        Notification notification = new NotificationCompat.Builder(this,
                GeneralParameters.LOCATION_CHANNEL_KEY)
                .setSmallIcon(R.drawable.ic_ontrack_notification)
                .setContentTitle("OnTrack")
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .build();

        startForeground(1, notification);
    }

    private void sendTrackedPoint(Location location) {
        // In training mode no tracked point is built or sent.
        if (!OnTrackManager.getInstance().isTrainingModeEnabled()) {
            try {

                // When the organization is external-device based, the IMEI comes from the
                // vehicle's tracking device; otherwise the fixed IMEI is used. If the schedule or
                // vehicle is missing here, the exception is caught below and no point is sent for
                // this fix.
                String imei = OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isExternalDeviceBased() ?
                        OnTrackManager.getInstance().getSelectedRouteSchedule().getVehicle().getTrackingDevice().getImei() :
                        OnTrackManager.getInstance().getFixedImei();

                System.out.println("YAY: " + imei);

                // Same effect as sent = !sent.
                if (sent)
                    sent = false;
                else
                    sent = true;

                int trackingId = OnTrackManager.getInstance().getSelectedRouteSchedule().getId();
                String drivername = SharedPreferencesManager.getSharedPreference(SharedPreferencesParameters.USER_LOGIN);
                // Stays "N/A" when the schedule has no vehicle.
                String vehicle = "N/A";
                if (OnTrackManager.getInstance().getSelectedRouteSchedule().getVehicle() != null) {
                    vehicle = OnTrackManager.getInstance().getSelectedRouteSchedule().getVehicle().getPlate();
                }
                final String uuid = SharedPreferencesManager.getSharedPreference(SharedPreferencesParameters.UUID);

                // Bearing is truncated to whole degrees. Speed in m/s is multiplied by 3.6 and
                // truncated, so 12.5 m/s gives 45.0 and then 45. The time is formatted through
                // Operations with the local and UTC zones.
                final TrackedPoint trackedPoint = new TrackedPoint(imei, location.getLatitude(),
                        location.getLongitude(),
                        Operations.dateToString(Operations.SERVER_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.UTC_TIME_ZONE, DateTime.now()),
                        (int) location.getBearing(), (int) (location.getSpeed() * 3.6), 11, sent, trackingId, drivername, vehicle, uuid);

                // A new credentials provider and Lambda factory are created for every point, which
                // means about every 5 seconds while tracking.
                CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                        getApplicationContext(),
                        "us-west-2:00000000-0000-0000-0000-000000000000",
                        Regions.US_WEST_2);

                LambdaInvokerFactory factory = new LambdaInvokerFactory(getApplicationContext(),
                        Regions.US_WEST_2,
                        credentialsProvider);

                final AWSInterface awsInterface = factory.build(AWSInterface.class);

                // The Lambda calls block on network I/O and so cannot run on the main thread that
                // delivers fixes. Each call gets its own thread, and the two calls may finish in
                // either order. Their errors are discarded.
                Thread threadTRG = new Thread() {
                    @Override
                    public void run() {
                        try {
                            awsInterface.PythonTriggerTrackedPoint(trackedPoint);
                            System.out.println("YAY TRIGGER");
                        } catch (Exception e) {
                        }
                    }
                };
                threadTRG.start();

                Thread threadNTP = new Thread() {
                    @Override
                    public void run() {
                        try {
                            awsInterface.PythonNewTrackedPoint(trackedPoint);
                            System.out.println("YAY SEND");
                        } catch (Exception e) {
                        }
                    }
                };
                threadNTP.start();


            } catch (Exception e) {
            }
        }
    }

    /**
     * For each caretaker area of the in-route trackables, the fenced flag acts as a two-state
     * latch. A fence-in area triggers on entry and resets on exit; any other area triggers when
     * the point is outside and resets when it is back inside. Example with a fence-in area:
     * outside then inside sets fenced and sends one event, further fixes inside send nothing, and
     * leaving resets the flag. An area that is not fence-in and starts with fenced false triggers
     * on the first fix outside it.
     */
    private void checkAreas(Location currentLocation) {
        // Rebuilt on every fix. At most one event is sent per caretaker per fix, matched by id,
        // though every area's fenced flag is still updated.
        ArrayList<Person> personsFencedArea = new ArrayList<>();

        if (OnTrackManager.getInstance().getSelectedRouteSchedule() != null) {
            if (OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables() != null) {
                for (Trackable trackable : OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables()) {
                    if (trackable.inRoute()) {
                        if (trackable.getCaretakers() != null) {
                            for (Person person : trackable.getCaretakers()) {
                                if (person.getAreas() != null) {
                                    for (Area area : person.getAreas()) {
                                        // Despite its name, this is true for a trigger on either
                                        // kind of area.
                                        boolean fenceOut = false;
                                        boolean insideArea = pointInsideNewArea(currentLocation.getLatitude(),
                                                currentLocation.getLongitude(), area);

                                        if (insideArea && area.isFenceIn() && !area.isFenced()) {
                                            area.setFenced(true);
                                            fenceOut = true;
                                        } else if (!insideArea && !area.isFenceIn() && !area.isFenced()) {
                                            area.setFenced(true);
                                            fenceOut = true;
                                        } else if (!insideArea && area.isFenceIn() && area.isFenced()) {
                                            area.setFenced(false);
                                        } else if (insideArea && !area.isFenceIn() && area.isFenced()) {
                                            area.setFenced(false);
                                        }

                                        boolean flag = false;

                                        // Linear scan by id, so a caretaker who appears under
                                        // several trackables is counted once.
                                        for (Person p : personsFencedArea)
                                            if (p.getId() == person.getId()) {
                                                flag = true;
                                                break;
                                            }

                                        if (!flag)
                                            if (fenceOut) {

                                                personsFencedArea.add(person);
                                                if (!OnTrackManager.getInstance().isTrainingModeEnabled()) {
                                                    // The "1" or "0" sent tells the server whether the
                                                    // area is fence-in. The fenced flag is already set
                                                    // before the request, so a failed request is not
                                                    // sent again on later fixes.
                                                    RetrofitManager.createService(ApiInterface.class,
                                                            true).createFencedAreaEvent(
                                                            Operations.dateToString(Operations.SERVER_DATE_TIME_FORMAT,
                                                                    Operations.LOCAL_TIME_ZONE,
                                                                    Operations.UTC_TIME_ZONE,
                                                                    DateTime.now()),
                                                            OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getId(),
                                                            area.getId(),
                                                            area.isFenceIn() ? "1" : "0",
                                                            currentLocation.getLatitude(),
                                                            currentLocation.getLongitude()
                                                    ).enqueue(new Callback<Void>() {
                                                        @Override
                                                        public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {

                                                        }

                                                        @Override
                                                        public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {

                                                        }
                                                    });
                                                }
                                            }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only entering a route area sends an event, always with "1". Leaving only resets the flag, so
     * the next entry sends again.
     */
    private void checkRouteAreas(Location currentLocation) {
        if (OnTrackManager.getInstance().getSelectedRouteSchedule() != null) {
            if (OnTrackManager.getInstance().getSelectedRouteSchedule().getRouteAreas() != null) {
                if (!OnTrackManager.getInstance().getSelectedRouteSchedule().getRouteAreas().isEmpty()) {
                    for (RouteArea area : OnTrackManager.getInstance().getSelectedRouteSchedule().getRouteAreas()) {
                        boolean insideArea = area.pointInsideArea(currentLocation.getLatitude(), currentLocation.getLongitude());

                        if (insideArea && !area.isFenced()) {
                            area.setFenced(true);
                            if (!OnTrackManager.getInstance().isTrainingModeEnabled()) {
                                // The fixed IMEI is sent here in every mode, unlike
                                // sendTrackedPoint, which can use the vehicle's device IMEI.
                                RetrofitManager.createService(ApiInterface.class, true).createFencedRouteAreaEvent(
                                        Operations.dateToString(Operations.SERVER_DATE_TIME_FORMAT,
                                                Operations.LOCAL_TIME_ZONE, Operations.UTC_TIME_ZONE, DateTime.now()),
                                        area.getId(),
                                        currentLocation.getLatitude(),
                                        currentLocation.getLongitude(),
                                        OnTrackManager.getInstance().getFixedImei(),
                                        "1").enqueue(new Callback<Void>() {
                                    @Override
                                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {

                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {

                                    }
                                });
                            }
                        } else if (!insideArea && area.isFenced()) {
                            area.setFenced(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the two latitudes first, then the two longitudes, then two zeros. The comparison is
     * strict, so a point exactly at the radius counts as outside. The distance and the radius must
     * be in the same unit.
     */
    public boolean pointInsideNewArea(double latitude, double longitude, Area area) {
        double distance = Operations.coordinatesToDistance(
                latitude, area.getLatitude(), longitude, area.getLongitude(),
                0, 0);

        if (distance < area.getRadius()) {
            return true;
        } else {
            return false;
        }
    }
}
