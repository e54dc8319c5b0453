/*
 * Shows the trackables of the selected route schedule that are on board or have left the vehicle,
 * so they can be checked as they get off. An NFC read on a pick-up route toggles the matched
 * trackable between picked up and left vehicle. Each toggle updates the shared schedule at once,
 * sends the matching event to the server, refreshes the list and announces the change by speech.
 * Failed sends are handed to RetriesManager and RetriesService. The adapter's actions row calls
 * back through ActionListener, and that callback opens the summary screen unless the schedule is
 * still processing actions.
 */
package co.pellavio.ontracktrackables.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.adapters.GetOffTrackablesAdapter;
import co.pellavio.ontracktrackables.databinding.FragmentGetOffBinding;
import co.pellavio.ontracktrackables.entities.IncidentType;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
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

public class GetOffFragment extends BaseFragment {
    private FragmentGetOffBinding binding;

    public GetOffFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add a callback to run when onBackPressed is called
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The same in-progress check as ready(): while actions are pending, the user is
                // told to wait instead of leaving.
                if (!OnTrackManager.getInstance().getSelectedRouteSchedule().processingActions())
                {
                    NavHostFragment.findNavController(GetOffFragment.this).popBackStack();
                }
                else
                {
                    ApplicationManager.showInformationDialog(
                            getActivity(),
                            getString(R.string.ontrack_says),
                            getString(R.string.still_processing),
                            getString(R.string.accept),
                            null);
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_get_off, container, false);
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadActionBar();
        loadView();

        // Gives the data-bound layout the same schedule object that processElements reads.
        binding.setRouteSchedule(OnTrackManager.getInstance().getSelectedRouteSchedule());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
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
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.get_off_fragment_title);
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadView()
    {
        // The adapter reports the actions row through this listener, which routes to ready().
        binding.lvTrackables.setAdapter(new GetOffTrackablesAdapter(processElements(), new ActionListener() {
            @Override
            public void onReady() {
                ready();
            }
        }));
        binding.lvTrackables.setOnItemClickListener((parent, view, position, id) -> {
            // Skips the header and actions items, which are not Trackables.
            if (parent.getItemAtPosition(position) instanceof Trackable) {
                OnTrackManager.getInstance().setSelectedTrackable((Trackable)parent.getItemAtPosition(position));
                NavHostFragment.findNavController(this).navigate(R.id.action_global_trackableDialogFragment);
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((GetOffTrackablesAdapter)binding.lvTrackables.getAdapter()).getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Adds the MUST_GET_OFF header at the first in-route trackable, whatever its status. After
     * that it adds only PICKED_UP and LEFT_VEHICLE trackables, and it always ends with the ACTIONS
     * item. Example: in-route A picked up, B absent and C left vehicle give [MUST_GET_OFF, A, C,
     * ACTIONS]. With no trackable in route the list is just [ACTIONS], and the header can appear
     * with no rows under it.
     */
    private ArrayList<Object> processElements()
    {
        ArrayList<Object> objects = new ArrayList<Object>();
        boolean headerAdded = false;

        for (Trackable trackable : OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables())
        {
            if (trackable.inRoute())
            {
                if (!headerAdded)
                {
                    objects.add(GetOffTrackablesAdapter.MUST_GET_OFF);
                    headerAdded = true;
                }

                if (trackable.getStatus() == Trackable.TrackableStatus.PICKED_UP ||
                        trackable.getStatus() == Trackable.TrackableStatus.LEFT_VEHICLE)
                {
                    objects.add(trackable);
                }
            }
        }

        objects.add(GetOffTrackablesAdapter.ACTIONS);

        return objects;
    }


    /**
     * Navigates to the summary only when no actions are in progress, and otherwise shows the same
     * wait dialog as the back handler.
     */
    private void ready()
    {
        if (!OnTrackManager.getInstance().getSelectedRouteSchedule().processingActions())
        {
            NavHostFragment.findNavController(this).navigate(R.id.action_getOffFragment_to_trackablesSummaryFragment);
        }
        else
        {
            ApplicationManager.showInformationDialog(
                    getActivity(),
                    getString(R.string.ontrack_says),
                    getString(R.string.still_processing),
                    getString(R.string.accept),
                    null);
        }
    }


    // NFC
    private void sendTrackableEvent(final RouteSchedule routeSchedule, final Trackable trackable, final String incidentTypeAbbreviation)
    {
        // In training mode no event is sent and nothing is queued. The local status change made by
        // the caller still stands.
        if (!OnTrackManager.isTrainingModeEnabled())
        {
            // The timestamp is taken once, in UTC and in the server's format. A queued retry
            // therefore carries the moment of the scan rather than the moment of the retry.
            final String dateGenerated = Operations.dateToString(Operations.SERVER_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.UTC_TIME_ZONE, DateTime.now());

            RetrofitManager
                    .createService(ApiInterface.class, true)
                    .sendEventForTrackable(incidentTypeAbbreviation, routeSchedule.getId(), trackable.getCode(), routeSchedule.getOrganization().getId(), routeSchedule.getVehicle().getTrackingDevice().getImei(), dateGenerated)
                    .enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(Call<Void> call, Response<Void> response) {
                            // Any code other than 201 counts as failed. The retry service is
                            // started and the event is stored with the same schedule, trackable,
                            // incident type, device and timestamp. The status stored is read when
                            // the callback runs.
                            if (response.code() != HttpURLConnection.HTTP_CREATED)
                            {
                                RetriesService.startService(ApplicationManager.getContext());
                                RetriesManager.getInstance().saveRetryObjectContainer(routeSchedule.getId(), trackable.getCode(), trackable.getStatus().getValue(), incidentTypeAbbreviation, routeSchedule.getOrganization().getId(), routeSchedule.getVehicle().getTrackingDevice().getImei(), dateGenerated, -1.0);
                            }
                        }

                        @Override
                        public void onFailure(Call<Void> call, Throwable t) {
                            // Transport failures go to the same retry path as a non-201 response.
                            RetriesService.startService(ApplicationManager.getContext());
                            RetriesManager.getInstance().saveRetryObjectContainer(routeSchedule.getId(), trackable.getCode(), trackable.getStatus().getValue(), incidentTypeAbbreviation, routeSchedule.getOrganization().getId(), routeSchedule.getVehicle().getTrackingDevice().getImei(), dateGenerated, -1.0);
                        }
                    });
        }
    }

    @Override
    public void onNfcRead(String userData, int typeId, String firstName, String lastName, String passengerId, int passengerTypeId)
    {
        final RouteSchedule availableRouteSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
        // Looks up by passenger code when the read supplies first name, last name and passenger
        // id, and by the raw tag data otherwise.
        final Trackable trackable = (firstName != null && lastName != null && passengerId != null) ? availableRouteSchedule.getTrackableByCode(passengerId) : availableRouteSchedule.getTrackableByIdNfcTag(userData);

        if (trackable != null) {
            // Only pick-up routes react to a known tag. On other route types, and for trackables
            // in any other status, nothing happens.
            if (availableRouteSchedule.getRoute().getType() == Route.RouteType.PICK_UP) {
                // A picked-up trackable is marked as having left the vehicle and an EV_TLV event
                // is sent. Scanning it again takes the branch below, which restores PICKED_UP and
                // sends EV_EC.
                if (trackable.getStatus() == Trackable.TrackableStatus.PICKED_UP) {
                    trackable.setStatus(Trackable.TrackableStatus.LEFT_VEHICLE);
                    sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, IncidentType.Abbreviation.EV_TLV.getValue());
                    ((GetOffTrackablesAdapter) binding.lvTrackables.getAdapter()).notifyDataSetChanged();
                    speak(getString(R.string.main_activity_nfc_trackable_event_off, trackable.getFullName()));
                } else if (trackable.getStatus() == Trackable.TrackableStatus.LEFT_VEHICLE) {
                    trackable.setStatus(Trackable.TrackableStatus.PICKED_UP);
                    sendTrackableEvent(OnTrackManager.getInstance().getSelectedRouteSchedule(), trackable, IncidentType.Abbreviation.EV_EC.getValue());
                    ((GetOffTrackablesAdapter) binding.lvTrackables.getAdapter()).notifyDataSetChanged();
                    speak(getString(R.string.main_activity_nfc_trackable_event_canceled, trackable.getFullName()));
                }
            }
        }
        else
        {
            // An unknown tag is reported both in a dialog and by speech, with the route name
            // included in the message.
            final String message = getString(R.string.main_activity_nfc_trackable_not_found, firstName + " " + lastName, availableRouteSchedule.getRoute().getName());

            ApplicationManager.showInformationDialog(
                    getActivity(),
                    getString(R.string.ontrack_says),
                    message,
                    getString(R.string.accept),
                    null);

            speak(message);
        }
    }

    /**
     * Implemented in loadView so the adapter can start the finish step without knowing about
     * navigation.
     */
    public interface ActionListener
    {
        void onReady();
    }
}
