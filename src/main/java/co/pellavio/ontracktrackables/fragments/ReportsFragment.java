/*
 * Shows a form for sending either a route incident report or a student health report for the route
 * schedule held by OnTrackManager, and posts it through Retrofit. onViewCreated sets up the
 * toolbar, builds one radio button per incident type and per student-aimed health report type,
 * fills the passenger spinner and wires the listeners. It then checks the route tab, which
 * cascades into selecting the first incident type. The selection listeners keep selectedTrackable
 * and selectedReportPredefinedMessage in step with the spinners and toggle which sections are
 * visible. sendReport reads that state, validates the message, and hands the request fields to
 * sendRouteReport, which either shows success at once in training mode or enqueues one of three
 * API calls.
 */
package co.pellavio.ontracktrackables.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.FragmentReportsBinding;
import co.pellavio.ontracktrackables.entities.HealthReportType;
import co.pellavio.ontracktrackables.entities.IncidentType;
import co.pellavio.ontracktrackables.entities.ReportPredefinedMessage;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.utils.Operations;

import com.google.android.material.radiobutton.MaterialRadioButton;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Needs an AppCompatActivity host, because loadActionBar casts getActivity() to one, and needs
 * OnTrackManager to hold a selected route schedule before the view is built, since every setup
 * method reads from it.
 */
public class ReportsFragment extends BaseFragment {
    /**
     * Set in onCreateView; every later method reaches its views through it, so none of them may
     * run before the view is inflated.
     */
    private FragmentReportsBinding binding;
    /**
     * Entry chosen in the predefined messages spinner; null means the text field is the message
     * source. It is reset to null whenever the report type or route event changes, and an entry
     * with id -1 stands for free text.
     */
    private ReportPredefinedMessage selectedReportPredefinedMessage;
    /**
     * Passenger chosen in the passenger spinner. It starts as the schedule's first trackable, or
     * stays null when there are none, which stops RE_HEA and RE_BEH route reports and all health
     * reports in sendReport.
     */
    private Trackable selectedTrackable;

    public ReportsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The last argument, false, leaves the root unattached, as onCreateView must return it for
        // the framework to add.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reports, container, false);

        // Without this, the toolbar's up arrow would not reach onOptionsItemSelected.
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadActionBar();
        loadView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in loadActionBar arrives as android.R.id.home and is handled as
            // a back press.
            case android.R.id.home: {
                getActivity().onBackPressed();
                return true;
            }
            default: return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Installs the binding's toolbar as the activity's support action bar, with the title, the up
     * arrow and custom views shown and no elevation.
     */
    private void loadActionBar() {
        ((AppCompatActivity)getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.reports_fragment_title);

        // SRC_ATOP keeps the icon's shape but paints it white.
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The radio buttons and passenger spinner are built before the listeners are attached, so the
     * first check below already has options to select.
     */
    private void loadView() {
        setupRouteEvents();
        setupOtcEvents();
        setupTrackablesSpinner();

        binding.rgReportType.setOnCheckedChangeListener((radioGroup, integer) -> onReportTypeSelected(integer));

        binding.rgRouteEvents.setOnCheckedChangeListener((radioGroup, integer) -> onRouteEventSelected(integer));

        binding.bSendReport.setOnClickListener(view -> sendReport());

        // This check runs after the listener is attached, so it triggers the first
        // onReportTypeSelected call; moving it earlier would leave every section in its layout
        // default.
        binding.rgReportType.check(R.id.rb_route);
    }

    /**
     * Each incident type's id becomes its radio button's view id, so a checked id can be matched
     * back to its IncidentType in onRouteEventSelected and sendReport.
     */
    private void setupRouteEvents() {
        for (IncidentType incidentType: OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getUser().getReports()) {
            MaterialRadioButton radioButton = createRadioButton(incidentType.getId(), IncidentType.getReportTitleByAbbreviation(incidentType.getAbbreviation()));
            binding.rgRouteEvents.addView(radioButton);
        }
    }

    /**
     * Works like setupRouteEvents, but only health report types aimed at STUDENT get a button, so
     * no other target type can ever be checked.
     */
    private void setupOtcEvents() {
        for (HealthReportType healthReportType: OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getHealthReportTypes()) {
            if (healthReportType.getTargetType() == HealthReportType.TargetType.STUDENT) {
                MaterialRadioButton radioButton = createRadioButton(healthReportType.getId(), healthReportType.getName());
                binding.rgOtcEvents.addView(radioButton);
            }
        }
    }

    /**
     * ArrayAdapter labels each trackable with its toString().
     */
    private void setupTrackablesSpinner() {
        ArrayAdapter<Trackable> spinnerAdapter = new ArrayAdapter<Trackable>(
                getContext(),
                R.layout.spinner_item,
                OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables()
        );
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spPassengers.setAdapter(spinnerAdapter);
        binding.spPassengers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedTrackable = (Trackable)adapterView.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Preselects the first trackable so a report can be sent without touching the spinner;
        // with an empty list, selectedTrackable stays null.
        if (!OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables().isEmpty()) {
            selectedTrackable = OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables().get(0);
        }
    }

    /**
     * Fills the predefined messages spinner with the messages for the incident's abbreviation and
     * shows it. The caller must ensure that list is non-empty, since the last line takes its
     * element 0.
     */
    private void setupPredefinedMessagesSpinner(IncidentType incidentType) {
        ArrayAdapter<ReportPredefinedMessage> spinnerAdapter = new ArrayAdapter<>(
                getContext(),
                R.layout.spinner_item,
                OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getReportPredefinedMessagesByAbbreviation(incidentType.getAbbreviation())
        );
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spPredefinedMessages.setAdapter(spinnerAdapter);
        binding.spPredefinedMessages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ReportPredefinedMessage reportPredefinedMessage = (ReportPredefinedMessage)adapterView.getItemAtPosition(i);
                selectedReportPredefinedMessage = reportPredefinedMessage;
                // Picking the entry with id -1 reopens the text field; any other entry hides it.
                binding.tilMessage.setVisibility(reportPredefinedMessage.getId() == -1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The text field starts hidden; the spinner's item listener shows it again if the chosen
        // entry has id -1.
        binding.llPredefinedMessage.setVisibility(View.VISIBLE);
        binding.tilMessage.setVisibility(View.GONE);

        // Mirrors the spinner's starting position 0 without waiting for its listener.
        // onRouteEventSelected calls this method only when the list is non-empty, so get(0) always
        // finds an element.
        selectedReportPredefinedMessage = OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getReportPredefinedMessagesByAbbreviation(incidentType.getAbbreviation()).get(0);
    }

    /**
     * Switches the form between route and health reports. It clears the chosen predefined message
     * and the text, shows the matching radio group, and rechecks that group's first option so that
     * option's state is rebuilt.
     */
    private void onReportTypeSelected(int checkedId) {
        selectedReportPredefinedMessage = null;

        binding.etMessage.setText("");
        // The else branch below treats any id other than rb_route as a health report.
        binding.rgRouteEvents.setVisibility(checkedId == R.id.rb_route ? View.VISIBLE : View.GONE);
        binding.rgOtcEvents.setVisibility(checkedId == R.id.rb_otc ? View.VISIBLE : View.GONE);

        if (checkedId == R.id.rb_route) {
            if (!OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getUser().getReports().isEmpty()) {
                // clearCheck comes first because RadioGroup.check does nothing when the id is
                // already checked; clearing makes the check below fire the listener and rerun
                // onRouteEventSelected.
                binding.rgRouteEvents.clearCheck();
                binding.rgRouteEvents.check(OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getUser().getReports().get(0).getId());
            }
        } else {
            // Health reports always need a passenger and free text, so the passenger row and text
            // field are shown and predefined messages hidden.
            binding.llPassenger.setVisibility(View.VISIBLE);
            binding.llPredefinedMessage.setVisibility(View.GONE);
            binding.tilMessage.setVisibility(View.VISIBLE);

            if (binding.rgOtcEvents.getChildCount() > 0) {
                // Clearing first, as above, forces a fresh check of the first health report type
                // shown, the first one aimed at students.
                binding.rgOtcEvents.clearCheck();
                binding.rgOtcEvents.check(binding.rgOtcEvents.getChildAt(0).getId());
            }
        }
    }

    /**
     * Finds the IncidentType whose id equals the checked button id and adapts the form. An id with
     * no match, such as -1 sent by clearCheck, changes nothing beyond the reset of
     * selectedReportPredefinedMessage.
     */
    private void onRouteEventSelected(int checkedId) {
        selectedReportPredefinedMessage = null;

        for (IncidentType incidentType: OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getUser().getReports()) {
            if (incidentType.getId() == checkedId) {
                // Only RE_BEH and RE_HEA reports are about a passenger, so the passenger row is
                // shown just for them.
                binding.llPassenger.setVisibility(incidentType.getAbbreviation() == IncidentType.Abbreviation.RE_BEH || incidentType.getAbbreviation() == IncidentType.Abbreviation.RE_HEA ? View.VISIBLE : View.GONE);

                // Without predefined messages for the abbreviation, the text field is the only
                // source of the message.
                if (!OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getReportPredefinedMessagesByAbbreviation(incidentType.getAbbreviation()).isEmpty()) {
                    setupPredefinedMessagesSpinner(incidentType);
                } else {
                    binding.llPredefinedMessage.setVisibility(View.GONE);
                    binding.tilMessage.setVisibility(View.VISIBLE);
                }

                // The first incident type with a matching id wins, and the search stops there.
                return;
            }
        }
    }

    /**
     * The given id becomes the view id that RadioGroup reports to the listeners, so two options in
     * one group must not share an id. Height is 30dp converted for the screen density, for example
     * 60 px at density 2.0.
     */
    private MaterialRadioButton createRadioButton(int id, String title) {
        MaterialRadioButton radioButton = new MaterialRadioButton(getContext());
        radioButton.setId(id);
        radioButton.setText(title);
        radioButton.setTextColor(getResources().getColor(android.R.color.black));
        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        radioButton.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_regular));
        radioButton.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics())));
        return radioButton;
    }


    /**
     * Validates the form and sends a route or health report. Any failed check returns early,
     * marking the message field with an error where one applies.
     */
    private void sendReport() {
        String requestDateTime = Operations.dateToString(Operations.SERVER_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.UTC_TIME_ZONE, DateTime.now());
        RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
        // In emergency mode the fixed IMEI from OnTrackManager replaces the IMEI of the vehicle's
        // tracking device, so the vehicle chain is read only outside emergency mode.
        String imei = OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode() ? OnTrackManager.getInstance().getFixedImei() : routeSchedule.getVehicle().getTrackingDevice().getImei();

        // The route branch maps the checked route event id back to its IncidentType; if nothing is
        // checked or matched, nothing is sent and no error is shown.
        if (binding.rgReportType.getCheckedRadioButtonId() == R.id.rb_route) {
            IncidentType selectedIncidentType = null;

            for (IncidentType incidentType: OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getUser().getReports()) {
                if (incidentType.getId() == binding.rgRouteEvents.getCheckedRadioButtonId()) {
                    selectedIncidentType = incidentType;
                    break;
                }
            }

            if (selectedIncidentType != null) {
                // For RE_HEA and RE_BEH the passenger is required and a null one returns silently
                // below; every other type sends no trackable at all.
                Trackable trackable = selectedIncidentType.getAbbreviation() == IncidentType.Abbreviation.RE_HEA || selectedIncidentType.getAbbreviation() == IncidentType.Abbreviation.RE_BEH ? selectedTrackable : null;

                if (trackable == null) {
                    if (selectedIncidentType.getAbbreviation() == IncidentType.Abbreviation.RE_HEA || selectedIncidentType.getAbbreviation() == IncidentType.Abbreviation.RE_BEH) {
                        return;
                    }
                }

                String message;

                // With a predefined entry other than id -1, that entry's text is sent. With the id
                // -1 entry or no entry, the text field must hold 1 to 512 characters, or an error
                // is set on it and nothing is sent; for example, 513 characters show the
                // long-message error.
                if (selectedReportPredefinedMessage != null) {
                    if (selectedReportPredefinedMessage.getId() == -1) {
                        if (!binding.etMessage.getText().toString().isEmpty()) {
                            if (binding.etMessage.getText().toString().length() <= 512) {
                                message = binding.etMessage.getText().toString();
                            } else {
                                binding.etMessage.setError(getString(R.string.reports_fragment_long_message));
                                return;
                            }
                        } else {
                            binding.etMessage.setError(getString(R.string.reports_fragment_empty_message));
                            return;
                        }
                    } else {
                        message = selectedReportPredefinedMessage.getMessage();
                    }
                } else {
                    if (!binding.etMessage.getText().toString().isEmpty()) {
                        if (binding.etMessage.getText().toString().length() <= 512) {
                            message = binding.etMessage.getText().toString();
                        } else {
                            binding.etMessage.setError(getString(R.string.reports_fragment_long_message));
                            return;
                        }
                    } else {
                        binding.etMessage.setError(getString(R.string.reports_fragment_empty_message));
                        return;
                    }
                }

                // A health report type id of -1 makes sendRouteReport choose a sendReport call.
                // The organization id is -1 when no passenger is attached, and the trackable code
                // is null then.
                sendRouteReport(
                        selectedIncidentType.getAbbreviation().getValue(),
                        routeSchedule.getId(),
                        trackable != null ? trackable.getCode() : null,
                        trackable != null ? routeSchedule.getOrganization().getId() : -1,
                        message,
                        imei,
                        requestDateTime,
                        -1
                );
            }
        } else {
            // The health branch needs both a checked health report type and a passenger; if either
            // is missing it returns without showing any error.
            HealthReportType selectedHealthReportType = null;

            for (HealthReportType healthReportType: OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getHealthReportTypes()) {
                if (healthReportType.getId() == binding.rgOtcEvents.getCheckedRadioButtonId()) {
                    selectedHealthReportType = healthReportType;
                    break;
                }
            }

            if (selectedHealthReportType == null || selectedTrackable == null) {
                return;
            }

            String message;

            // Health reports have no predefined messages, so the text field alone must hold 1 to
            // 512 characters.
            if (!binding.etMessage.getText().toString().isEmpty()) {
                if (binding.etMessage.getText().toString().length() <= 512) {
                    message = binding.etMessage.getText().toString();
                } else {
                    binding.etMessage.setError(getString(R.string.reports_fragment_long_message));
                    return;
                }
            } else {
                binding.etMessage.setError(getString(R.string.reports_fragment_empty_message));
                return;
            }

            // Passing the real health report type id makes sendRouteReport choose
            // sendHealthReport, which takes no abbreviation, so null is passed for it.
            sendRouteReport(
                    null,
                    routeSchedule.getId(),
                    selectedTrackable.getCode(),
                    routeSchedule.getOrganization().getId(),
                    message,
                    imei,
                    requestDateTime,
                    selectedHealthReportType.getId()
            );
        }
    }

    /**
     * In training mode it shows the success dialog without sending anything. Otherwise a
     * healthReportTypeId other than -1 picks the health call, and for route reports a null
     * trackableCode picks the shorter call. A 201 Created response shows the same dialog, whose
     * button goes back.
     */
    private void sendRouteReport(
            String abbreviation,
            int routeScheduleId,
            String trackableCode,
            int studentOrganizationId,
            String message,
            String imei,
            String requestDateTime,
            int healthReportTypeId
    ) {
        // Training mode shows the same dialog as a real success and makes no network request.
        if (OnTrackManager.isTrainingModeEnabled()) {
            ApplicationManager.showInformationDialog(
                    getActivity(),
                    getString(R.string.ontrack_says),
                    getString(R.string.reports_fragment_report_sent),
                    getString(R.string.accept),
                    (dialogInterface, i) -> getActivity().onBackPressed()
            );
        } else {
            // The 201, other-status and failure paths below hide this indicator; the 401 path does
            // not hide it itself.
            showLoadingIndicator();

            // A health report (a health report type id other than -1) has its own request. For
            // route reports the variant depends on whether a passenger is attached. Only the
            // longer one sends the trackable code and organization id.
            Call<Void> call = healthReportTypeId != -1 ?
                    RetrofitManager.createService(ApiInterface.class, true).sendHealthReport(
                            healthReportTypeId,
                            routeScheduleId,
                            imei,
                            message,
                            requestDateTime,
                            trackableCode,
                            studentOrganizationId
                    ) :
                    trackableCode == null ?
                    RetrofitManager.createService(ApiInterface.class, true).sendReport(
                            abbreviation,
                            routeScheduleId,
                            imei,
                            message,
                            requestDateTime
                    ) :
                    RetrofitManager.createService(ApiInterface.class, true).sendReport(
                            abbreviation,
                            routeScheduleId,
                            imei,
                            message,
                            requestDateTime,
                            trackableCode,
                            studentOrganizationId
                    );

            // Callbacks can arrive after the fragment is detached; the isAdded checks keep
            // getActivity() and getString() from being used then.
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    if (!isAdded()) return;
                    // Only 201 Created counts as success; any other status except 401, including
                    // 200, is handled by onInternalServerError.
                    if (response.code() == HttpURLConnection.HTTP_CREATED) {
                        hideLoadingIndicator();
                        ApplicationManager.showInformationDialog(getActivity(), getString(R.string.ontrack_says), getString(R.string.reports_fragment_report_sent), getString(R.string.accept), ((dialog, which) -> {
                            getActivity().onBackPressed();
                        }));
                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        ApplicationManager.onUnauthorizedError(ReportsFragment.this);
                    } else {
                        hideLoadingIndicator();
                        ApplicationManager.onInternalServerError(getActivity());
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                    // Here the indicator is hidden before the isAdded check, so it is cleared even
                    // when the fragment is gone.
                    hideLoadingIndicator();
                    if (!isAdded()) return;

                    // A timeout gets its own message, and every other failure is reported as a
                    // network problem.
                    if (t instanceof SocketTimeoutException) {
                        ApplicationManager.onTimeOutException(getActivity());
                    } else {
                        ApplicationManager.onNetworkException(getActivity());
                    }
                }
            });
        }
    }
}
