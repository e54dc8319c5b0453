/*
 * Shows the user's route schedules in a searchable list and moves the user on to the right screen
 * for the schedule they tap. The list comes from the organizations held by OnTrackManager. Pick-up
 * routes are suggested before 10:30 and delivery routes after that, and a toggle adds the
 * remaining schedules plus, for organizations with the all-routes permission, schedules fetched
 * from the server. A tap runs vehicle, tracking-device and checklist checks, then loads the
 * route's details over Retrofit, stores them, and passes the schedule to showRoute. showRoute
 * subscribes to push channels and picks a destination from ownership and trip status, sending some
 * trips through location permission checks whose results re-enter showRoute through the stored
 * schedule field.
 */
package co.pellavio.ontracktrackables.fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.adapters.RoutesAdapter;
import co.pellavio.ontracktrackables.apiResponseEntities.GetOrganizationRouteSchedulesResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.GetRouteScheduleHistoric;
import co.pellavio.ontracktrackables.apiResponseEntities.LoadRouteInformationResponse;
import co.pellavio.ontracktrackables.databinding.FragmentRoutesBinding;
import co.pellavio.ontracktrackables.entities.AdditionalPassenger;
import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.entities.Permission;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.entities.Vehicle;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.PusherManager;
import co.pellavio.ontracktrackables.managers.RetriesManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.managers.SharedPreferencesManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment whose only entry into the rest of the flow is navigation from showRoute or
 * checkExternalDeviceBasedOrEmergencyMode; every path first makes the chosen schedule the selected
 * one in OnTrackManager.
 */
public class RoutesFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; every view helper below dereferences it, so none may run before
     * the view is inflated.
     */
    private FragmentRoutesBinding binding;
    /**
     * Last schedule passed to showRoute; checkPermissions reads it so that a permission grant
     * resumes the same schedule rather than one from the list.
     */
    private RouteSchedule selectedRouteSchedule;

    /**
     * Registered in a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires; used only for the single background-location request, and a
     * grant loops back into checkPermissions to re-evaluate.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    checkPermissions();
                } else {
                    ApplicationManager.showInformationDialogWithTwoOptions(getActivity(), getString(R.string.permissions_not_granted_title), getString(R.string.permissions_not_granted_message), getString(R.string.permissions_not_granted_go_to_settings), (dialogInterface, i) -> {
                        // Opens this app's page in system settings, built from the context's
                        // package name, so a user who refused can grant location there; the Cancel
                        // option has a null listener and only closes the dialog.
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }, getString(R.string.cancel), null);
                }
            });

    /**
     * Used for the fine plus coarse request; only the fine-location entry decides the outcome, and
     * the coarse result is ignored. get returns null when the key is absent from the result map,
     * which is why null is tested before unboxing.
     */
    private final ActivityResultLauncher<String[]> requestPermissionsLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
                Boolean fineLocationGranted = isGranted.get(Manifest.permission.ACCESS_FINE_LOCATION);
                if (fineLocationGranted != null && fineLocationGranted) {
                    checkPermissions();
                } else {
                    ApplicationManager.showInformationDialogWithTwoOptions(getActivity(), getString(R.string.permissions_not_granted_title), getString(R.string.permissions_not_granted_message), getString(R.string.permissions_not_granted_go_to_settings), (dialogInterface, i) -> {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }, getString(R.string.cancel), null);
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment returns the root itself and the
        // container attaches it.
        binding = (FragmentRoutesBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_routes, container, false);
        // Without this the activity would not route menu events here, and the toolbar's up button
        // would never reach onOptionsItemSelected.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is installed as the support action bar on every view creation, since each
        // new binding holds a new toolbar view.
        loadActionBar();
        loadView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow behaves exactly like a system back press, so the back stack decides
            // where it goes.
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Makes this fragment's toolbar the activity's action bar, with the title shown, an up arrow,
     * no elevation and the routes title.
     */
    private void loadActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.routes_fragment_title);
        // The navigation icon is read after setDisplayHomeAsUpEnabled(true) above has given the
        // toolbar its up icon.
        Drawable upArrow = binding.tbBar.getNavigationIcon();
        // SRC_ATOP keeps the arrow's shape but paints it in the given colour int.
        upArrow.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Wires the list click handler, the search box and the more/less toggle, then fills the list
     * with the suggested routes.
     */
    private void loadView() {
        binding.lvRoutes.setOnItemClickListener((adapterView, view, position, id) -> {
            // Decision tree for a tap. For the user's own schedule: no vehicle gives a dialog, no
            // tracking device gives a dialog, a checklist for a primary driver outside training
            // mode sends the user to the checklist app, and anything else loads the route.
            RouteSchedule routeScheduleSelected = (RouteSchedule) adapterView.getItemAtPosition(position);
            // Only schedules marked as the user's go through the vehicle checks; schedules fetched
            // from the organization are marked not mine and skip them.
            if (routeScheduleSelected.isMine()) {
                if (routeScheduleSelected.getVehicle() != null) {
                    if (routeScheduleSelected.getVehicle().getTrackingDevice() != null) {
                        // We check if we have checklist and if we are the primary driver and if we are not on training mode
                        if (routeScheduleSelected.getVehicle().getChecklist() == null ||
                                routeScheduleSelected.getOrganization().getRole().equals(getString(R.string.assistant)) ||
                                OnTrackManager.isTrainingModeEnabled()) {
                            // In training mode the route loads only after the user confirms with
                            // Yes; No has a null listener, so nothing happens.
                            if (OnTrackManager.isTrainingModeEnabled()) {
                                ApplicationManager.showInformationDialogWithTwoOptions(getActivity(),
                                        getString(R.string.ontrack_says),
                                        getString(R.string.routes_fragment_training_mode_active),
                                        getString(R.string.yes),
                                        (dialogInterface, i) -> loadRouteInformation(routeScheduleSelected),
                                        getString(R.string.no),
                                        null);
                            } else {
                                loadRouteInformation(routeScheduleSelected);
                            }
                        } else {
                            // Checklist found. We need to check if the app is installed
                            Intent checklistAppIntent = getActivity().getPackageManager().getLaunchIntentForPackage("global.ontrack.checklist");
                            if (checklistAppIntent != null) { // We have checklist installed
                                ApplicationManager.showInformationDialogWithTwoOptions(getActivity(),
                                        getString(R.string.ontrack_says),
                                        getString(R.string.routes_fragment_open_app_message),
                                        getString(R.string.routes_fragment_open_app),
                                        (dialogInterface, i) -> {
                                            checklistAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            // The vehicle's plate travels as the "plate" extra; on
                                            // this path the route itself is not loaded, and the
                                            // user leaves for the other app.
                                            checklistAppIntent.putExtra("plate", routeScheduleSelected.getVehicle().getPlate());
                                            startActivity(checklistAppIntent);
                                        },
                                        getString(R.string.cancel),
                                        null);
                            } else { // We need to install it
                                ApplicationManager.showInformationDialogWithTwoOptions(getActivity(),
                                        getString(R.string.ontrack_says),
                                        getString(R.string.routes_fragment_install_app_message),
                                        getString(R.string.routes_fragment_install_app),
                                        (dialogInterface, i) -> {
                                            try {
                                                // The market URI needs a store app to handle it; if
                                                // none is present, ActivityNotFoundException falls
                                                // back to the same listing on the web store.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "global.ontrack.checklist")));
                                            } catch (ActivityNotFoundException e) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "global.ontrack.checklist")));
                                            }
                                        },
                                        getString(R.string.cancel),
                                        null);
                            }
                        }
                    } else {
                        // A vehicle without a tracking device cannot be tracked, so the user only
                        // gets an informational dialog and the route is not loaded.
                        ApplicationManager.showInformationDialog(getActivity(),
                                getString(R.string.ontrack_says),
                                getString(R.string.routes_fragment_no_gps),
                                getString(R.string.accept),
                                null);
                    }
                } else {
                    ApplicationManager.showInformationDialog(getActivity(),
                            getString(R.string.ontrack_says),
                            getString(R.string.routes_fragment_no_vehicle),
                            getString(R.string.accept),
                            null);
                }
            } else {
                // Schedules that are not the user's skip all vehicle checks; only the
                // training-mode confirmation still applies.
                if (OnTrackManager.isTrainingModeEnabled()) {
                    ApplicationManager.showInformationDialogWithTwoOptions(getActivity(),
                            getString(R.string.ontrack_says),
                            getString(R.string.routes_fragment_training_mode_active),
                            getString(R.string.yes),
                            (dialogInterface, i) -> loadRouteInformation(routeScheduleSelected),
                            getString(R.string.no),
                            null);
                } else {
                    loadRouteInformation(routeScheduleSelected);
                }
            }
        });

        // Each keystroke filters the current adapter; the show* methods reapply the current text
        // after replacing the adapter, because a new adapter starts unfiltered.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher is attached before showSuggestedRoutes sets the first adapter, so
                // the list may not have one yet.
                if (binding.lvRoutes.getAdapter() != null) {
                    ((RoutesAdapter) binding.lvRoutes.getAdapter()).getFilter().filter(s);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Toggles between suggested and all routes; see filterRoutes.
        binding.bShowMoreRoutes.setOnClickListener(view -> filterRoutes());
        // Initial fill; it runs after the search listener is attached, so a restored search text
        // is applied by showSuggestedRoutes itself.
        showSuggestedRoutes();
    }

    /**
     * Fetches stops, passengers and areas for one schedule, merges them into the tapped
     * RouteSchedule object and continues to showRoute on success. Errors go to the
     * ApplicationManager handlers, and the loading indicator is hidden on every path while the
     * fragment is attached.
     */
    private void loadRouteInformation(RouteSchedule selectedRouteSchedule) {
        showLoadingIndicator();
        ApiInterface apiInterface = RetrofitManager.createService(ApiInterface.class, true);
        apiInterface.loadRouteInformation(selectedRouteSchedule.getId(), selectedRouteSchedule.getOrganization().getId()).enqueue(new Callback<LoadRouteInformationResponse>() {
            @Override
            public void onResponse(Call<LoadRouteInformationResponse> call, final Response<LoadRouteInformationResponse> response) {
                // Callbacks can arrive after the fragment is detached, when getString and
                // getActivity would fail or return null, so the result is dropped.
                if (!isAdded()) return;
                hideLoadingIndicator();
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The whole response is kept as JSON under SELECTED_ROUTE_SCHEDULE_JSON,
                    // separate from the in-memory schedule updated below.
                    SharedPreferencesManager.setSharedPreference("SELECTED_ROUTE_SCHEDULE_JSON", new Gson().toJson(response.body(), LoadRouteInformationResponse.class));
                    selectedRouteSchedule.setTrackables(response.body().getTrackables());
                    selectedRouteSchedule.setAdditionalPassengers(response.body().getAdditionalPassengers());
                    selectedRouteSchedule.setRouteAreas(response.body().getRouteAreas());
                    // setupStops runs only after trackables, additional passengers and route areas
                    // have been assigned from the response.
                    selectedRouteSchedule.setupStops();
                    selectedRouteSchedule.setBadReportsCount(response.body().getBadReportsCount());
                    RetriesManager.getInstance().postCheck(selectedRouteSchedule);
                    // Must come before showRoute, because checkExternalDeviceBasedOrEmergencyMode
                    // reads the organization from OnTrackManager's selected schedule, not from its
                    // parameter.
                    OnTrackManager.getInstance().setSelectedRouteSchedule(selectedRouteSchedule);
                    // In training mode every trackable and additional passenger starts as
                    // UNDEFINED, whatever status the server returned.
                    if (OnTrackManager.isTrainingModeEnabled()) {
                        for (Trackable trackable : selectedRouteSchedule.getTrackables()) {
                            trackable.setStatus(Trackable.TrackableStatus.UNDEFINED);
                        }
                        for (AdditionalPassenger passenger : selectedRouteSchedule.getAdditionalPassengers()) {
                            passenger.setStatus(Trackable.TrackableStatus.UNDEFINED);
                        }
                    }
                    showRoute(selectedRouteSchedule);
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    ApplicationManager.onUnauthorizedError(RoutesFragment.this);
                } else {
                    ApplicationManager.onInternalServerError(getActivity());
                }
            }

            @Override
            public void onFailure(Call<LoadRouteInformationResponse> call, Throwable t) {
                if (!isAdded()) return;
                hideLoadingIndicator();
                // A socket timeout gets its own handler; any other failure, such as no
                // connectivity, is reported as a network exception.
                if (t instanceof SocketTimeoutException) {
                    ApplicationManager.onTimeOutException(RoutesFragment.this.getActivity());
                } else {
                    ApplicationManager.onNetworkException(RoutesFragment.this.getActivity());
                }
            }
        });
    }

    private void getRouteScheduleHistoric(RouteSchedule selectedRouteSchedule) {
        ApiInterface apiInterface = RetrofitManager.createService(ApiInterface.class, true);
        apiInterface.getRouteScheduleHistoric(selectedRouteSchedule.getId(), selectedRouteSchedule.getOrganization().getId()).enqueue(new Callback<GetRouteScheduleHistoric>() {
            @Override
            public void onResponse(Call<GetRouteScheduleHistoric> call, final Response<GetRouteScheduleHistoric> response) {
                if (!isAdded()) return;
                hideLoadingIndicator();
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    response.body().estimateStopArrivals();
                }
                showRoute(selectedRouteSchedule);
            }

            @Override
            public void onFailure(Call<GetRouteScheduleHistoric> call, Throwable t) {
                if (!isAdded()) return;
                hideLoadingIndicator();
                showRoute(selectedRouteSchedule);
            }
        });
    }

    /**
     * Makes the schedule current for live updates, then chooses the next screen. Own, not started:
     * phone tracking without emergency mode goes to vehicle check, otherwise permissions are
     * checked for attendance. Started, own or not: permissions are checked for trackables. Not
     * own, not started: vehicle selection. Any other status: summary.
     */
    private void showRoute(RouteSchedule selectedRouteSchedule) {
        this.selectedRouteSchedule = selectedRouteSchedule;
        // The realtime channel is named after the schedule id, so each route schedule has its own
        // channel.
        PusherManager.getInstance().subscribeToRouteChannel(String.valueOf(selectedRouteSchedule.getId()));
        // Firebase topic
        String previousTopic = SharedPreferencesManager.getSharedPreference("ROUTE_TOPIC");
        if (previousTopic != null) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(previousTopic);
        }
        // For organization id 7 and route id 42 the topic is "road-7-42"; it depends on the route,
        // not the schedule, so different schedules of one route share it.
        String routeTopic = "road-" + selectedRouteSchedule.getOrganization().getId() + "-" + selectedRouteSchedule.getRoute().getId();
        FirebaseMessaging.getInstance().subscribeToTopic(routeTopic);
        SharedPreferencesManager.setSharedPreference("ROUTE_TOPIC", routeTopic);
        // We do this if we are the driver
        if (selectedRouteSchedule.isMine()) {
            if (selectedRouteSchedule.getStatus() == RouteSchedule.RouteScheduleStatus.NOT_STARTED) { // The trip is not started
                if (!selectedRouteSchedule.getOrganization().isExternalDeviceBased()) { // We are tracking from our phone
                    if (!selectedRouteSchedule.isEmergencyMode()) { // We are not on emergency mode
                        // This path navigates without any permission check.
                        NavHostFragment.findNavController(this).navigate(R.id.action_routesFragment_to_checkVehicleFragment);
                    } else {//We only check permissions if we  are on emergency mode
                        checkExternalDeviceBasedOrEmergencyMode(selectedRouteSchedule, false);
                    }
                } else {//we  check permissions
                    checkExternalDeviceBasedOrEmergencyMode(selectedRouteSchedule, false);
                }
            } else if (selectedRouteSchedule.getStatus() == RouteSchedule.RouteScheduleStatus.STARTED) { // The trip is started
                // true selects the trackables screen once permissions pass, instead of attendance.
                checkExternalDeviceBasedOrEmergencyMode(selectedRouteSchedule, true);
            } else {
                // Statuses other than NOT_STARTED and STARTED both lead to the summary screen, for
                // the driver and for others alike.
                NavHostFragment.findNavController(this).navigate(R.id.action_routesFragment_to_trackablesSummaryFragment);
            }
        } else { // The trip doesn't belong to us
            if (selectedRouteSchedule.getStatus() == RouteSchedule.RouteScheduleStatus.NOT_STARTED) {
                // A not-started trip that is not the user's leads to vehicle selection.
                NavHostFragment.findNavController(this).navigate(R.id.action_routesFragment_to_selectVehicleFragment);
            } else if (selectedRouteSchedule.getStatus() == RouteSchedule.RouteScheduleStatus.STARTED) { // We only check permissions if the driver has started the route
                checkExternalDeviceBasedOrEmergencyMode(selectedRouteSchedule, true);
            } else {
                NavHostFragment.findNavController(this).navigate(R.id.action_routesFragment_to_trackablesSummaryFragment);
            }
        }
    }

    /**
     * Navigates to trackables or attendance when location access fits the tracking mode, otherwise
     * defers to checkPermissions. Phone-tracked routes outside emergency mode pass without a
     * permission check on any API level. Device-based or emergency routes need a granted location
     * permission.
     */
    private void checkExternalDeviceBasedOrEmergencyMode(RouteSchedule selectedRouteSchedule, boolean showTrackables) {
        // First test: API 29+ phone-tracked non-emergency routes, or device-based/emergency routes
        // with background location granted.
        if ((Build.VERSION.SDK_INT >= 29 && !OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isExternalDeviceBased() && !selectedRouteSchedule.isEmergencyMode()) || ((OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isExternalDeviceBased() || selectedRouteSchedule.isEmergencyMode()) && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            if (showTrackables) {
                NavHostFragment.findNavController(this).navigate(R.id.action_routesFragment_to_trackablesFragment);
            } else {
                NavHostFragment.findNavController(this).navigate(R.id.action_routesFragment_to_attendanceFragment);
            }
        } else if ((Build.VERSION.SDK_INT < 29 && !OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isExternalDeviceBased() && !selectedRouteSchedule.isEmergencyMode()) || ((OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isExternalDeviceBased() || selectedRouteSchedule.isEmergencyMode()) && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            if (showTrackables) {
                NavHostFragment.findNavController(this).navigate(R.id.action_routesFragment_to_trackablesFragment);
            } else {
                NavHostFragment.findNavController(this).navigate(R.id.action_routesFragment_to_attendanceFragment);
            }
        } else {
            // checkPermissions either requests access or, if access is already held, calls
            // showRoute again, which re-enters this method with the stored schedule.
            checkPermissions();
        }
    }

    /**
     * The current mode is read from the button's own label: the "more" text means suggested routes
     * are showing, and the label is swapped after each switch.
     */
    private void filterRoutes() {
        if (binding.bShowMoreRoutes.getText().toString().equals(getString(R.string.routes_fragment_more_routes))) {
            showAllRoutes();
            binding.bShowMoreRoutes.setText(R.string.routes_fragment_less_routes);
        } else {
            showSuggestedRoutes();
            binding.bShowMoreRoutes.setText(R.string.routes_fragment_more_routes);
        }
    }

    /**
     * Builds the list from the user's own vehicles in every organization, keeping only schedules
     * whose route type fits the time of day. The new adapter replaces whatever was shown,
     * including server-fetched routes from showAllRoutes.
     */
    private void showSuggestedRoutes() {
        ArrayList<Object> items = new ArrayList<>();
        ArrayList<RouteSchedule> routeSchedules = new ArrayList<>();
        // True before 10:30:00 today on the device clock: at 09:15 pick-up routes are suggested,
        // and at 14:00 delivery routes are.
        boolean isMorning = DateTime.now().isBefore(DateTime.now().withHourOfDay(10).withMinuteOfHour(30).withSecondOfMinute(0));
        for (Organization organization : OnTrackManager.getInstance().getOrganizations()) {
            for (Vehicle vehicle : organization.getUser().getVehicles()) {
                // Called on each vehicle before its schedules are read, so the suggested list is
                // built from what the vehicle keeps after this call changes the shared model.
                vehicle.removeOtherRouteSchedules();
                for (RouteSchedule routeSchedule : vehicle.getRouteSchedules()) {
                    if ((isMorning && routeSchedule.getRoute().getType() == Route.RouteType.PICK_UP) || (!isMorning && routeSchedule.getRoute().getType() == Route.RouteType.DELIVERY)) {
                        routeSchedules.add(routeSchedule);
                    }
                }
            }
        }
        // Sorting uses RouteSchedule's natural ordering and happens only when OnTrackManager
        // allows it; otherwise organization and vehicle order is kept.
        if (OnTrackManager.getInstance().sortRoutes()) {
            Collections.sort(routeSchedules);
        }
        items.addAll(routeSchedules); // We add the suggested routes
        // The adapter holds plain Objects so that string headers can sit between RouteSchedule
        // rows in showAllRoutes; the current search text is reapplied just below.
        binding.lvRoutes.setAdapter(new RoutesAdapter(items));
        if (!binding.etSearch.getText().toString().isEmpty()) {
            ((RoutesAdapter) binding.lvRoutes.getAdapter()).getFilter().filter(binding.etSearch.getText().toString());
        }
    }

    /**
     * Lists the time-of-day routes first, then a header and every other local schedule when any
     * exist. It then asks the server for more schedules from each organization that grants the
     * all-routes permission, and those are appended to the same items list.
     */
    private void showAllRoutes() {
        ArrayList<Object> items = new ArrayList<>();
        ArrayList<RouteSchedule> routeSchedules = new ArrayList<>();
        ArrayList<RouteSchedule> otherRouteSchedules = new ArrayList<>();
        boolean isMorning = DateTime.now().isBefore(DateTime.now().withHourOfDay(10).withMinuteOfHour(30).withSecondOfMinute(0));
        for (Organization organization : OnTrackManager.getInstance().getOrganizations()) {
            for (Vehicle vehicle : organization.getUser().getVehicles()) {
                for (RouteSchedule routeSchedule : vehicle.getRouteSchedules()) {
                    if ((isMorning && routeSchedule.getRoute().getType() == Route.RouteType.PICK_UP) || (!isMorning && routeSchedule.getRoute().getType() == Route.RouteType.DELIVERY)) {
                        routeSchedules.add(routeSchedule);
                    } else {
                        // Every schedule that is not suggested goes to the second section, so
                        // together the two lists cover every local schedule.
                        otherRouteSchedules.add(routeSchedule);
                    }
                }
            }
        }
        if (OnTrackManager.getInstance().sortRoutes()) {
            Collections.sort(routeSchedules);
        }
        items.addAll(routeSchedules); // We add the suggested routes
        // The "other schedule" header is added only when there is at least one such route, so no
        // empty section is shown.
        if (!otherRouteSchedules.isEmpty()) {
            items.add(getString(R.string.routes_fragment_other_schedule_routes));
            if (OnTrackManager.getInstance().sortRoutes()) {
                Collections.sort(otherRouteSchedules);
            }
            items.addAll(otherRouteSchedules); // We add the other routes
        }
        binding.lvRoutes.setAdapter(new RoutesAdapter(items));
        if (!binding.etSearch.getText().toString().isEmpty()) {
            ((RoutesAdapter) binding.lvRoutes.getAdapter()).getFilter().filter(binding.etSearch.getText().toString());
        }
        // The second header is added once, even when several organizations qualify; each request
        // below appends to the same items list, so results from all of them accumulate after it.
        boolean isHeaderAdded = false;
        for (Organization organization : OnTrackManager.getInstance().getOrganizations()) {
            if (organization.hasPermission(Permission.Abbreviation.ALL_ROUTES)) {
                if (!isHeaderAdded) {
                    items.add(getString(R.string.routes_fragment_other_routes));
                    isHeaderAdded = true;
                }
                getOrganizationRoutes(organization, items);
            }
        }
    }

    /**
     * Fetches an organization's route schedules, keeps those the user does not already have,
     * stores them in the user's first vehicle, and re-renders the shared list with them appended.
     */
    private void getOrganizationRoutes(Organization organization, ArrayList<Object> currentRouteSchedules) {
        showLoadingIndicator();
        ApiInterface apiInterface = RetrofitManager.createService(ApiInterface.class, true);
        apiInterface.getOrganizationRouteSchedules(organization.getId()).enqueue(new Callback<GetOrganizationRouteSchedulesResponse>() {
            @Override
            public void onResponse(Call<GetOrganizationRouteSchedulesResponse> call, final Response<GetOrganizationRouteSchedulesResponse> response) {
                if (!isAdded()) return;
                hideLoadingIndicator();
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    ArrayList<RouteSchedule> otherRouteSchedules = new ArrayList<>();
                    boolean routeScheduleExists;
                    for (RouteSchedule otherRouteSchedule : response.body().getRouteSchedules()) {
                        // Fetched schedules are marked not mine, so tapping one skips the vehicle
                        // checks and showRoute follows the not-owned branch.
                        otherRouteSchedule.setMine(false);
                        routeScheduleExists = false;
                        // Duplicates are dropped by id: if the user already has schedules 3 and 5
                        // and the server returns 5 and 8, only 8 is added.
                        for (RouteSchedule myRouteSchedule : organization.getUser().getAllRouteSchedules()) {
                            if (myRouteSchedule.getId() == otherRouteSchedule.getId()) {
                                routeScheduleExists = true;
                                break;
                            }
                        }
                        if (!routeScheduleExists) {
                            // A user without vehicles gets the schedule's original vehicle with an
                            // empty schedule list, so that index 0 below always exists.
                            if (organization.getUser().getVehicles().isEmpty()) {
                                organization.getUser().getVehicles().add(otherRouteSchedule.getOriginalVehicle());
                                organization.getUser().getVehicles().get(0).setRouteSchedules(new ArrayList<>());
                            }
                            // The new schedule is added to the in-memory model, not only to the
                            // displayed list.
                            organization.getUser().getVehicles().get(0).getRouteSchedules().add(otherRouteSchedule);
                            otherRouteSchedules.add(otherRouteSchedule);
                        }
                    }
                    if (OnTrackManager.getInstance().sortRoutes()) {
                        Collections.sort(otherRouteSchedules);
                    }
                    currentRouteSchedules.addAll(otherRouteSchedules); // We add the other routes
                    // A fresh adapter over the accumulated list replaces the previous one, and the
                    // search text is applied again.
                    binding.lvRoutes.setAdapter(new RoutesAdapter(currentRouteSchedules));
                    if (!binding.etSearch.getText().toString().isEmpty()) {
                        ((RoutesAdapter) binding.lvRoutes.getAdapter()).getFilter().filter(binding.etSearch.getText().toString());
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    ApplicationManager.onUnauthorizedError(RoutesFragment.this);
                } else {
                    ApplicationManager.onInternalServerError(getActivity());
                }
            }

            @Override
            public void onFailure(Call<GetOrganizationRouteSchedulesResponse> call, Throwable t) {
                if (!isAdded()) return;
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
     * Resumes showRoute when location access fits the API level: background location on API 29+,
     * fine location below. Otherwise it asks for access step by step: fine plus coarse first, then
     * background once fine is held. Each launcher result calls this method again, so the steps run
     * in sequence.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= 29 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showRoute(selectedRouteSchedule);
        } else if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            showRoute(selectedRouteSchedule);
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ApplicationManager.showInformationDialogWithTwoOptions(getActivity(),
                    getString(R.string.permissions_background_location_title),
                    getString(R.string.permissions_background_location_message),
                    getString(R.string.yes),
                    (dialogInterface, i) -> requestPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                    getString(R.string.no),
                    null);
        } else {
            // Nothing usable is granted yet, so the foreground location request is offered first;
            // declining with No leaves the user on this list.
            ApplicationManager.showInformationDialogWithTwoOptions(getActivity(),
                    getString(R.string.permissions_location_title),
                    getString(R.string.permissions_location_message),
                    getString(R.string.yes),
                    (dialogInterface, i) -> requestPermissionsLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}),
                    getString(R.string.no),
                    null);
        }
    }

}
