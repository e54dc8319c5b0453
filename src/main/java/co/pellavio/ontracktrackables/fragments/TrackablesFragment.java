/*
 * Runs one selected route schedule on screen. It lists the schedule's trackables by stop, lets the
 * driver mark them picked up or delivered by tap, NFC read or bulk action, and shows a live map of
 * the vehicle against the route's stops. The schedule lives in the OnTrackManager singleton and is
 * read from it again throughout, so refreshes, NFC reads and the adapters all change one shared
 * object. Positions come from the fused provider or, in external-device or emergency mode, from
 * the bound TrackingService; both feed updateLocation, which stores the point, moves the marker,
 * redraws the trail and runs checkProximity to announce stops. Status changes made here are
 * reported through sendTrackableEvent, and map work runs only while the map tab is visible:
 * setupMapMode draws and fetches, and disableMapMode stops updates and clears all map state.
 */
package co.pellavio.ontracktrackables.fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.MainActivity;
import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.adapters.ErrorsAdapter;
import co.pellavio.ontracktrackables.adapters.TrackablesAdapter;
import co.pellavio.ontracktrackables.apiRequestEntities.AnalyticsEntry;
import co.pellavio.ontracktrackables.apiResponseEntities.GetPolylineResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetRouteSchedulePointsResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetStopsResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetTrackableResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.LoadRouteInformationResponse;
import co.pellavio.ontracktrackables.databinding.FragmentTrackablesBinding;
import co.pellavio.ontracktrackables.entities.AdditionalPassengerError;
import co.pellavio.ontracktrackables.entities.IncidentType;
import co.pellavio.ontracktrackables.entities.PolylineHolder;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Stop;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.entities.TrackedPoint;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.ErrorsManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetriesManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.managers.SharedPreferencesManager;
import co.pellavio.ontracktrackables.services.RetriesService;
import co.pellavio.ontracktrackables.services.TrackingService;
import co.pellavio.ontracktrackables.utils.ImageOperations;
import co.pellavio.ontracktrackables.utils.Operations;
import co.pellavio.ontracktrackables.views.StopView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with the MapView through getMapAsync(this) in loadView, so onMapReady supplies the
 * GoogleMap that every drawing method needs. The BaseFragment hooks for novelty, new access, bad
 * GPS and NFC reads are overridden below to reload the list or mark trackables.
 */
public class TrackablesFragment extends BaseFragment implements OnMapReadyCallback {

    /**
     * Switches between live and replayed positions. When true, setupMapMode starts a DemoThread
     * that feeds stored points into updateLocation instead of fetching stops, trail and route
     * line. disableMapMode then cancels that thread instead of removing fused location updates,
     * and startLocationUpdates still runs in both cases.
     */
    private static final boolean DEMO_MAP = false;
    private FragmentTrackablesBinding binding;
    /**
     * Mixed rows for lvTrackables: Stop headers, Trackable rows, the adapter's two section markers
     * and additional passengers. processElements refills this same instance instead of replacing
     * it, so an adapter built on it earlier shows the new rows after notifyDataSetChanged, as
     * onResume relies on.
     */
    private ArrayList<Object> objects;
    /**
     * Set once TrackingService binds; it carries the listener that forwards the service's fixes to
     * updateLocation.
     */
    private TrackingService.LocationBinder locationBinder;
    /**
     * Used only in external-device or emergency mode. On connection it marks the service bound and
     * routes each fix through updateLocation, the same path as the fused provider callback, so
     * marker, trail and stop proximity behave alike for both sources.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            serviceBound = true;
            locationBinder = (TrackingService.LocationBinder) iBinder;
            locationBinder.setListener(location -> {
                updateLocation(location);
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
    /**
     * Keeps onResume from binding a second time and onStop from unbinding a connection that never
     * bound; onStop clears it after unbinding.
     */
    private boolean serviceBound;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created. startLocationUpdates launches it after the user accepts the
     * location rationale dialog.
     */
    private ActivityResultLauncher<String[]> requestPermissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                // The lookup can yield null when the permission is missing from the result, hence
                // the check before unboxing. Coarse location alone is not enough: only a
                // fine-location grant starts updates, and anything else offers the app's settings
                // page.
                Boolean isFineLocationGranted = result.get(Manifest.permission.ACCESS_FINE_LOCATION);
                if (isFineLocationGranted != null && isFineLocationGranted) {
                    startLocationUpdates();
                } else {
                    // Builds the app details settings intent from this package name so the user
                    // can grant the permission there.
                    ApplicationManager.showInformationDialogWithTwoOptions(getActivity(), getString(R.string.permissions_not_granted_title), getString(R.string.permissions_not_granted_message), getString(R.string.permissions_not_granted_go_to_settings), (dialogInterface, i) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }, getString(R.string.cancel), null);
                }
            });
    /**
     * Set by onMapReady. Where Google Play services is missing the map never gets ready, so this
     * stays null and the drawing methods return without drawing.
     */
    private GoogleMap googleMap;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private boolean requestingLocationUpdates;
    /**
     * When true, each fix in updateLocation moves the camera onto the vehicle. manageFocus toggles
     * it, and while it is false getTrackedPointsWS may fit the camera to the whole trail.
     */
    private boolean focus;
    /**
     * The vehicle arrow. It is nulled in onStop and disableMapMode so the next fix in
     * updateLocation adds a fresh marker instead of moving one on a cleared map; manageFocus does
     * nothing while it is null.
     */
    private Marker marker;
    /**
     * Stop markers added by setStopsMarkers. disableMapMode replaces the list with an empty one
     * after googleMap.clear() has already removed the markers themselves.
     */
    private ArrayList<Marker> stopMarkers;
    /**
     * The drawn trail of tracked points; paintLine removes it before drawing the next, so only one
     * trail is on the map at a time.
     */
    private Polyline line;
    /**
     * Proximity ring that checkProximity draws around the nearest stop; it is always reset
     * together with circleStop.
     */
    private Circle circle;
    /**
     * Stop the user picked from the stops bar or a map marker. While it is non-null,
     * checkProximity neither announces a stop nor closes the next-stop panel, so the vehicle's
     * position does not override a manual choice. The skip and hide buttons and disableMapMode
     * clear it.
     */
    private Stop selectedStop;
    /**
     * Number of the stop the ring surrounds, or -1 while no ring is drawn.
     */
    private int circleStop = -1;
    /**
     * Stop shown in the next-stop and at-stop panels and used by the multi-check and circle
     * long-press handlers. checkProximity sets it on arrival, and a manual selection sets it
     * together with selectedStop.
     */
    private Stop currentStop;
    private DemoThread demoThread;
    /**
     * Repeating UI check posted on handler in onCreateView; it re-posts itself every 5 s until
     * onDestroyView removes it.
     */
    private Runnable periodicTask;
    private Handler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // While the selected schedule still has actions in progress, back navigation is refused
        // and a dialog explains why; otherwise the back stack is popped.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!OnTrackManager.getInstance().getSelectedRouteSchedule().processingActions()) {
                    NavHostFragment.findNavController(TrackablesFragment.this).popBackStack();
                } else {
                    ApplicationManager.showInformationDialog(getActivity(), getString(R.string.ontrack_says), getString(R.string.still_processing), getString(R.string.accept), null);
                }
            }
        };
        // Passing this fragment as lifecycle owner ties the callback to it, so the callback is
        // removed when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trackables, container, false);
        // MapView needs every host lifecycle call forwarded. This call, and onStart, onResume,
        // onPause, onStop, onDestroy, onLowMemory and onSaveInstanceState below, do that.
        binding.mvMap.onCreate(savedInstanceState);

        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // here, so the periodic task may touch views.
        handler = new Handler();
        periodicTask = new Runnable() {
            @Override
            public void run() {
                if(OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isExternalDeviceBased() || OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode()) {
                    // The GPS icon shows how long ago the last location update was recorded: more
                    // than 20000 ms shows the not-working icon. Example: an update 25 s ago shows
                    // not working, and one 12 s ago shows working. Other modes leave the icon
                    // alone, and onResume hides it.
                    binding.ivEmergencyMode.setImageDrawable(ContextCompat.getDrawable(getActivity(), (System.currentTimeMillis() - OnTrackManager.getInstance().getLastLocationUpdate()) > 20000 ? R.drawable.ic_gps_not_working : R.drawable.ic_gps_working));
                }

                handler.postDelayed(this, 5000);
            }
        };
        // The first run is immediate; later runs come every 5000 ms from the re-post inside run.
        handler.post(periodicTask);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here, before onResume first calls setupMapMode, so setStopsMarkers has a list to
        // add to.
        stopMarkers = new ArrayList<>();
        loadView();
        // Gives the layout's data-binding variable the selected schedule.
        binding.setRouteSchedule(OnTrackManager.getInstance().getSelectedRouteSchedule());
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.mvMap.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mvMap.onResume();
        // Restarts location and map drawing, which onPause tore down, but setupMapMode acts only
        // if the map tab is still the visible one.
        setupMapMode();

        // In external-device or emergency mode, positions come from TrackingService instead of the
        // fused provider, and startLocationUpdates skips itself under this same condition. The
        // service is both started and bound; from Android O on, starting a service that may run in
        // the background has to use startForegroundService.
        if(OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isExternalDeviceBased() || OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode()) {
            binding.ivEmergencyMode.setVisibility(View.VISIBLE);
            Intent intent = new Intent(getActivity(), TrackingService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().startForegroundService(intent);
            } else {
                getActivity().startService(intent);
            }

            if(!serviceBound) {
                // BIND_AUTO_CREATE creates the service if needed, and onServiceConnected then
                // attaches the location listener.
                getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        } else {
            binding.ivEmergencyMode.setVisibility(View.GONE);
        }

        // Skipped on the first resume, when loadView has just built the adapter. On later resumes
        // processElements refills the shared objects list, so the existing adapter only needs a
        // refresh.
        if(binding.lvTrackables.getAdapter() != null) {
            processElements();
            ((TrackablesAdapter) binding.lvTrackables.getAdapter()).notifyDataSetChanged();
        }

        // The errors tab selector shows only while ErrorsManager holds additional-passenger errors
        // for this schedule.
        binding.rlErrorsSelector.setVisibility(ErrorsManager.getInstance().hasAdditionalPassengerErrors(OnTrackManager.getInstance().getSelectedRouteSchedule().getId()) ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mvMap.onPause();
        // Location updates stop and map state is wiped whenever the screen leaves the foreground,
        // whichever tab is showing.
        disableMapMode();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.mvMap.onStop();

        System.out.println("YAY on stop");

        // After the stop the marker may not belong to a live map, so the next fix creates a new
        // one.
        marker = null;
        // Unbinding ends only the connection. Android keeps the service started in onResume
        // running until it is stopped.
        if((OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isExternalDeviceBased() || OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode())) {

            if(serviceBound) {
                getActivity().unbindService(serviceConnection);
                serviceBound = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the periodic GPS icon check, which writes to views of the destroyed view
        // hierarchy.
        handler.removeCallbacks(periodicTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.mvMap.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mvMap.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mvMap.onSaveInstanceState(outState);
    }

    private void loadView() {
        binding.srlRefresh.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorSecondary));
        // Pull-to-refresh reloads the schedule without the loading overlay; refreshInformation
        // turns the spinner off on success, failure and the pending-actions skip.
        binding.srlRefresh.setOnRefreshListener(() -> {
            refreshInformation(false);
        });

        binding.tvTitle.setText(OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getName());

        binding.ivHome.setOnClickListener(view -> {
            // Sends the home icon through onBackPressed so the back callback from onCreate applies
            // the same pending-actions check.
            getActivity().onBackPressed();
        });

        // Options, like back, is refused while the schedule still has actions in progress.
        binding.ivOptions.setOnClickListener(view -> {
            if (!OnTrackManager.getInstance().getSelectedRouteSchedule().processingActions()) {
                NavHostFragment.findNavController(TrackablesFragment.this).navigate(R.id.action_trackablesFragment_to_optionsDialogFragment);
            } else {
                ApplicationManager.showInformationDialog(getActivity(), getString(R.string.ontrack_says), getString(R.string.still_processing), getString(R.string.accept), null);
            }
        });

        binding.ivNfc.setOnClickListener(view -> {
            ((MainActivity) getActivity()).connectNfcDevice(true);
        });

        updateTotals();

        // Each of the three tab selectors shows one pane, tints its own icon white and dims the
        // others. Only the map tab starts map mode, and it makes rlMap visible first because
        // setupMapMode does nothing while that pane is hidden.
        binding.rlListSelector.setOnClickListener(v -> {
            binding.llList.setVisibility(View.VISIBLE);
            binding.rlMap.setVisibility(View.GONE);
            binding.rlErrors.setVisibility(View.GONE);
            binding.ivList.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.white));
            binding.ivMap.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorDivider));
            binding.ivErrors.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorDivider));
            disableMapMode();
        });

        binding.rlMapSelector.setOnClickListener(v -> {
            binding.llList.setVisibility(View.GONE);
            binding.rlMap.setVisibility(View.VISIBLE);
            binding.rlErrors.setVisibility(View.GONE);
            binding.ivList.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorDivider));
            binding.ivMap.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.white));
            binding.ivErrors.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorDivider));
            setupMapMode();
        });

        // Switching to the errors tab also ends map mode, and the errors list is rebuilt on each
        // visit.
        binding.rlErrorsSelector.setOnClickListener(v -> {
            binding.llList.setVisibility(View.GONE);
            binding.rlMap.setVisibility(View.GONE);
            binding.rlErrors.setVisibility(View.VISIBLE);
            binding.ivList.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorDivider));
            binding.ivMap.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorDivider));
            binding.ivErrors.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.white));
            disableMapMode();
            setupErrors();
        });

        processElements();
        // The callback passed to the adapter reruns updateTotals, so the summary follows changes
        // made from the list rows.
        binding.lvTrackables.setAdapter(new TrackablesAdapter(objects, () -> {
            updateTotals();
        }));

        // Only Trackable rows open the detail dialog; headers, section markers and other row types
        // are ignored. The chosen trackable is handed over through OnTrackManager, not through
        // navigation arguments.
        binding.lvTrackables.setOnItemClickListener((adapterView, view, i, l) -> {
            if(adapterView.getItemAtPosition(i) instanceof Trackable) {
                OnTrackManager.getInstance().setSelectedTrackable((Trackable) adapterView.getItemAtPosition(i));
                NavHostFragment.findNavController(this).navigate(R.id.action_global_trackableDialogFragment);
            }
        });

        // A long press sends a route-arrival event for one trackable, subject to
        // routeArrivalTrackableCanBeNotified. The horn plays before the confirmation, and
        // confirming sends EV_RA and records it through updateRouteArrivalTrackableCount.
        binding.lvTrackables.setOnItemLongClickListener((adapterView, view, i, l) -> {
            if(adapterView.getItemAtPosition(i) instanceof Trackable) {
                Trackable trackable = (Trackable) adapterView.getItemAtPosition(i);
                if(OnTrackManager.routeArrivalTrackableCanBeNotified(OnTrackManager.getInstance().getSelectedRouteSchedule().getId(), trackable.getCode())) {
                    MediaPlayer mediaPlayer = MediaPlayer.create(ApplicationManager.getContext(), R.raw.horn);
                    // Each press creates a new MediaPlayer; releasing it on completion frees it
                    // once the sound ends.
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                    ApplicationManager.showInformationDialogWithTwoOptions(getActivity(), ApplicationManager.getContext().getString(R.string.ontrack_says), ApplicationManager.getContext().getString(R.string.trackables_fragment_route_arrived_one, trackable.getFullName()), ApplicationManager.getContext().getString(R.string.yes), (dialogInterface1, i1) -> {
                        sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, IncidentType.Abbreviation.EV_RA.getValue());
                        OnTrackManager.updateRouteArrivalTrackableCount(OnTrackManager.getInstance().getSelectedRouteSchedule().getId(), trackable.getCode());
                    }, ApplicationManager.getContext().getString(R.string.no), null);
                } else {
                    ApplicationManager.showInformationDialog(getActivity(), getString(R.string.ontrack_says), getString(R.string.trackables_fragment_stop_arrival_restriction), getString(R.string.accept), null);
                }
            }

            // Returning true consumes the long press so the item click does not also open the
            // detail dialog.
            return true;
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Each keystroke filters the adapter currently set on the list.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ((TrackablesAdapter) binding.lvTrackables.getAdapter()).getFilter().filter(charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The bad-GPS banner needs at least two reports (count above 1), and showBadGps keeps it
        // away once the user has closed it. Example: count 1 keeps the totals row, and count 2
        // swaps it for the reconnecting notice.
        if (OnTrackManager.getInstance().getSelectedRouteSchedule().getBadReportsCount() > 1) {
            showBadGps();
        } else {
            hideBadGps();
        }

        binding.ivClose.setOnClickListener(view -> {
            hideBadGps();
            // Remembered on the schedule, so later reports and refreshes do not reopen the banner.
            OnTrackManager.getInstance().getSelectedRouteSchedule().setBadGpsShowed(true);
        });

        binding.bDiagnostic.setOnClickListener(view -> {
            NavHostFragment.findNavController(TrackablesFragment.this).navigate(R.id.action_trackablesFragment_to_diagnosticsFragment);
        });

        // The map arrives later through onMapReady; nothing in loadView waits for it.
        binding.mvMap.getMapAsync(this);

        // The emergency panel and its plate show only in emergency mode.
        if(OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode()) {
            binding.llEmergencyMode.setVisibility(View.VISIBLE);
            binding.tvEmergencyPlate.setText(OnTrackManager.getInstance().getSelectedRouteSchedule().getEmergencyPlate());
        } else {
            binding.llEmergencyMode.setVisibility(View.GONE);
        }

        // Skip and hide both clear selectedStop, which hands the panels back to checkProximity,
        // and show the stops bar again.
        binding.bSkipStop.setOnClickListener(view -> {
            selectedStop = null;
            binding.llNextStop.setVisibility(View.GONE);
            binding.llStopsContainer.setVisibility(View.VISIBLE);
        });

        // Confirm moves from the next-stop panel to the at-stop panel. setupAtStop reads
        // currentStop, which each path that opens the next-stop panel sets first.
        binding.bConfirmStop.setOnClickListener(view -> {
            setupAtStop();
        });

        binding.bHideStop.setOnClickListener(view -> {
            selectedStop = null;
            binding.rlAtStop.setVisibility(View.GONE);
            binding.llStopsContainer.setVisibility(View.VISIBLE);
        });

        binding.rlFocus.setOnClickListener(view -> {
            manageFocus();
        });

        // After confirmation, marks each still-unmarked trackable of currentStop as picked up or
        // delivered, depending on the route type. Each gets a timestamp and its own event, and
        // then the stop list, the main list, totals and stops bar are refreshed.
        binding.ivMultiCheck.setOnClickListener(view -> {
            if(currentStop != null) {
                Route.RouteType routeType = OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getType();
                ApplicationManager.showInformationDialogWithTwoOptions(getContext(), ApplicationManager.getContext().getString(R.string.ontrack_says), ApplicationManager.getContext().getString(routeType == Route.RouteType.PICK_UP ? R.string.trackables_fragment_multiple_trackables_pick_up : R.string.trackables_fragment_multiple_trackables_delivery, currentStop.getUnmarkedTrackables().size(), currentStop.getNumber()), ApplicationManager.getContext().getString(R.string.yes), (dialogInterface, i) -> {
                    for(Trackable trackable : currentStop.getUnmarkedTrackables()) {
                        trackable.setStatus(routeType == Route.RouteType.PICK_UP ? Trackable.TrackableStatus.PICKED_UP : Trackable.TrackableStatus.DELIVERED);
                        // updateEstimatedTime flags the stop as arrived, so repeat calls for a
                        // stop already flagged return without shifting the timetable again.
                        updateEstimatedTime(trackable.getStop());
                        // Stored in the server date-time format, converted from local time to UTC.
                        trackable.setDateLastStatus(Operations.dateToString(Operations.SERVER_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.UTC_TIME_ZONE, DateTime.now()));
                        sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, routeType == Route.RouteType.PICK_UP ? IncidentType.Abbreviation.EV_TP.getValue() : IncidentType.Abbreviation.EV_TD.getValue());
                    }

                    ((TrackablesAdapter) binding.lvStopTrackables.getAdapter()).notifyDataSetChanged();
                    ((TrackablesAdapter) binding.lvTrackables.getAdapter()).notifyDataSetChanged();
                    updateTotals();
                    setupStopsBar();
                }, ApplicationManager.getContext().getString(R.string.no), null);
            }
        });

        // A long press on the at-stop circle sends route-arrival events for the unmarked
        // trackables of currentStop that routeArrivalTrackableCanBeNotified still allows. The horn
        // and confirmation appear only if at least one qualifies; if none do, the restriction
        // dialog shows. Stop number 1000 is excluded, as it is from the markers and the stops bar.
        binding.rlCircleAtStop.setOnLongClickListener(view -> {
                    if(currentStop != null && currentStop.getNumber() != 1000) {
                        ArrayList<Trackable> unmarkedTrackables = currentStop.getUnmarkedTrackables();
                        if(!unmarkedTrackables.isEmpty()) {
                            int count = 0;
                            for(Trackable trackable : unmarkedTrackables) {
                                if(OnTrackManager.routeArrivalTrackableCanBeNotified(OnTrackManager.getInstance().getSelectedRouteSchedule().getId(), trackable.getCode())) {
                                    count++;
                                }
                            }

                            if(count > 0) {
                                MediaPlayer mediaPlayer = MediaPlayer.create(ApplicationManager.getContext(), R.raw.horn);
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mediaPlayer.start();
                                ApplicationManager.showInformationDialogWithTwoOptions(getContext(), ApplicationManager.getContext().getString(R.string.ontrack_says), ApplicationManager.getContext().getString(R.string.trackables_fragment_route_arrived, currentStop.getNumber()), ApplicationManager.getContext().getString(R.string.yes), (dialogInterface, i) -> {
                                    // The limit is checked again for each trackable when the user
                                    // confirms, so a trackable notified between the count and the
                                    // tap is skipped.
                                    for(Trackable trackable : unmarkedTrackables) {
                                        if(OnTrackManager.routeArrivalTrackableCanBeNotified(OnTrackManager.getInstance().getSelectedRouteSchedule().getId(), trackable.getCode())) {
                                            sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, IncidentType.Abbreviation.EV_RA.getValue());
                                            OnTrackManager.updateRouteArrivalTrackableCount(OnTrackManager.getInstance().getSelectedRouteSchedule().getId(), trackable.getCode());
                                        }
                                    }
                                }, ApplicationManager.getContext().getString(R.string.no), null);
                            } else {
                                ApplicationManager.showInformationDialog(getContext(), ApplicationManager.getContext().getString(R.string.ontrack_says), ApplicationManager.getContext().getString(R.string.trackables_fragment_stop_arrival_restriction), ApplicationManager.getContext().getString(R.string.accept), null);
                            }
                        }
                    }

                    return true;
                });
    }

    /**
     * Rebuilds objects from the selected schedule in three blocks: trackables on the route grouped
     * under their Stop, then an additional-passengers section, then a did-not-board section.
     * Trackables marked ABSENT or not inRoute go to the last block, and each section marker is
     * added only when its block has rows.
     */
    private void processElements() {
        RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
        if(objects == null) {
            objects = new ArrayList<>();
        } else {
            objects.clear();
        }

        // A Stop header is added whenever a trackable's stop number rises above the last one
        // emitted, so grouping relies on trackables coming sorted by stop number. Example: stops
        // 1, 1, 2 give [Stop 1, t, t, Stop 2, t]; a stop 1 trackable arriving after stop 2 would
        // be listed under the stop 2 header.
        int stopNumber = -1;
        ArrayList<Trackable> notInRouteTrackables = new ArrayList<>();
        ArrayList<Trackable> additionalPassengerTrackables = new ArrayList<>();
        for (Trackable trackable : routeSchedule.getTrackables()) {
            if (trackable.inRoute()) {
                if (trackable.isAdditionalPassenger()) {
                    additionalPassengerTrackables.add(trackable);
                } else {
                    if (trackable.getStatus() != Trackable.TrackableStatus.ABSENT) {
                        if (stopNumber < trackable.getStop().getNumber()) {
                            stopNumber = trackable.getStop().getNumber();
                            objects.add(trackable.getStop());
                        }

                        objects.add(trackable);
                    } else {
                        notInRouteTrackables.add(trackable);
                    }
                }
            } else {
                notInRouteTrackables.add(trackable);
            }
        }

        // The section appears if either source has entries: trackables flagged as additional
        // passengers first, then the schedule's own additional-passenger list.
        if (!additionalPassengerTrackables.isEmpty() || !routeSchedule.getAdditionalPassengers().isEmpty()) {
            objects.add(TrackablesAdapter.ADDITIONAL_PASSENGERS);
            objects.addAll(additionalPassengerTrackables);
            objects.addAll(routeSchedule.getAdditionalPassengers());
        }

        if (!notInRouteTrackables.isEmpty()) {
            objects.add(TrackablesAdapter.DID_NOT_BOARD);
            objects.addAll(notInRouteTrackables);
        }
    }

    /**
     * The summary reads marked over total; for example, 7 marked of 20 shows 7/20.
     */
    private void updateTotals() {
        RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
        binding.tvSummary.setText(routeSchedule.getTotalMarkedTrackables() + "/" + routeSchedule.getTotalTrackables());
    }

    /**
     * Builds a camera position from only the non-null arguments and animates to it over 1000 ms.
     * googleMap must already be set: updateLocation checks it, and manageFocus reaches here only
     * when the vehicle marker exists, which needs the map.
     */
    public void animateCamera(LatLng latLng, Float bearing, Integer zoom, Float tilt) {
        CameraPosition.Builder builder = new CameraPosition.Builder();
        if (bearing != null) {
            builder.bearing(bearing);
        }

        if (latLng != null) {
            builder.target(latLng);
        }

        if (zoom != null) {
            builder.zoom(zoom);
        }

        if (tilt != null) {
            builder.tilt(tilt);
        }

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()), 1000, null);
    }

    /**
     * Swaps the totals row for the reconnecting notice and opens the bad-GPS panel, unless the
     * user already dismissed it for this schedule.
     */
    private void showBadGps() {
        if(!OnTrackManager.getInstance().getSelectedRouteSchedule().isBadGpsShowed()) {
            binding.llTotals.setVisibility(View.GONE);
            binding.llReconnecting.setVisibility(View.VISIBLE);
            binding.rlBadGps.setVisibility(View.VISIBLE);
        }
    }

    private void hideBadGps() {
        binding.llTotals.setVisibility(View.VISIBLE);
        binding.llReconnecting.setVisibility(View.GONE);
        binding.rlBadGps.setVisibility(View.GONE);
    }

    /**
     * A novelty event reloads the schedule in the background without the loading overlay.
     */
    @Override
    public void onNoveltyEvent() {
        super.onNoveltyEvent();
        refreshInformation(false);
    }

    @Override
    public void onNewAccessEvent(String message) {
        // Appends the standard update notice to the message before the base class handles it, then
        // reloads.
        super.onNewAccessEvent(message + "\n\n" + getString(R.string.base_fragment_update_message));
        refreshInformation(false);
    }

    /**
     * Counts a report only for the schedule on screen. The count lives on the schedule until
     * refreshInformation overwrites it with the server's value. runOnUiThread puts the view change
     * on the main thread, whichever thread delivers the event.
     */
    @Override
    public void onBadGpsEvent(int routeId) {
        super.onBadGpsEvent(routeId);
        if (OnTrackManager.getInstance().getSelectedRouteSchedule().getId() == routeId) {
            OnTrackManager.getInstance().getSelectedRouteSchedule().setBadReportsCount(OnTrackManager.getInstance().getSelectedRouteSchedule().getBadReportsCount() + 1);

            if (OnTrackManager.getInstance().getSelectedRouteSchedule().getBadReportsCount() > 1) {
                getActivity().runOnUiThread(() -> {
                    showBadGps();
                });
            }
        }
    }

    /**
     * Reloads trackables, additional passengers, route areas and bad-report count for the selected
     * schedule, then rebuilds stops and the list. It does nothing if no schedule is selected, and
     * a non-200 reply only stops the indicators and keeps the old data.
     */
    public void refreshInformation(boolean showLoadingIndicator) {
        if(OnTrackManager.getInstance().getSelectedRouteSchedule() != null) {
            if (showLoadingIndicator) {
                showLoadingIndicator();
            }
            RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
            // Pending actions end on the main thread, so waiting for them here could freeze it. The
            // refresh is skipped instead.
            if (routeSchedule.processingActions()) {
                hideLoadingIndicator();
                binding.srlRefresh.setRefreshing(false);
                return;
            }

            RetrofitManager.createService(ApiInterface.class, true).loadRouteInformation(routeSchedule.getId(), routeSchedule.getOrganization().getId()).enqueue(new Callback<LoadRouteInformationResponse>() {
                @Override
                public void onResponse(Call<LoadRouteInformationResponse> call, Response<LoadRouteInformationResponse> response) {
                    hideLoadingIndicator();
                    binding.srlRefresh.setRefreshing(false);
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // The schedule object is updated in place, so everything else holding it
                        // sees the new lists; RetriesManager.postCheck then receives the refreshed
                        // schedule.
                        routeSchedule.setTrackables(response.body().getTrackables());
                        routeSchedule.setAdditionalPassengers(response.body().getAdditionalPassengers());
                        routeSchedule.setRouteAreas(response.body().getRouteAreas());
                        routeSchedule.setupStops();
                        routeSchedule.setBadReportsCount(response.body().getBadReportsCount());
                        RetriesManager.getInstance().postCheck(routeSchedule);

                        getActivity().runOnUiThread(() -> {
                            updateTotals();

                            processElements();

                            // The list gets a new adapter over the refilled objects list, with the
                            // same totals callback as in loadView.
                            binding.lvTrackables.setAdapter(new TrackablesAdapter(objects, () -> {
                                updateTotals();
                            }));
                            // A typed search is applied to the new adapter. An empty one is not,
                            // so the adapter keeps objects itself.
                            if (binding.etSearch.length() > 0) {
                                ((TrackablesAdapter) binding.lvTrackables.getAdapter()).getFilter().filter(binding.etSearch.getText());
                            }

                            // The bad-GPS state follows the server's count: two or more reports
                            // show the banner unless it was dismissed, and fewer hide it.
                            if (OnTrackManager.getInstance().getSelectedRouteSchedule().getBadReportsCount() > 1) {
                                showBadGps();
                            } else {
                                hideBadGps();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<LoadRouteInformationResponse> call, Throwable t) {
                    hideLoadingIndicator();
                    binding.srlRefresh.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Sends one status event for a trackable in the background, and in training mode sends
     * nothing. Any reply other than 201 Created, or a failed call, starts RetriesService and
     * queues the same event with RetriesManager for a later attempt.
     */
    private void sendTrackableEvent(RouteSchedule routeSchedule, Trackable trackable, String abbreviation) {
        if(!OnTrackManager.isTrainingModeEnabled()) {
            // Captured before the call and reused in the retry record, so a retried event carries
            // the time it was created, not the time it is resent.
            String dateGenerated = Operations.dateToString(Operations.SERVER_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.UTC_TIME_ZONE, DateTime.now());
            // Emergency mode reports with the fixed IMEI from OnTrackManager; otherwise the
            // vehicle tracking device's IMEI is used.
            String imei = OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode() ? OnTrackManager.getInstance().getFixedImei() : routeSchedule.getVehicle().getTrackingDevice().getImei();

            RetrofitManager.createService(ApiInterface.class, true).sendEventForTrackable(abbreviation, routeSchedule.getId(), trackable.getCode(), routeSchedule.getOrganization().getId(), imei, dateGenerated).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.code() != HttpURLConnection.HTTP_CREATED) {
                        RetriesService.startService(ApplicationManager.getContext());
                        RetriesManager.getInstance().saveRetryObjectContainer(routeSchedule.getId(), trackable.getCode(), trackable.getStatus().getValue(), abbreviation, routeSchedule.getOrganization().getId(), imei, dateGenerated, -1);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    RetriesService.startService(ApplicationManager.getContext());
                    RetriesManager.getInstance().saveRetryObjectContainer(routeSchedule.getId(), trackable.getCode(), trackable.getStatus().getValue(), abbreviation, routeSchedule.getOrganization().getId(), imei, dateGenerated, -1);
                }
            });
        }
    }

    /**
     * Handles a tag read. With first name, last name and code all present, the trackable is looked
     * up by code, otherwise by the tag serial. An UNDEFINED or PRESENT trackable is marked picked
     * up or delivered by route type, reported and announced; one already picked up or delivered is
     * announced as a previous event; any other status is ignored.
     */
    @Override
    public void onNfcRead(String serial, int organization, String firstName, String lastName, String code, int type) {
        RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
        Trackable trackable = (firstName != null && lastName != null && code != null ? routeSchedule.getTrackableByCode(code) : routeSchedule.getTrackableByIdNfcTag(serial));
        if (trackable != null) {
            if (trackable.getStatus() != Trackable.TrackableStatus.UNDEFINED && trackable.getStatus() != Trackable.TrackableStatus.PRESENT) {
                if (trackable.getStatus() == Trackable.TrackableStatus.PICKED_UP || trackable.getStatus() == Trackable.TrackableStatus.DELIVERED) {
                    speak(getString(R.string.main_activity_nfc_trackable_previous_event, trackable.getFullName()));
                }
            } else {
                trackable.setStatus(routeSchedule.getRoute().getType() == Route.RouteType.PICK_UP ? Trackable.TrackableStatus.PICKED_UP : Trackable.TrackableStatus.DELIVERED);
                sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, routeSchedule.getRoute().getType() == Route.RouteType.PICK_UP ? IncidentType.Abbreviation.EV_TP.getValue() : IncidentType.Abbreviation.EV_TD.getValue());
                ((TrackablesAdapter) binding.lvTrackables.getAdapter()).notifyDataSetChanged();
                updateTotals();
                speak(getString(routeSchedule.getRoute().getType() == Route.RouteType.PICK_UP ? R.string.main_activity_nfc_trackable_event_on : R.string.main_activity_nfc_trackable_event_off, trackable.getFullName()));
            }
        } else {
            // An unknown card with full data from this schedule's organization becomes an
            // additional passenger on public routes and an announced error on other routes. A
            // mismatched organization or missing data shows the device error.
            if (firstName != null && lastName != null && code != null && routeSchedule.getOrganization().getId() == organization) {
                if (routeSchedule.getRoute().isPublic()) {
                    addAdditionalPassenger(routeSchedule, firstName, lastName, code);
                } else {
                    String error = getString(R.string.main_activity_nfc_trackable_not_found, (firstName + " " + lastName), routeSchedule.getRoute().getName());
                    ApplicationManager.showTemporalInformationDialog(getActivity(), getString(R.string.ontrack_says), error, getString(R.string.accept), null);
                    speak(error);
                }
            } else {
                ApplicationManager.showInformationDialog(getActivity(), getString(R.string.ontrack_says), getString(R.string.main_activity_nfc_device_error), getString(R.string.accept), null);
            }
        }
    }

    /**
     * Creates an additional passenger on the server, then loads it through getTrackable. On 201 a
     * pending error for this code is cleared, and the list tab returns once none remain; 418 means
     * already added and 401 goes to the unauthorized handler. Other codes and failures record the
     * error at step 1, so the errors tab retries the whole creation.
     */
    private void addAdditionalPassenger(RouteSchedule routeSchedule, String firstName, String lastName, String code) {
        if(!OnTrackManager.isTrainingModeEnabled()) {
            showLoadingIndicator();
            RetrofitManager.createService(ApiInterface.class, true).createAdditionalPassenger(firstName + " " + lastName, "", routeSchedule.getRoute().getId(), routeSchedule.getOrganization().getId(), code).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    hideLoadingIndicator();
                    if (response.code() == HttpURLConnection.HTTP_CREATED) {
                        ErrorsManager.getInstance().deleteAdditionalPassengerError(routeSchedule.getId(), code);

                        if (!ErrorsManager.getInstance().hasAdditionalPassengerErrors(routeSchedule.getId())) {
                            binding.llList.setVisibility(View.VISIBLE);
                            binding.rlMap.setVisibility(View.GONE);
                            binding.rlErrors.setVisibility(View.GONE);
                            binding.ivList.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.white));
                            binding.ivMap.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorDivider));
                            binding.ivErrors.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorDivider));
                            binding.rlErrorsSelector.setVisibility(View.GONE);
                        } else {
                            if(binding.lvErrors.getAdapter() != null) {
                                ((ErrorsAdapter) binding.lvErrors.getAdapter()).notifyDataSetChanged();
                            }
                        }

                        String info = getString(R.string.additional_passenger_information_fragment_added);
                        ApplicationManager.showTemporalInformationDialog(getActivity(), getString(R.string.ontrack_says), info, getString(R.string.accept), null);
                        speak(info);
                        getTrackable(firstName, lastName, code);
                    } else if (response.code() == 418) {
                        String info = getString(R.string.additional_passenger_information_fragment_already_added);
                        ApplicationManager.showTemporalInformationDialog(getActivity(), getString(R.string.ontrack_says), info, getString(R.string.accept), null);
                        speak(info);
                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        ApplicationManager.onUnauthorizedError(TrackablesFragment.this);
                    } else {
                        ErrorsManager.getInstance().addAdditionalPassengerError(routeSchedule.getId(), firstName, lastName, code, 1);
                        binding.rlErrorsSelector.setVisibility(View.VISIBLE);
                        ApplicationManager.onInternalServerError(getActivity());
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    hideLoadingIndicator();
                    ErrorsManager.getInstance().addAdditionalPassengerError(routeSchedule.getId(), firstName, lastName, code, 1);
                    binding.rlErrorsSelector.setVisibility(View.VISIBLE);
                    if (t instanceof SocketTimeoutException) {
                        ApplicationManager.onTimeOutException(getActivity());
                    } else {
                        ApplicationManager.onNetworkException(getActivity());
                    }
                }
            });
        } else {
            // Training mode skips the creation call, shows the same added message and calls
            // getTrackable from the dialog's accept action.
            String info = getString(R.string.additional_passenger_information_fragment_added);
            ApplicationManager.showTemporalInformationDialog(getActivity(), getString(R.string.ontrack_says), info, getString(R.string.accept), (dialogInterface, i) -> {
                getTrackable(firstName, lastName, code);
            });
            speak(info);
        }
    }

    /**
     * Fetches the new passenger by code for this organization and route and adds it to the
     * schedule. Success clears the code's error; a non-200 reply or a failure records it at step
     * 2, so a retry from the errors tab skips the creation.
     */
    private void getTrackable(String firstName, String lastName, String code) {
        showLoadingIndicator();
        RetrofitManager.createService(ApiInterface.class, true).getTrackable(OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getId(), code, OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getId()).enqueue(new Callback<GetTrackableResponse>() {
            @Override
            public void onResponse(Call<GetTrackableResponse> call, Response<GetTrackableResponse> response) {
                hideLoadingIndicator();
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    ErrorsManager.getInstance().deleteAdditionalPassengerError(OnTrackManager.getInstance().getSelectedRouteSchedule().getId(), code);

                    if (!ErrorsManager.getInstance().hasAdditionalPassengerErrors(OnTrackManager.getInstance().getSelectedRouteSchedule().getId())) {
                        binding.llList.setVisibility(View.VISIBLE);
                        binding.rlMap.setVisibility(View.GONE);
                        binding.rlErrors.setVisibility(View.GONE);
                        binding.ivList.setColorFilter(ContextCompat.getColor(getContext(), android.R.color.white));
                        binding.ivMap.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorDivider));
                        binding.ivErrors.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorDivider));
                        binding.rlErrorsSelector.setVisibility(View.GONE);
                    } else {
                        if(binding.lvErrors.getAdapter() != null) {
                            ((ErrorsAdapter) binding.lvErrors.getAdapter()).notifyDataSetChanged();
                        }
                    }

                    // The new trackable starts UNDEFINED, is flagged as an additional passenger
                    // and gets a stop built from 1000, the number the markers, stops bar and
                    // circle long-press leave out.
                    Trackable trackable = response.body().getTrackable();
                    trackable.setStatus(Trackable.TrackableStatus.UNDEFINED);
                    trackable.setAdditionalPassenger(true);
                    trackable.setStop(new Stop(1000, 0, 0));
                    OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables().add(trackable);

                    // On pick-up routes, a passenger already in route is marked picked up and
                    // reported at once.
                    if(OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getType() == Route.RouteType.PICK_UP && trackable.inRoute()) {
                        trackable.setStatus(Trackable.TrackableStatus.PICKED_UP);
                        sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, IncidentType.Abbreviation.EV_TP.getValue());
                    }

                    // Reloads the schedule from the server with the overlay shown, so the list and
                    // totals are rebuilt.
                    refreshInformation(true);
                } else {
                    ErrorsManager.getInstance().addAdditionalPassengerError(OnTrackManager.getInstance().getSelectedRouteSchedule().getId(), firstName, lastName, code, 2);
                    binding.rlErrorsSelector.setVisibility(View.VISIBLE);
                    ApplicationManager.onInternalServerError(getActivity());
                }
            }

            @Override
            public void onFailure(Call<GetTrackableResponse> call, Throwable t) {
                ErrorsManager.getInstance().addAdditionalPassengerError(OnTrackManager.getInstance().getSelectedRouteSchedule().getId(), firstName, lastName, code, 2);
                binding.rlErrorsSelector.setVisibility(View.VISIBLE);
                hideLoadingIndicator();
                if (t instanceof SocketTimeoutException) {
                    ApplicationManager.onTimeOutException(getActivity());
                } else {
                    ApplicationManager.onNetworkException(getActivity());
                }
            }
        });
    }

    /**
     * Rebuilds the errors list. Tapping an entry retries from where it stopped: step 1 repeats the
     * full creation, and any other step repeats the fetch, unless the schedule already has a
     * trackable with that code, in which case the error is just deleted.
     */
    private void setupErrors() {
        binding.lvErrors.setAdapter(new ErrorsAdapter());
        binding.lvErrors.setOnItemClickListener((adapterView, view, position, id) -> {
           AdditionalPassengerError error = (AdditionalPassengerError) adapterView.getItemAtPosition(position);
            RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();

            if(error.getStep() == 1) {
                addAdditionalPassenger(routeSchedule, error.getFirstName(), error.getLastName(), error.getCode());
            } else {
                if(routeSchedule.getTrackableByCode(error.getCode()) == null) {
                    getTrackable(error.getFirstName(), error.getLastName(), error.getCode());
                } else {
                    ErrorsManager.getInstance().deleteAdditionalPassengerError(routeSchedule.getId(), error.getCode());
                }
            }
        });
    }

    /**
     * Runs only while the map pane is visible, because onResume calls it whichever tab is showing.
     * The live path draws the stops bar and markers from local data, then requests stop addresses
     * and the route line, the vehicle's trail and one analytics entry.
     */
    private void setupMapMode() {
        if(binding.rlMap.getVisibility() == View.VISIBLE) {
            startLocationUpdates();
            if(DEMO_MAP) {
                demoThread = new DemoThread();
                demoThread.start();
            } else {
                setupStopsBar();
                setStopsMarkers();
                getStopsWS(OnTrackManager.getInstance().getSelectedRouteSchedule());
                getTrackedPointsWS(OnTrackManager.getInstance().getSelectedRouteSchedule());
                callAnalyticsWS();
            }

        }
    }

    /**
     * Undoes setupMapMode. googleMap.clear() removes every marker, line and circle at once, so the
     * references are simply dropped, and stop selections are cleared so the proximity logic starts
     * afresh.
     */
    private void disableMapMode() {
        if(DEMO_MAP) {
            if(demoThread != null) {
                demoThread.cancel();
            }
        } else {
            stopLocationUpdates();
        }

        if(googleMap != null) {
            googleMap.clear();
        }
        marker = null;
        stopMarkers = new ArrayList<>();
        line = null;
        circle = null;
        circleStop = -1;

        currentStop = null;
        selectedStop = null;
    }

    /**
     * Starts fused location updates once, with requestingLocationUpdates blocking a second
     * request. It is skipped in external-device or emergency mode, where TrackingService supplies
     * fixes. Without fine location permission, a rationale dialog offers to launch the permission
     * request, whose result returns to requestPermissionsLauncher.
     */
    private void startLocationUpdates() {
        if (!requestingLocationUpdates) {
            if (!OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isExternalDeviceBased() && !OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode()) {
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getContext());
                    // Asks for one high-accuracy fix every 5 s, the same period as the GPS icon
                    // check.
                    locationRequest = LocationRequest.create()
                            .setInterval(5000L)
                            .setFastestInterval(5000L)
                            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    locationCallback = new LocationCallback() {
                        @Override
                        public void onLocationResult(@NonNull LocationResult locationResult) {
                            if (locationResult == null) {
                                return;
                            }

                            updateLocation(locationResult.getLastLocation());
                        }
                    };

                    // Set before requesting and cleared by stopLocationUpdates, which onPause and
                    // the list and errors tabs reach through disableMapMode.
                    requestingLocationUpdates = true;
                    // Delivering on the main looper keeps the callback on the UI thread.
                    fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
                } else {
                    ApplicationManager.showInformationDialogWithTwoOptions(getActivity(), getString(R.string.permissions_location_title), getString(R.string.permissions_location_message), getString(R.string.yes), (dialogInterface, i) -> {
                        requestPermissionsLauncher.launch(new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION});
                    }, getString(R.string.no), null);
                }
            }
        }
    }

    private void stopLocationUpdates() {
        // The flag is cleared first so the next startLocationUpdates can request again, even when
        // no client was ever created.
        requestingLocationUpdates = false;

        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Common sink for the fused provider, the TrackingService listener and DemoThread. The point
     * is stored on the vehicle's tracking device even with no map ready, so the trail is complete
     * once the map appears. View work goes through runOnUiThread because DemoThread calls from a
     * background thread, and any exception there is printed and that fix's drawing dropped.
     */
    private void updateLocation(Location location) {
        TrackedPoint trackedPoint = new TrackedPoint(location.getLatitude(), location.getLongitude(), (int) location.getBearing());
        OnTrackManager.getInstance().getSelectedRouteSchedule().getVehicle().getTrackingDevice().addTrackedPoint(trackedPoint);

        getActivity().runOnUiThread(() -> {
            try {
                // Speed in m/s converted to km/h and truncated; for example, 12.5 m/s gives 45.
                binding.tvSpeedSmall.setText(String.valueOf((int) (location.getSpeed() * 3.6)));
                if (googleMap != null) {
                    LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                    // The arrow is centred on the point and flat, so it lies on the map surface
                    // and turns to the fix's bearing.
                    if (marker == null) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.icon(ImageOperations.bitmapDescriptorFromVector(getActivity(), R.drawable.ic_vehicle_arrow));
                        markerOptions.anchor(0.5f, 0.5f);
                        markerOptions.position(point);
                        markerOptions.flat(true);
                        marker = googleMap.addMarker(markerOptions);
                    } else {
                        marker.setPosition(point);
                    }

                    marker.setRotation(trackedPoint.getBearing());

                    // While following, the camera sits on the vehicle at zoom 18, tilted 60
                    // degrees and facing the bearing.
                    if (focus) {
                        animateCamera(point, location.getBearing(), 18, 60f);
                    }

                    // The whole trail is redrawn on every fix before proximity is checked.
                    paintLine();

                    checkProximity(location);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Finds the stop nearest to the fix and drives the ring and the arrival panel from that
     * distance. Within 100 m a 30 m ring marks the stop, and within 30 m the next-stop panel opens
     * and the stop is announced once. Example: at 80 m from stop 3 the ring appears, at 25 m stop
     * 3 is announced, and at 120 m the ring goes away.
     */
    private void checkProximity(Location location) {
        if(OnTrackManager.getInstance().getSelectedRouteSchedule().getStops() != null && !OnTrackManager.getInstance().getSelectedRouteSchedule().getStops().isEmpty()) {
            Stop nearestStop = null;
            // Starts at 0 but takes the first stop's distance, since nearestStop is still null on
            // that pass.
            double nearestDistance = 0;
            for (Stop stop : OnTrackManager.getInstance().getSelectedRouteSchedule().getStops()) {
                float[] results = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), stop.getLatitude(), stop.getLongitude(), results);
                if(nearestStop == null || results[0] < nearestDistance) {
                    nearestStop = stop;
                    nearestDistance = results[0];
                }
            }

            // The ring is removed when the vehicle is over 100 m from every stop or a different
            // stop has become nearest; the old stop loses its next flag and the stops bar is
            // redrawn. When the nearest stop changed, this pass only removes, so the new ring is
            // drawn on the following fix.
            if(nearestDistance > 100 || (circleStop != -1 && circleStop != nearestStop.getNumber())) {
                if(circle != null) {
                    for(Stop stop : OnTrackManager.getInstance().getSelectedRouteSchedule().getStops()) {
                        if(stop.getNumber() == circleStop) {
                            stop.setNext(false);
                        }
                    }
                    setupStopsBar();
                    circle.remove();
                    circle = null;
                    circleStop = -1;
                }
            } else {
                if(circle == null) {
                    for(Stop stop : OnTrackManager.getInstance().getSelectedRouteSchedule().getStops()) {
                        stop.setNext(false);
                    }

                    // A stop is flagged next only while its unmarked count still equals its total,
                    // meaning none of its trackables is marked yet.
                    if(nearestStop.getUnmarkedTrackables().size() == nearestStop.getTrackables().size()) {
                        nearestStop.setNext(true);
                        setupStopsBar();
                    }
                    circleStop = nearestStop.getNumber();
                    // The 30 m ring radius matches the announcement distance checked below.
                    circle = googleMap.addCircle(new CircleOptions()
                            .center(new LatLng(nearestStop.getLatitude(), nearestStop.getLongitude()))
                            .radius(30)
                            .strokeColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark))
                            .strokeWidth(1f)
                            .fillColor(ContextCompat.getColor(getContext(), R.color.colorAreaBackground)));
                }
            }

            // Announcing needs the stop not yet notified, the at-stop panel hidden and no manual
            // selection; the notified flag keeps each stop from being announced twice.
            if(nearestDistance <= 30) {
                if(!nearestStop.isNotified() && binding.rlAtStop.getVisibility() == View.GONE && selectedStop == null) {
                    currentStop = nearestStop;
                    setupNextStop();
                    speak(getString(R.string.trackables_fragment_announce, currentStop.getNumber()));
                    nearestStop.setNotified(true);
                }
            } else {
                // Leaving the 30 m zone closes an automatically opened next-stop panel, but one
                // opened by a manual selection stays.
                if(binding.llNextStop.getVisibility() == View.VISIBLE && selectedStop == null) {
                    binding.llNextStop.setVisibility(View.GONE);
                    binding.llStopsContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Marks the first stop of the stops reply with its own icon, looked up by resource name.
     */
    private void addStartingPoint(Stop stop) {
        if (googleMap == null) return;

        LatLng point = new LatLng(stop.getLatitude(), stop.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point);
        markerOptions.icon(ImageOperations.bitmapDescriptorFromVector(getActivity(), getResources().getIdentifier("drawable_starting_point", "drawable", getContext().getPackageName())));
        markerOptions.anchor(0.5f, 0.5f);
        googleMap.addMarker(markerOptions);
    }

    /**
     * Adds one marker per stop except number 1000. The icon is found by name from the stop number,
     * so stop 7 uses drawable ic_stop_7, anchored at its bottom centre so the tip sits on the
     * stop.
     */
    private void setStopsMarkers() {
        if (googleMap == null) return;

        for(Stop stop : OnTrackManager.getInstance().getSelectedRouteSchedule().getStops()) {
            if(stop.getNumber() != 1000) {
                LatLng point = new LatLng(stop.getLatitude(), stop.getLongitude());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(point);
                markerOptions.icon(ImageOperations.bitmapDescriptorFromVector(getActivity(), getResources().getIdentifier("ic_stop_" + stop.getNumber(), "drawable", getContext().getPackageName())));
                markerOptions.anchor(0.5f, 1f);
                stopMarkers.add(googleMap.addMarker(markerOptions));
            }
        }
    }

    /**
     * Box around every tracked point and every stop of the schedule, padded by offset degrees on
     * each side. lngLeft collects the smallest latitude and latBottom the smallest longitude,
     * while latTop and lngRight collect the largest of each; the corners below are built from
     * those.
     */
    private LatLngBounds getBounds(ArrayList<TrackedPoint> trackedPoints) {
        double latBottom = Double.MAX_VALUE, latTop = -Double.MAX_VALUE, lngLeft = Double.MAX_VALUE, lngRight = -Double.MAX_VALUE;
        for(TrackedPoint trackedPoint : trackedPoints) {
            if(trackedPoint.getLatitude() > latTop) {
                latTop = trackedPoint.getLatitude();
            }

            if(trackedPoint.getLatitude() < lngLeft) {
                lngLeft = trackedPoint.getLatitude();
            }

            if(trackedPoint.getLongitude() > lngRight) {
                lngRight = trackedPoint.getLongitude();
            }

            if(trackedPoint.getLongitude() < latBottom) {
                latBottom = trackedPoint.getLongitude();
            }
        }

        for(Stop stop : OnTrackManager.getInstance().getSelectedRouteSchedule().getStops()) {
            if(stop.getLatitude() > latTop) {
                latTop = stop.getLatitude();
            }

            if(stop.getLatitude() < lngLeft) {
                lngLeft = stop.getLatitude();
            }

            if(stop.getLongitude() > lngRight) {
                lngRight = stop.getLongitude();
            }

            if(stop.getLongitude() < latBottom) {
                latBottom = stop.getLongitude();
            }
        }

        // Example: points spanning latitudes 4.60 to 4.65 give corner latitudes 4.593 and 4.657.
        double offset = 0.007;
        LatLng SW = new LatLng(lngLeft - offset, latBottom - offset);
        LatLng NE = new LatLng(latTop + offset, lngRight + offset);

        return new LatLngBounds.Builder().include(SW).include(NE).build();
    }

    /**
     * Rebuilds the stops bar from scratch: a StopView built with true, one per stop except 1000,
     * then one built with false. Tapping a stop selects it manually, opens the next-stop panel and
     * shows the navigation button for ten seconds.
     */
    private void setupStopsBar() {
        binding.llStops.removeAllViews();
        binding.llStops.addView(new StopView(getContext(), true));

        for(Stop stop : OnTrackManager.getInstance().getSelectedRouteSchedule().getStops()) {
            if(stop.getNumber() != 1000) {
                binding.llStops.addView(new StopView(getContext(), stop, () -> {
                    selectedStop = stop;
                    currentStop = selectedStop;
                    setupNextStop();
                    setupWazeButton(stop.getLatitude(), stop.getLongitude());
                }));
            }
        }

        binding.llStops.addView(new StopView(getContext(), false));
    }

    /**
     * Fills the next-stop panel from currentStop, which must be non-null; a missing or empty
     * address shows the no-address text. The panel takes the stops bar's place while shown.
     */
    private void setupNextStop() {
        binding.llStopsContainer.setVisibility(View.GONE);
        binding.llNextStop.setVisibility(View.VISIBLE);
        binding.tvStopNumber.setText(String.valueOf(currentStop.getNumber()));
        binding.tvStopAddress.setText(currentStop.getAddress() != null && !currentStop.getAddress().isEmpty() ? currentStop.getAddress() : getString(R.string.trackables_fragment_no_address));
        binding.tvTotalPassengers.setText(String.valueOf(currentStop.getTrackables().size()));
    }

    /**
     * Switches to the at-stop panel with its own list of currentStop's trackables, copied into a
     * new ArrayList for the adapter. Its callback refreshes the main list, totals and stops bar,
     * since marking here changes what those show.
     */
    private void setupAtStop() {
        binding.llNextStop.setVisibility(View.GONE);
        binding.rlAtStop.setVisibility(View.VISIBLE);

        binding.tvStopNumberAtStop.setText(String.valueOf(currentStop.getNumber()));
        binding.tvStopAddressAtStop.setText(currentStop.getAddress() != null && !currentStop.getAddress().isEmpty() ? currentStop.getAddress() : getString(R.string.trackables_fragment_no_address));
        binding.tvTotalPassengersAtStop.setText(String.valueOf(currentStop.getTrackables().size()));
        ArrayList<Object> stopTrackables = new ArrayList<>();
        stopTrackables.addAll(currentStop.getTrackables());
        binding.lvStopTrackables.setAdapter(new TrackablesAdapter(stopTrackables, () -> {
            ((TrackablesAdapter) binding.lvTrackables.getAdapter()).notifyDataSetChanged();
            updateTotals();
            setupStopsBar();
        }));
    }

    /**
     * Draws the planned route line. No reference is kept, so only googleMap.clear() in
     * disableMapMode removes it.
     */
    private void paintWaypoints(List<LatLng> polylinePoints) {
        if (googleMap == null) return;

        PolylineOptions rectLine = new PolylineOptions();
        rectLine.color(ContextCompat.getColor(getContext(), R.color.colorSecondary));
        rectLine.width(15);
        for(LatLng point : polylinePoints) {
            rectLine.add(point);
        }

        googleMap.addPolyline(rectLine);
    }

    /**
     * Replaces the trail with one line through all stored tracked points in list order.
     */
    private void paintLine() {
        if (googleMap == null) return;

        if(line != null) {
            line.remove();
        }

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.color(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
        polylineOptions.width(15);
        for(TrackedPoint point : OnTrackManager.getInstance().getSelectedRouteSchedule().getVehicle().getTrackingDevice().getTrackedPoints()) {
            polylineOptions.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }

        line = googleMap.addPolyline(polylineOptions);
    }

    /**
     * Toggles follow mode, but only once the vehicle marker exists and the trail has points.
     * Turning it on jumps to the last tracked point with its bearing; turning it off fits the
     * camera to the trail and all stops over 500 ms with no padding.
     */
    private void manageFocus() {
        if(marker != null) {
            ArrayList<TrackedPoint> trackedPoints = OnTrackManager.getInstance().getSelectedRouteSchedule().getVehicle().getTrackingDevice().getTrackedPoints();
            if(!trackedPoints.isEmpty()) {
                focus = !focus;
                if (focus) {
                    TrackedPoint point = trackedPoints.get(trackedPoints.size() - 1);
                    animateCamera(new LatLng(point.getLatitude(), point.getLongitude()), (float) point.getBearing(), 18, 60f);
                } else {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(trackedPoints), 0), 500, null);
                }
            }
        }
    }

    /**
     * Shows the navigation button for the given coordinates and posts a task that hides it 10 s
     * later.
     */
    private void setupWazeButton(double latitude, double longitude) {
        binding.ivWaze.setVisibility(View.VISIBLE);
        binding.ivWaze.setOnClickListener(view -> {
            openWaze(latitude, longitude);
        });

        new android.os.Handler().postDelayed(() -> {
            binding.ivWaze.setVisibility(View.GONE);
        }, 10000);
    }

    /**
     * Tries the app's ll deep link first. If no activity handles it, startActivity throws
     * ActivityNotFoundException and the store listing opens instead.
     */
    private void openWaze(double latitude, double longitude) {
        try {
            String url = "waze://?ll=" + latitude + "," + longitude;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.waze"));
            startActivity(intent);
        }
    }

    /**
     * Shifts the timetable by how late or early the vehicle reached a stop. The delay is now minus
     * the stop's estimate, and every stop not yet arrived that has an estimate moves by that
     * amount. Example: estimated 10:00 and marked at 10:07 gives +7 min, so a later stop due at
     * 10:20 becomes 10:27, while an early arrival pulls later stops forward. The stop is flagged
     * arrived before the loop, so it is not shifted itself.
     */
    private void updateEstimatedTime(Stop stop) {
        if(stop != null && stop.getEstimatedArrival() != null && !stop.hasArrived()) {
            long delay = DateTime.now().withZone(DateTimeZone.UTC).getMillis() - stop.getEstimatedArrival().getMillis();
            stop.setArrived(true);
            for(Stop routeStop : OnTrackManager.getInstance().getSelectedRouteSchedule().getStops()) {
                if(!routeStop.hasArrived() && routeStop.getEstimatedArrival() != null) {
                    long eta = routeStop.getEstimatedArrival().getMillis();
                    routeStop.setEstimatedArrival(new DateTime(eta + delay).withZone(DateTimeZone.UTC));
                }
            }
        }
    }

    /**
     * Stores the map and turns off the compass and my-location button. A marker tap selects the
     * stop whose coordinates equal the marker's exactly, and any tapped marker, matched or not,
     * shows the navigation button. Returning false keeps the map's default marker behaviour of
     * centring on it and opening its info window.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        TrackablesFragment.this.googleMap = googleMap;
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.setOnMarkerClickListener(marker -> {
            for (Stop stop : OnTrackManager.getInstance().getSelectedRouteSchedule().getStops()) {
                if (stop.getLatitude() == marker.getPosition().latitude && stop.getLongitude() == marker.getPosition().longitude) {
                    selectedStop = stop;
                    currentStop = selectedStop;
                    setupNextStop();
                    break;
                }
            }
            setupWazeButton(marker.getPosition().latitude, marker.getPosition().longitude);
            return false;
        });
    }

    /**
     * Fetches the stops list to fill in addresses and draw the route line, and ignores failures.
     * Index 0 is the starting point, drawn only when at least one more stop follows.
     */
    private void getStopsWS(RouteSchedule routeSchedule) {
        RetrofitManager.createService(ApiInterface.class, true).getStops(routeSchedule.getId()).enqueue(new Callback<GetStopsResponse>() {
            @Override
            public void onResponse(Call<GetStopsResponse> call, Response<GetStopsResponse> response) {
                if(response.code() == HttpURLConnection.HTTP_OK) {
                    int init = 1;
                    if(response.body().getStops().size() > 1) {
                        addStartingPoint(response.body().getStops().get(0));
                    }

                    // Reply index i sets the address of the local stop numbered i. Example: a
                    // reply [start, A, B] gives stop 1 address A and stop 2 address B.
                    for(int i = init; i < response.body().getStops().size(); i++) {
                        Stop clientStop = response.body().getStops().get(i);
                        for(Stop stop : routeSchedule.getStops()) {
                            if(stop.getNumber() == i) {
                                stop.setAddress(clientStop.getAddress());
                                break;
                            }
                        }
                    }

                    // The encoded route line is cached per schedule in the PolylineHolder. A
                    // cached entry is decoded and drawn; otherwise getPolylineWS requests the line
                    // and stores it.
                    PolylineHolder polylineHolder = OnTrackManager.getPolylines();
                    if(polylineHolder != null && polylineHolder.points(routeSchedule.getId()) != null) {
                        List<LatLng> polyLine = PolyUtil.decode(polylineHolder.points(routeSchedule.getId()));
                        paintWaypoints(polyLine);
                    } else {
                        getPolylineWS(polylineHolder, response.body().getStops());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetStopsResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Loads today's trail for the schedule, replaces the device's stored points with it and
     * redraws. When not following, the camera fits the trail and stops; failures are ignored.
     */
    private void getTrackedPointsWS(RouteSchedule routeSchedule) {
        DateTimeZone timeZone = DateTimeZone.getDefault();
        // Hours to add to local time to reach UTC, taken from the default zone's current offset.
        // Example: UTC-5 gives (0 - (-18000000)) / 3600000 = 5. Integer division drops fractions,
        // so UTC+5:30 gives -5.
        int UTC_CORRECTION = (DateTimeZone.UTC.getOffset(null) - timeZone.getOffset(null)) / (1000 * 3600);
        RetrofitManager.createService(ApiInterface.class, true).getRouteSchedulePoints(Operations.dateToString(Operations.SERVER_DATE_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE, DateTime.now()), routeSchedule.getId(), UTC_CORRECTION).enqueue(new Callback<GetRouteSchedulePointsResponse>() {
            @Override
            public void onResponse(Call<GetRouteSchedulePointsResponse> call, Response<GetRouteSchedulePointsResponse> response) {
                if(response.code() == HttpURLConnection.HTTP_OK) {
                    // Reversed in place before being stored. manageFocus takes the last element as
                    // the point to centre on, and updateLocation appends new fixes after it.
                    Collections.reverse(response.body().getTrackedPoints());

                    OnTrackManager.getInstance().getSelectedRouteSchedule().getVehicle().getTrackingDevice().setTrackedPoints(response.body().getTrackedPoints());
                    paintLine();

                    if(!focus && googleMap != null) {
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(response.body().getTrackedPoints()), 0), 500, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetRouteSchedulePointsResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Records one analytics entry on entering map mode, except in Mpass or training mode; the
     * reply is ignored.
     */
    private void callAnalyticsWS() {
        if(!OnTrackManager.getInstance().isMpass() && !OnTrackManager.isTrainingModeEnabled()) {
            String date = Operations.dateToString(Operations.SERVER_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.UTC_TIME_ZONE, DateTime.now());
            AnalyticsEntry analyticsEntry = new AnalyticsEntry(date, SharedPreferencesManager.getSharedPreference("USER_LOGIN"), OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getId(), OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getRawRole(), "ra-map", "user enters map mode in road app", "road", "nuevoroad-app", "map", "v1.3.7");

            RetrofitManager.createAnalyticsService(ApiInterface.class).createAnalyticsEntry(analyticsEntry).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Needs at least two stops: the first is the origin, the last is the destination, and any in
     * between become waypoints. On 200 the encoded line is cached for this schedule and the
     * decoded points drawn.
     */
    private void getPolylineWS(PolylineHolder polylineHolder, ArrayList<Stop> stops) {
        if(stops != null && stops.size() > 1) {
            String origin = stops.get(0).getLatitude() + "," + stops.get(0).getLongitude();
            String destination = stops.get(stops.size() - 1).getLatitude() + "," + stops.get(stops.size() - 1).getLongitude();

            // Waypoints are joined as lat,lng pairs separated by |, and the trailing separator is
            // cut off. Example: four stops give lat1,lng1|lat2,lng2, and two stops leave the
            // string empty.
            String waypoints = "";
            for (int i = 1; i < stops.size() - 1; i++) {
                Stop waypoint = stops.get(i);
                waypoints += waypoint.getLatitude() + "," + waypoint.getLongitude() + "|";
            }
            if(!waypoints.isEmpty()) {
                waypoints = waypoints.substring(0, waypoints.length() - 1);
            }

            RetrofitManager.createService(ApiInterface.class, true).getPolyline(origin, destination, waypoints).enqueue(new Callback<GetPolylineResponse>() {
                @Override
                public void onResponse(Call<GetPolylineResponse> call, Response<GetPolylineResponse> response) {
                    if(response.code() == HttpURLConnection.HTTP_OK) {
                        OnTrackManager.getInstance().addPoints(polylineHolder, OnTrackManager.getInstance().getSelectedRouteSchedule().getId(), response.body().getPolyline());
                        paintWaypoints(response.body().getPolylinePoints());
                    }
                }

                @Override
                public void onFailure(Call<GetPolylineResponse> call, Throwable t) {

                }
            });
        }
    }

    public interface EventListener {
        void onEvent();
    }

    /**
     * Replays OnTrackManager's demo points through updateLocation at one per second, looping until
     * cancel() sets the flag. The flag is checked before each point, so a cancel takes effect
     * within about a second.
     */
    private class DemoThread extends Thread {

        private boolean cancel;

        public void cancel() {
            cancel = true;
        }

        @Override
        public void run() {
            while (!cancel) {
                ArrayList<TrackedPoint> trackedPoints = OnTrackManager.getDemoTrackedPoints();

                Collections.reverse(trackedPoints);
                for (TrackedPoint trackedPoint : trackedPoints) {
                    if(!cancel) {
                        Location location = new Location("");
                        location.setBearing(trackedPoint.getBearing());
                        location.setLatitude(trackedPoint.getLatitude());
                        location.setLongitude(trackedPoint.getLongitude());
                        // Random speed from 0 to 98 m/s, since nextInt excludes the upper bound;
                        // only the speed label reads it.
                        location.setSpeed(ThreadLocalRandom.current().nextInt(0, 99));
                        updateLocation(location);

                        try {
                            // An interrupt during the pause ends the thread with a
                            // RuntimeException.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }
}
