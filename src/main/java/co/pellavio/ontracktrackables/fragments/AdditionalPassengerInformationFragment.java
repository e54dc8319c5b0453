/*
 * Lets the user add an extra passenger to the currently selected route schedule, either typed in
 * by hand or prefilled from a navigation argument string. loadView splits the ":::"-separated
 * argument and sets the shared fields existsInOrganization, isTrackable, personId and image, and
 * addAdditionalPassenger reads those fields to choose one of three createAdditionalPassenger
 * calls. When the user accepts the success dialog, the code either adds an AdditionalPassenger to
 * the schedule and navigates up, or, for a trackable, calls getTrackable. getTrackable adds the
 * fetched trackable to the schedule and may send a pick-up event through sendTrackableEvent. Event
 * sends that fail are saved with RetriesManager, and RetriesService is started.
 */
package co.pellavio.ontracktrackables.fragments;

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

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetTrackableResponse;
import co.pellavio.ontracktrackables.databinding.FragmentAdditionalPassengerInformationBinding;
import co.pellavio.ontracktrackables.entities.AdditionalPassenger;
import co.pellavio.ontracktrackables.entities.IncidentType;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Stop;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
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

public class AdditionalPassengerInformationFragment extends BaseFragment {

    /**
     * Assigned in onCreateView, so every other method assumes onCreateView has already run.
     */
    private FragmentAdditionalPassengerInformationBinding binding;
    /**
     * True only after loadView parsed a three- or five-part argument. False means a free-typed
     * entry, which selects the create call without an organization id and the two-argument
     * AdditionalPassenger constructor.
     */
    private boolean existsInOrganization;
    /**
     * Separates three-part arguments (true) from five-part ones (false). It is only read when
     * existsInOrganization is true, so its default false does not matter for typed entries.
     */
    private boolean isTrackable;
    /**
     * Taken from the second field of a five-part argument and sent in place of a code. It stays 0
     * for every other argument shape.
     */
    private int personId;
    /**
     * Fifth field of a five-part argument, stored on the AdditionalPassenger after success. It
     * stays null otherwise.
     */
    private String image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_additional_passenger_information, container, false);
        // Needed so that onOptionsItemSelected receives the toolbar's up button.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The action bar is set up before the fields are filled. Both steps rely on the binding
        // created in onCreateView.
        loadActionBar();
        loadView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in loadActionBar, and it is handled like a
        // back press.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Installs tbBar as the activity's support action bar with a title, an up arrow and no
     * elevation. The casts assume the host activity is an AppCompatActivity; any other host throws
     * ClassCastException.
     */
    private void loadActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0.0F);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.additional_passenger_information_fragment_title);
        // Runs after setDisplayHomeAsUpEnabled, so the toolbar has a navigation icon to tint. The
        // color int -1 has every ARGB bit set, which is opaque white.
        binding.tbBar.getNavigationIcon().setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadView() {
        AdditionalPassengerInformationFragmentArgs arguments = AdditionalPassengerInformationFragmentArgs.fromBundle(getArguments());
        if (arguments.getData() != null) {
            // Example: "x:::ABC1:::Ana" gives 3 parts, which is trackable code ABC1 with name Ana.
            // "x:::42:::Ana:::null:::img" gives 5 parts: personId 42, ID shown as "N/A", image
            // "img". The first part is ignored in both shapes. Any other count leaves the fields
            // editable and existsInOrganization false. For five parts, split[1] must be an
            // integer, or parseInt throws NumberFormatException.
            String[] split = arguments.getData().split(":::");
            // Three parts describe a trackable, five parts describe a person of the organization
            if (split.length == 3) {
                this.isTrackable = true;
                this.binding.etId.setText(split[1]);
                this.binding.etName.setText(split[2]);
                this.existsInOrganization = true;
                // Removing the key listeners makes both fields read-only, so the values sent and
                // stored are the ones parsed from the argument.
                this.binding.etId.setKeyListener(null);
                this.binding.etName.setKeyListener(null);
            } else if (split.length == 5) {
                this.personId = Integer.parseInt(split[1]);
                this.image = split[4];
                this.isTrackable = false;
                // The literal text "null" is shown as "N/A". That text is also the code checked by
                // getTrackableByCode and the ID stored on the AdditionalPassenger.
                this.binding.etId.setText(split[3].equals("null") ? "N/A" : split[3]);
                this.binding.etName.setText(split[2]);
                this.existsInOrganization = true;
                this.binding.etId.setKeyListener(null);
                this.binding.etName.setKeyListener(null);
            }
        }
        this.binding.bAdd.setOnClickListener(v -> addAdditionalPassenger());
    }

    /**
     * Checks run in order, and the first failure stops the method: ID not empty, name not empty,
     * then code not already a trackable on the selected schedule. Training mode skips the server
     * and goes straight to the success dialog.
     */
    private void addAdditionalPassenger() {
        if (!this.binding.etId.getText().toString().isEmpty()) {
            if (!this.binding.etName.getText().toString().isEmpty()) {
                // A non-null result means the code is already on this route. The else branch then
                // shows a dialog that includes the typed name.
                if (OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackableByCode(this.binding.etId.getText().toString()) == null) {
                    if (!OnTrackManager.isTrainingModeEnabled()) {
                        // The indicator is hidden again in both onResponse and onFailure.
                        showLoadingIndicator();
                        ApiInterface api = RetrofitManager.createService(ApiInterface.class, true);
                        Call<Void> call;
                        // Organization trackable: sends name, comments, route id, organization id
                        // and code. Organization person: sends personId instead of a code. Typed
                        // entry: sends the typed ID and no organization id.
                        if (this.existsInOrganization) {
                            if (this.isTrackable) {
                                call = api.createAdditionalPassenger(
                                        this.binding.etName.getText().toString(),
                                        this.binding.etComments.getText().toString(),
                                        OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getId(),
                                        OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getId(),
                                        this.binding.etId.getText().toString()
                                );
                            } else {
                                call = api.createAdditionalPassenger(
                                        this.binding.etName.getText().toString(),
                                        this.binding.etComments.getText().toString(),
                                        OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getId(),
                                        this.personId
                                );
                            }
                        } else {
                            call = api.createAdditionalPassenger(
                                    this.binding.etName.getText().toString(),
                                    this.binding.etComments.getText().toString(),
                                    OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getId(),
                                    this.binding.etId.getText().toString()
                            );
                        }

                        // The request runs asynchronously. Retrofit on Android delivers these
                        // callbacks on the main thread, so they can touch the views.
                        call.enqueue(new Callback<Void>() {

                            @Override
                            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                                hideLoadingIndicator();
                                // Only 201 counts as success. The schedule is changed in the
                                // dialog's click listener, so nothing is added until the user
                                // accepts.
                                if (response.code() == HttpURLConnection.HTTP_CREATED) {
                                    ApplicationManager.showInformationDialog(
                                            getActivity(),
                                            getString(R.string.ontrack_says),
                                            getString(R.string.additional_passenger_information_fragment_added),
                                            getString(R.string.accept),
                                            (dialog, which) -> {
                                                // A typed entry is stored with just the name and ID,
                                                // then the screen closes.
                                                if (!AdditionalPassengerInformationFragment.this.existsInOrganization) {
                                                    OnTrackManager.getInstance().getSelectedRouteSchedule().getAdditionalPassengers().add(new AdditionalPassenger(
                                                            binding.etName.getText().toString(),
                                                            binding.etId.getText().toString()
                                                    ));
                                                    NavHostFragment.findNavController(AdditionalPassengerInformationFragment.this).navigateUp();
                                                } else {
                                                    if (AdditionalPassengerInformationFragment.this.isTrackable) {
                                                        // For a trackable, navigating up is left to
                                                        // getTrackable's callbacks, so the screen stays open
                                                        // until that lookup finishes.
                                                        getTrackable(binding.etId.getText().toString());
                                                    } else {
                                                        OnTrackManager.getInstance().getSelectedRouteSchedule().getAdditionalPassengers().add(new AdditionalPassenger(
                                                                binding.etName.getText().toString(),
                                                                binding.etId.getText().toString(),
                                                                AdditionalPassengerInformationFragment.this.personId,
                                                                AdditionalPassengerInformationFragment.this.image
                                                        ));
                                                        NavHostFragment.findNavController(AdditionalPassengerInformationFragment.this).navigateUp();
                                                    }
                                                }
                                            }
                                    );
                                } else if (response.code() == 418) {
                                    // A 418 response shows the already-added message with no
                                    // listener, so the screen stays open.
                                    ApplicationManager.showInformationDialog(
                                            getActivity(),
                                            getString(R.string.ontrack_says),
                                            getString(R.string.additional_passenger_information_fragment_already_added),
                                            getString(R.string.accept),
                                            null
                                    );
                                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    // A 401 response is passed to ApplicationManager along with
                                    // this fragment.
                                    ApplicationManager.onUnauthorizedError(AdditionalPassengerInformationFragment.this);
                                } else {
                                    // Every status not handled above is reported as a server
                                    // error.
                                    ApplicationManager.onInternalServerError(getActivity());
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                                hideLoadingIndicator();
                                // Timeouts are told apart from other failures so that a different
                                // message is shown.
                                if (t instanceof SocketTimeoutException)
                                    ApplicationManager.onTimeOutException(getActivity());
                                else
                                    ApplicationManager.onNetworkException(getActivity());
                            }

                        });
                    } else {
                        // Training mode shows the same dialog and runs the same listener as the
                        // 201 path, without a server call. The two listeners must be kept in step.
                        ApplicationManager.showInformationDialog(
                                getActivity(),
                                getString(R.string.ontrack_says),
                                getString(R.string.additional_passenger_information_fragment_added),
                                getString(R.string.accept),
                                (dialog, which) -> {
                                    if (!AdditionalPassengerInformationFragment.this.existsInOrganization) {
                                        OnTrackManager.getInstance().getSelectedRouteSchedule().getAdditionalPassengers().add(new AdditionalPassenger(
                                                binding.etName.getText().toString(),
                                                binding.etId.getText().toString()
                                        ));
                                        NavHostFragment.findNavController(AdditionalPassengerInformationFragment.this).navigateUp();
                                    } else {
                                        if (AdditionalPassengerInformationFragment.this.isTrackable) {
                                            getTrackable(binding.etId.getText().toString());
                                        } else {
                                            OnTrackManager.getInstance().getSelectedRouteSchedule().getAdditionalPassengers().add(new AdditionalPassenger(
                                                    binding.etName.getText().toString(),
                                                    binding.etId.getText().toString(),
                                                    AdditionalPassengerInformationFragment.this.personId,
                                                    AdditionalPassengerInformationFragment.this.image
                                            ));
                                            NavHostFragment.findNavController(AdditionalPassengerInformationFragment.this).navigateUp();
                                        }
                                    }
                                }
                        );
                    }
                } else {
                    // Reached when the code already matches a trackable on the selected schedule.
                    ApplicationManager.showInformationDialog(
                            getActivity(),
                            getString(R.string.additional_passengers_fragment_trackable_in_route_title),
                            getString(R.string.additional_passengers_fragment_trackable_in_route, this.binding.etName.getText().toString()),
                            getString(R.string.accept),
                            null
                    );
                }
            } else {
                // Shown only once the ID passed its check, so one tap marks at most one field.
                this.binding.tilName.setError(getString(R.string.blank_field));
            }
        } else {
            this.binding.tilId.setError(getString(R.string.blank_field));
        }
    }

    /**
     * Looks up the trackable by organization, code and route. On 200 it appends the trackable to
     * the schedule's trackables. The screen navigates up on every outcome: success, another
     * status, or failure.
     */
    private void getTrackable(String code) {
        RetrofitManager.createService(ApiInterface.class, true).getTrackable(
                OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getId(),
                code,
                OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getId()
        ).enqueue(new Callback<GetTrackableResponse>() {

            @Override
            public void onResponse(@NonNull Call<GetTrackableResponse> call, @NonNull Response<GetTrackableResponse> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // Assumes a 200 response always carries a body.
                    Trackable currentTrackable = response.body().getTrackable();
                    // The fetched trackable is reset to UNDEFINED, flagged as an additional
                    // passenger and given a new Stop(1000, 0, 0) before it is stored.
                    currentTrackable.setStatus(Trackable.TrackableStatus.UNDEFINED);
                    currentTrackable.setAdditionalPassenger(true);
                    currentTrackable.setStop(new Stop(1000, 0, 0));
                    // Added before any status change. The list holds this same object, so a later
                    // PICKED_UP status also shows in the schedule.
                    OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables().add(currentTrackable);
                    // The pick-up happens only on PICK_UP routes and only when inRoute() is true.
                    // On other routes the trackable stays UNDEFINED.
                    if (
                            (OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getType() == Route.RouteType.PICK_UP) &&
                                    currentTrackable.inRoute()
                    ) {
                        // Set before sendTrackableEvent, because the retry records read
                        // trackable.getStatus() when the send fails.
                        currentTrackable.setStatus(Trackable.TrackableStatus.PICKED_UP);
                        sendTrackableEvent(
                                OnTrackManager.getInstance().getSelectedRouteSchedule(),
                                currentTrackable,
                                IncidentType.Abbreviation.EV_TP.getValue()
                        );
                    }
                }
                // This call sits outside the status check, so a non-200 response closes the screen
                // without adding anything.
                NavHostFragment.findNavController(AdditionalPassengerInformationFragment.this).navigateUp();
            }

            @Override
            public void onFailure(@NonNull Call<GetTrackableResponse> call, @NonNull Throwable t) {
                NavHostFragment.findNavController(AdditionalPassengerInformationFragment.this).navigateUp();
            }
        });
    }

    /**
     * Sends an incident event for one trackable and does nothing in training mode. The timestamp
     * and IMEI are computed once and reused by the request and both retry paths, so a retry
     * carries the original time and device.
     */
    private void sendTrackableEvent(
            RouteSchedule routeSchedule, Trackable trackable, String incidentAbbreviation
    ) {
        if (!OnTrackManager.isTrainingModeEnabled()) {
            // DateTime.now() is converted from the local zone to UTC and formatted in the server's
            // format.
            String currentDateTime = Operations.dateToString(Operations.SERVER_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.UTC_TIME_ZONE, DateTime.now());
            String deviceIMEI;
            // In emergency mode the request and the retry paths below use the fixed IMEI.
            if (OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode()) {
                deviceIMEI = OnTrackManager.getInstance().getFixedImei();
            } else {
                // The normal path needs the schedule's vehicle and its tracking device to be
                // non-null.
                deviceIMEI = routeSchedule.getVehicle().getTrackingDevice().getImei();
            }
            Call<Void> call = RetrofitManager.createService(ApiInterface.class, true).sendEventForTrackable(
                    incidentAbbreviation,
                    routeSchedule.getId(),
                    trackable.getCode(),
                    routeSchedule.getOrganization().getId(),
                    deviceIMEI,
                    currentDateTime
            );
            call.enqueue(new Callback<Void>() {

                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Any status other than 201 is queued for retry in the same way as a network
                    // failure.
                    if (response.code() != HttpURLConnection.HTTP_CREATED) {
                        // The retry service is started and then the record is saved. The final -1
                        // is passed through unchanged.
                        RetriesService.startService(ApplicationManager.getContext());
                        RetriesManager.getInstance().saveRetryObjectContainer(
                                routeSchedule.getId(),
                                trackable.getCode(),
                                trackable.getStatus().getValue(),
                                incidentAbbreviation,
                                routeSchedule.getOrganization().getId(),
                                deviceIMEI,
                                currentDateTime,
                                -1
                        );
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // A network failure saves the same record as a non-201 response.
                    RetriesService.startService(ApplicationManager.getContext());
                    RetriesManager.getInstance().saveRetryObjectContainer(
                            routeSchedule.getId(),
                            trackable.getCode(),
                            trackable.getStatus().getValue(),
                            incidentAbbreviation,
                            routeSchedule.getOrganization().getId(),
                            deviceIMEI,
                            currentDateTime,
                            -1
                    );
                }

            });
        }
    }

}
