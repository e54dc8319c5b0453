/*
 * Shows the selected route schedule's trackables, split into those who board and those who don't,
 * and lets the user search, refresh, scan a QR code or open a trackable before starting the route.
 * All data lives in the shared selected route schedule in OnTrackManager. onResume rebuilds the
 * list from it together with AttendanceManager's saved marks, and pull to refresh reloads it from
 * the server and rebuilds again. The adapter reports its two buttons through ActionListener: one
 * pops back a screen, and the other runs startRoute. Unless training mode is on, startRoute sends
 * events, and it then moves to the trackables screen.
 */
package co.pellavio.ontracktrackables.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.adapters.AttendanceTrackablesAdapter;
import co.pellavio.ontracktrackables.apiResponseEntities.LoadRouteInformationResponse;
import co.pellavio.ontracktrackables.databinding.FragmentAttendanceBinding;
import co.pellavio.ontracktrackables.entities.IncidentType;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.entities.TrackableAttendanceStatus;
import co.pellavio.ontracktrackables.entities.Vehicle;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.AttendanceManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetriesManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.services.RetriesService;
import co.pellavio.ontracktrackables.utils.Operations;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Roll call before the route starts: who must board and who will not. Marks made here are kept by
 * AttendanceManager for the day. Starting the route sends the route start event and opens the
 * trackables screen.
 */
public class AttendanceFragment extends BaseFragment {
    private FragmentAttendanceBinding binding;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public AttendanceFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_attendance, container, false);
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadActionBar();
        loadView();

        // The layout's expressions read the object set here, and a refresh updates that same
        // object in place rather than setting a new one.
        binding.setRouteSchedule(OnTrackManager.getInstance().getSelectedRouteSchedule());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks made on the QR screen are shown when coming back.
        loadTrackables();
    }

    /**
     * The item's id is the navigation action id, so onOptionsItemSelected can match it and then
     * navigate with that same id.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Where attendance is taken only by QR, this is the only way to mark.
        menu.add(Menu.NONE, R.id.action_attendanceFragment_to_scanQrFragment, Menu.NONE, R.string.scan_qr_fragment_title).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;

            case R.id.action_attendanceFragment_to_scanQrFragment:
                NavHostFragment.findNavController(this).navigate(R.id.action_attendanceFragment_to_scanQrFragment);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadActionBar()
    {
        ((AppCompatActivity)getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getName());
        // The tint comes after setDisplayHomeAsUpEnabled(true), which gives the toolbar the icon
        // being recoloured.
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadView()
    {
        // Each keystroke filters the current adapter. loadTrackables also reapplies the current
        // text after it builds a new adapter, so the search survives every rebuild.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The restored search text comes before onResume sets the adapter.
                if (binding.lvTrackables.getAdapter() != null) {
                    ((AttendanceTrackablesAdapter)binding.lvTrackables.getAdapter()).getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Pull to refresh runs loadRouteInformation, and each of its callback paths turns the
        // spinner off.
        binding.srlRefresh.setOnRefreshListener(this::loadRouteInformation);
    }

    /**
     * Applies today's marks of this route, then lists [MUST_BOARD, in route..., WILL_NOT_BOARD,
     * others..., ACTIONS].
     */
    private void loadTrackables()
    {
        RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();

        // A saved mark is matched to a trackable by code and counts only when its route schedule
        // id equals this schedule's id and the code is found. Marks for other routes and unknown
        // codes are skipped.
        for (TrackableAttendanceStatus status : AttendanceManager.getInstance().getTrackableAssistanceStatus()) {
            Trackable trackable = routeSchedule.getTrackableByCode(status.getTrackableCode());
            if (status.getRouteScheduleId() == routeSchedule.getId() && trackable != null) {
                // This loop only sets PRESENT and never clears a status, so a trackable without a
                // saved mark keeps whatever status it already had.
                trackable.setStatus(Trackable.TrackableStatus.PRESENT);
            }
        }

        ArrayList<Object> objects = new ArrayList<>();
        ArrayList<Trackable> notInRouteTrackables = new ArrayList<>();

        for (Trackable trackable : routeSchedule.getTrackables()) {
            if (trackable.inRoute()) {
                // The MUST_BOARD header goes in just before the first in-route trackable, so it is
                // left out when nobody is in route. For example, A in route, B not and C in route
                // give [MUST_BOARD, A, C, WILL_NOT_BOARD, B, ACTIONS].
                if (objects.isEmpty()) {
                    objects.add(AttendanceTrackablesAdapter.MUST_BOARD);
                }
                objects.add(trackable);
            } else {
                notInRouteTrackables.add(trackable);
            }
        }

        // With no trackables at all, the adapter receives just [ACTIONS].
        if (!notInRouteTrackables.isEmpty()) {
            objects.add(AttendanceTrackablesAdapter.WILL_NOT_BOARD);
            objects.addAll(notInRouteTrackables);
        }
        objects.add(AttendanceTrackablesAdapter.ACTIONS);

        // Each call builds a new adapter and drops the old one and its filter, which is why the
        // search text is applied again right after.
        binding.lvTrackables.setAdapter(new AttendanceTrackablesAdapter(objects, new ActionListener() {
            @Override
            public void onSomethingIsWrong() {
                // Going back one destination leaves the route schedule and its status unchanged.
                NavHostFragment.findNavController(AttendanceFragment.this).popBackStack();
            }

            @Override
            public void onStartRoute() {
                startRoute();
            }
        }));
        ((AttendanceTrackablesAdapter)binding.lvTrackables.getAdapter()).getFilter().filter(binding.etSearch.getText());
        // Header and action rows are not Trackables, so taps on them do nothing. A tapped
        // trackable is stored in OnTrackManager before the dialog opens.
        binding.lvTrackables.setOnItemClickListener((parent, view, position, id) -> {
            if (parent.getItemAtPosition(position) instanceof Trackable) {
                OnTrackManager.getInstance().setSelectedTrackable((Trackable)parent.getItemAtPosition(position));
                NavHostFragment.findNavController(this).navigate(R.id.action_global_trackableDialogFragment);
            }
        });
    }

    private void loadRouteInformation()
    {
        RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
        RetrofitManager.createService(ApiInterface.class, true).loadRouteInformation(routeSchedule.getId(), routeSchedule.getOrganization().getId()).enqueue(new Callback<LoadRouteInformationResponse>() {
            @Override
            public void onResponse(Call<LoadRouteInformationResponse> call, Response<LoadRouteInformationResponse> response) {
                binding.srlRefresh.setRefreshing(false);
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The response replaces the trackables, additional passengers, route areas and
                    // bad report count on the shared schedule, and setupStops is called only after
                    // the new areas are in place.
                    routeSchedule.setTrackables(response.body().getTrackables());
                    routeSchedule.setAdditionalPassengers(response.body().getAdditionalPassengers());
                    routeSchedule.setRouteAreas(response.body().getRouteAreas());
                    routeSchedule.setupStops();
                    routeSchedule.setBadReportsCount(response.body().getBadReportsCount());
                    RetriesManager.getInstance().postCheck(routeSchedule);
                    // The fresh trackables are new objects with none of the earlier marks, so
                    // loadTrackables applies the saved marks again before listing them.
                    loadTrackables();
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    ApplicationManager.onUnauthorizedError(AttendanceFragment.this);
                } else {
                    ApplicationManager.onInternalServerError(getActivity());
                }
            }

            @Override
            public void onFailure(Call<LoadRouteInformationResponse> call, Throwable t) {
                binding.srlRefresh.setRefreshing(false);
                // Every failure, a timeout included, goes to onNetworkException here.
                ApplicationManager.onNetworkException(getActivity());
            }
        });
    }

    /**
     * The route is STARTED locally at once; its start event, like the marks, is queued for retry
     * when the server does not take it. A vehicle chosen on the vehicle screen is reported first
     * as a novelty of the route.
     */
    private void startRoute()
    {
        RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();

        // While actions are still processing, the start is refused with a dialog and nothing else
        // changes.
        if (routeSchedule.processingActions()) {
            ApplicationManager.showInformationDialog(getActivity(), getString(R.string.ontrack_says), getString(R.string.still_processing), getString(R.string.accept), null);
            return;
        }

        // Emergency mode sends the fixed IMEI instead of the vehicle's tracking device IMEI.
        String imei = routeSchedule.isEmergencyMode() ? OnTrackManager.getInstance().getFixedImei() : routeSchedule.getVehicle().getTrackingDevice().getImei();
        // A null plate means no replacement vehicle was chosen, and in that case no device novelty
        // is sent.
        String plate = AttendanceFragmentArgs.fromBundle(getArguments()).getPlate();

        // The status is set and the route's saved marks are removed before any request. So even in
        // training mode, or when the event later fails, the route counts as started and its roll
        // call is cleared.
        routeSchedule.setStatus(RouteSchedule.RouteScheduleStatus.STARTED);
        AttendanceManager.getInstance().removeAllStatusOfRoute(routeSchedule.getId());

        // Training mode skips every request and retry, but the local start and the navigation
        // still happen.
        if (!OnTrackManager.isTrainingModeEnabled()) {
            ApiInterface apiInterface = RetrofitManager.createService(ApiInterface.class, true);
            if (plate != null) {
                String replacementImei = null;
                // The replacement device is found by plate among the user's vehicles. With several
                // matches the last one wins, and with none replacementImei stays null and is still
                // sent.
                for (Vehicle vehicle : routeSchedule.getOrganization().getUser().getVehicles()) {
                    if (vehicle.getPlate().equals(plate)) replacementImei = vehicle.getTrackingDevice().getImei();
                }
                // The outcome of the novelty request is ignored: it is not checked and not queued
                // for retry.
                apiInterface.createDeviceNovelty(routeSchedule.getVehicle().getTrackingDevice().getImei(), replacementImei, routeSchedule.getId(), plate).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                    }
                });
            }

            // The start time is taken once, converted from local time to UTC in the server format,
            // and passed to any retry, so a retried event keeps the original time.
            final String dateGenerated = Operations.dateToString(Operations.SERVER_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.UTC_TIME_ZONE, DateTime.now());
            apiInterface.sendEventForRouteStarting(IncidentType.Abbreviation.EV_RS.getValue(), routeSchedule.getId(), imei, dateGenerated).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Only 201 Created counts as accepted; a 200 or any other code is queued for
                    // retry, just like a network failure.
                    if (response.code() != HttpURLConnection.HTTP_CREATED) {
                        queueRouteStart(routeSchedule, imei, dateGenerated);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    queueRouteStart(routeSchedule, imei, dateGenerated);
                }
            });
        }

        // Navigation does not wait for either request, so the callbacks may run after this screen
        // is gone; queueRouteStart uses ApplicationManager's context rather than the fragment's.
        NavHostFragment.findNavController(this).navigate(R.id.action_attendanceFragment_to_trackablesFragment);
    }

    private void queueRouteStart(RouteSchedule routeSchedule, String imei, String dateGenerated)
    {
        RetriesService.startService(ApplicationManager.getContext());
        // The entry records the route schedule id, the STARTED status value, the EV_RS
        // abbreviation, the IMEI and the time, and null, -1 and -1.0 fill the remaining positions.
        RetriesManager.getInstance().saveRetryObjectContainer(routeSchedule.getId(), null, RouteSchedule.RouteScheduleStatus.STARTED.getValue(), IncidentType.Abbreviation.EV_RS.getValue(), -1, imei, dateGenerated, -1.0);
    }

    /**
     * Callback that AttendanceTrackablesAdapter uses to report its two actions to the fragment.
     */
    public interface ActionListener
    {
        /**
         * The fragment answers by popping the back stack.
         */
        void onSomethingIsWrong();

        /**
         * The fragment answers by running startRoute, which may still refuse while actions are
         * processing.
         */
        void onStartRoute();
    }
}
