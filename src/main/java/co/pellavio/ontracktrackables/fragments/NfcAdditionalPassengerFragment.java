/*
 * Lets the user connect an NFC reader through MainActivity and, when a card is read, add its
 * holder to the selected route schedule. onNfcRead checks the card, addAdditionalPassenger creates
 * the passenger on the server (or skips that call in training mode), and getTrackable then fetches
 * the full record, adds it to the schedule's trackables in place and goes back. The work is split
 * into two steps so ErrorsManager records which one failed: 1 for creation, 2 for fetching. On
 * pick-up routes the new passenger may be marked picked up at once and an event sent, with failed
 * sends queued in RetriesManager.
 */
package co.pellavio.ontracktrackables.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.MainActivity;
import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetTrackableResponse;
import co.pellavio.ontracktrackables.databinding.FragmentNfcAdditionalPassengerBinding;
import co.pellavio.ontracktrackables.entities.IncidentType;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Stop;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.ErrorsManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetriesManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.services.RetriesService;
import co.pellavio.ontracktrackables.utils.Operations;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds the holder of an NFC card of the route's organization as an additional passenger, the way
 * the trackables screen adds an unknown card holder. Failed steps are kept in ErrorsManager, so
 * the trackables screen lists them and retries them.
 */
public class NfcAdditionalPassengerFragment extends BaseFragment {

    /**
     * Set in onCreateView; used for the toolbar and the connect button.
     */
    private FragmentNfcAdditionalPassengerBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_nfc_additional_passenger, container, false);
        // Lets onOptionsItemSelected receive the toolbar's up arrow.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadActionBar();
        // The host must be MainActivity; the card data arrives later through onNfcRead.
        binding.bConnectNfc.setOnClickListener(v -> ((MainActivity) getActivity()).connectNfcDevice(true));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow behaves like the system back button; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void loadActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.nfc_additional_passenger_fragment_title);
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onNfcRead(String serial, int organization, String firstName, String lastName, String code, int type) {
        RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
        // Only a card that carries name and code and belongs to this route's organization can be
        // added; a passenger already on the route is refused.
        if (firstName != null && lastName != null && code != null && routeSchedule.getOrganization().getId() == organization) {
            // A null from getTrackableByCode is what marks the code as not yet on this route.
            if (routeSchedule.getTrackableByCode(code) == null) {
                addAdditionalPassenger(routeSchedule, firstName, lastName, code);
            } else {
                ApplicationManager.showInformationDialog(getActivity(), getString(R.string.additional_passengers_fragment_trackable_in_route_title), getString(R.string.additional_passengers_fragment_trackable_in_route, (firstName + " " + lastName)), getString(R.string.accept), null);
            }
        } else {
            ApplicationManager.showInformationDialog(getActivity(), getString(R.string.ontrack_says), getString(R.string.main_activity_nfc_device_error), getString(R.string.accept), null);
        }
    }

    /**
     * The holder is sent as one name, first and last joined by a space, together with the
     * schedule's route and organization ids and the card code.
     */
    private void addAdditionalPassenger(RouteSchedule routeSchedule, String firstName, String lastName, String code) {
        if (!OnTrackManager.isTrainingModeEnabled()) {
            showLoadingIndicator();
            RetrofitManager.createService(ApiInterface.class, true).createAdditionalPassenger(firstName + " " + lastName, "", routeSchedule.getRoute().getId(), routeSchedule.getOrganization().getId(), code).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    hideLoadingIndicator();
                    // Success first removes any error stored for this schedule and code by an
                    // earlier attempt, then confirms by dialog and speech and moves on to the
                    // fetch.
                    if (response.code() == HttpURLConnection.HTTP_CREATED) {
                        ErrorsManager.getInstance().deleteAdditionalPassengerError(routeSchedule.getId(), code);
                        String info = getString(R.string.additional_passenger_information_fragment_added);
                        ApplicationManager.showTemporalInformationDialog(getActivity(), getString(R.string.ontrack_says), info, getString(R.string.accept), null);
                        speak(info);
                        getTrackable(firstName, lastName, code);
                    } else if (response.code() == 418) {
                        String info = getString(R.string.additional_passenger_information_fragment_already_added);
                        ApplicationManager.showTemporalInformationDialog(getActivity(), getString(R.string.ontrack_says), info, getString(R.string.accept), null);
                        speak(info);
                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // An unauthorized reply stores no retry error.
                        ApplicationManager.onUnauthorizedError(NfcAdditionalPassengerFragment.this);
                    } else {
                        // Step 1: the creation failed, so a retry starts again with it.
                        ErrorsManager.getInstance().addAdditionalPassengerError(routeSchedule.getId(), firstName, lastName, code, 1);
                        ApplicationManager.onInternalServerError(getActivity());
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    hideLoadingIndicator();
                    // A failed call is stored as step 1, the same as a bad status, before the kind
                    // of failure is reported.
                    ErrorsManager.getInstance().addAdditionalPassengerError(routeSchedule.getId(), firstName, lastName, code, 1);
                    if (t instanceof SocketTimeoutException) {
                        ApplicationManager.onTimeOutException(getActivity());
                    } else {
                        ApplicationManager.onNetworkException(getActivity());
                    }
                }
            });
        } else {
            // In training mode nothing is created on the server, and the fetch runs only when the
            // dialog's button is pressed, not right away as in the online path.
            String info = getString(R.string.additional_passenger_information_fragment_added);
            ApplicationManager.showTemporalInformationDialog(getActivity(), getString(R.string.ontrack_says), info, getString(R.string.accept), (dialogInterface, i) -> {
                getTrackable(firstName, lastName, code);
            });
            speak(info);
        }
    }

    /**
     * Fetches the passenger just created and adds it to the schedule, then goes back.
     */
    private void getTrackable(String firstName, String lastName, String code) {
        // The schedule is read again from OnTrackManager at call time; the error bookkeeping and
        // the insert below use this instance.
        RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
        showLoadingIndicator();
        RetrofitManager.createService(ApiInterface.class, true).getTrackable(routeSchedule.getOrganization().getId(), code, routeSchedule.getRoute().getId()).enqueue(new Callback<GetTrackableResponse>() {
            @Override
            public void onResponse(Call<GetTrackableResponse> call, Response<GetTrackableResponse> response) {
                hideLoadingIndicator();
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // Removes the error stored for this schedule and code, if an earlier attempt
                    // left one, since the passenger is now fully added.
                    ErrorsManager.getInstance().deleteAdditionalPassengerError(routeSchedule.getId(), code);

                    Trackable trackable = response.body().getTrackable();
                    // Every passenger added here starts as UNDEFINED, flagged as additional, with
                    // the same fixed Stop built from 1000, 0 and 0 rather than a stop from the
                    // route.
                    trackable.setStatus(Trackable.TrackableStatus.UNDEFINED);
                    trackable.setAdditionalPassenger(true);
                    trackable.setStop(new Stop(1000, 0, 0));
                    // The schedule held by OnTrackManager is changed in place, so any screen that
                    // reads the selected schedule sees the new passenger.
                    routeSchedule.getTrackables().add(trackable);

                    // On pick-up routes a newly added passenger who is in route counts as picked
                    // up at once, and the event is sent.
                    if (routeSchedule.getRoute().getType() == Route.RouteType.PICK_UP && trackable.inRoute()) {
                        // The status is set before sending, so a queued retry stores the picked-up
                        // value rather than UNDEFINED.
                        trackable.setStatus(Trackable.TrackableStatus.PICKED_UP);
                        sendTrackableEvent(routeSchedule, trackable, IncidentType.Abbreviation.EV_TP.getValue());
                    }

                    // The screen is left only on success; after a failure it stays open and
                    // another card can be read.
                    NavHostFragment.findNavController(NfcAdditionalPassengerFragment.this).navigateUp();
                } else {
                    // Step 2: the passenger exists on the server, so a retry only fetches it.
                    ErrorsManager.getInstance().addAdditionalPassengerError(routeSchedule.getId(), firstName, lastName, code, 2);
                    ApplicationManager.onInternalServerError(getActivity());
                }
            }

            @Override
            public void onFailure(Call<GetTrackableResponse> call, Throwable t) {
                hideLoadingIndicator();
                // A failed fetch is stored as step 2, like a non-200 reply.
                ErrorsManager.getInstance().addAdditionalPassengerError(routeSchedule.getId(), firstName, lastName, code, 2);
                if (t instanceof SocketTimeoutException) {
                    ApplicationManager.onTimeOutException(getActivity());
                } else {
                    ApplicationManager.onNetworkException(getActivity());
                }
            }
        });
    }

    /**
     * Sends one event for a trackable. Anything but 201, and any failure, is queued for retry.
     * Nothing is sent in training mode.
     */
    private void sendTrackableEvent(RouteSchedule routeSchedule, Trackable trackable, String abbreviation) {
        // Training mode sends nothing and queues nothing.
        if (!OnTrackManager.isTrainingModeEnabled()) {
            // The current time is converted from the local zone to UTC in the server format once,
            // so a queued retry carries the time of the first attempt.
            String dateGenerated = Operations.dateToString(Operations.SERVER_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.UTC_TIME_ZONE, DateTime.now());
            // In emergency mode the fixed IMEI from OnTrackManager is used instead of the
            // vehicle's tracking device.
            String imei = routeSchedule.isEmergencyMode() ? OnTrackManager.getInstance().getFixedImei() : routeSchedule.getVehicle().getTrackingDevice().getImei();
            RetrofitManager.createService(ApiInterface.class, true).sendEventForTrackable(abbreviation, routeSchedule.getId(), trackable.getCode(), routeSchedule.getOrganization().getId(), imei, dateGenerated).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.code() != HttpURLConnection.HTTP_CREATED) {
                        // The retry service is started, then the event is saved with the
                        // trackable's current status value, the abbreviation, organization, IMEI
                        // and original timestamp, and -1 as the last argument.
                        RetriesService.startService(ApplicationManager.getContext());
                        RetriesManager.getInstance().saveRetryObjectContainer(routeSchedule.getId(), trackable.getCode(), trackable.getStatus().getValue(), abbreviation, routeSchedule.getOrganization().getId(), imei, dateGenerated, -1);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // A transport failure queues the same record as a non-201 reply.
                    RetriesService.startService(ApplicationManager.getContext());
                    RetriesManager.getInstance().saveRetryObjectContainer(routeSchedule.getId(), trackable.getCode(), trackable.getStatus().getValue(), abbreviation, routeSchedule.getOrganization().getId(), imei, dateGenerated, -1);
                }
            });
        }
    }
}
