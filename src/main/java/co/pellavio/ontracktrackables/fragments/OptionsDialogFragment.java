/*
 * Shows the route options menu for the route schedule currently selected in OnTrackManager, read
 * anew by each step. Most entries just navigate to another destination. Ending the route first
 * checks the retry queue for that schedule: if events remain, it detours through
 * PendingEventsDialogFragment. That dialog's true or false result comes back through this entry's
 * saved state and either resumes the end or shows an error. Once the user confirms, endRoute marks
 * the schedule ENDED, reports an EV_RF event, and moves on to the get-off or summary screen.
 */
package co.pellavio.ontracktrackables.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.DialogFragmentOptionsBinding;
import co.pellavio.ontracktrackables.entities.IncidentType;
import co.pellavio.ontracktrackables.entities.Permission;
import co.pellavio.ontracktrackables.entities.RetryObjectContainer;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetriesManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.services.RetriesService;
import co.pellavio.ontracktrackables.services.TrackingService;
import co.pellavio.ontracktrackables.utils.Operations;

import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This fragment shows the options to the user
 */
public class OptionsDialogFragment extends BaseDialogFragment {

  /**
   * Saved-state key shared with PendingEventsDialogFragment, which writes true or false under it
   * on the previous back stack entry; the observer in onViewCreated reads it here.
   */
  public static final String PENDING_EVENTS_SENT = "PENDING_EVENTS_SENT";//NOI18N

  /**
   * Assigned in onCreateView and read by loadView, so loadView must not run before the view is
   * inflated.
   */
  private DialogFragmentOptionsBinding binding;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    // attachToParent is false because the dialog framework attaches the returned root itself.
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_options, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The result is read from the back stack entry, because PendingEventsDialogFragment writes it
    // to its previous entry, which is this one. It is observed for the lifetime of the view and
    // cleared to null once handled, so a recreated view does not receive it again, while a later
    // result still reaches this observer.
    NavBackStackEntry navBackStackEntry = NavHostFragment.findNavController(this).getCurrentBackStackEntry();
    // With no current entry no result observer is registered, but the menu below is still loaded.
    if (navBackStackEntry != null) {
      MutableLiveData<Object> pendingObjectContainersPostedLiveData = navBackStackEntry.getSavedStateHandle().<Object>getLiveData(PENDING_EVENTS_SENT);
      pendingObjectContainersPostedLiveData.observe(getViewLifecycleOwner(), pendingObjectContainersPosted -> {
        if (pendingObjectContainersPosted == null) return;
        pendingObjectContainersPostedLiveData.setValue(null);
        // Apart from that null, only true or false is ever set under this key, so the unboxing
        // cast holds.
        if ((boolean) pendingObjectContainersPosted) {
          endRoute();//The pending events were sent, so the route can be ended
        } else {
          ApplicationManager.showInformationDialog(getActivity(), getString(R.string.ontrack_says), getString(R.string.pending_events_dialog_fragment_error_message), getString(R.string.accept), null);
        }
      });
    }

    // loadView dereferences the selected route schedule, its organization and its route without
    // null checks, so a schedule must already be selected.
    loadView();
  }

  /**
   * Loads the required information about the view
   */
  private void loadView() {
    // Each menu row maps to one navigation action; the action ids must exist on this destination
    // in the graph, or navigate throws.
    binding.llScanQr.setOnClickListener(view -> NavHostFragment.findNavController(this).navigate(R.id.action_optionsDialogFragment_to_scanQrFragment));
    binding.llDiagnostics.setOnClickListener(view -> NavHostFragment.findNavController(this).navigate(R.id.action_optionsDialogFragment_to_diagnosticsFragment));
    binding.llFixAttendance.setOnClickListener(view -> NavHostFragment.findNavController(this).navigate(R.id.action_optionsDialogFragment_to_fixAttendanceFragment));
    binding.llReports.setOnClickListener(view -> NavHostFragment.findNavController(this).navigate(R.id.action_optionsDialogFragment_to_reportsFragment));
    binding.llStreetReports.setOnClickListener(view -> NavHostFragment.findNavController(this).navigate(R.id.action_optionsDialogFragment_to_streetReportsFragment));
    binding.llNotifications.setOnClickListener(view -> {
      // Unlike the other rows, this one dismisses the dialog first and only then navigates.
      dismiss();
      NavHostFragment.findNavController(this).navigate(R.id.action_optionsDialogFragment_to_incidentsFragment);
    });
    binding.llAnnouncements.setOnClickListener(view -> NavHostFragment.findNavController(this).navigate(R.id.action_optionsDialogFragment_to_announcementsFragment));
    // Takeover is hidden for organizations based on external devices and shown for all others.
    binding.llTakeover.setVisibility(OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isExternalDeviceBased() ? View.GONE : View.VISIBLE);
    binding.llTakeover.setOnClickListener(view -> NavHostFragment.findNavController(this).navigate(R.id.action_optionsDialogFragment_to_emergencyModeFragment));
    binding.llExtraPassengers.setOnClickListener(view -> NavHostFragment.findNavController(this).navigate(R.id.action_optionsDialogFragment_to_additionalPassengersFragment));
    binding.llEndRoute.setOnClickListener(view -> {
      // Only this schedule's queue is checked; queued events of other schedules do not block
      // ending this route.
      List<RetryObjectContainer> pendingObjectContainers = RetriesManager.getInstance().getPendingObjectContainersByRouteScheduleId(OnTrackManager.getInstance().getSelectedRouteSchedule().getId());

      // An empty queue goes straight to confirmation; otherwise the pending-events dialog posts
      // the queue and its result re-enters through the observer, which calls endRoute only on
      // true.
      if (pendingObjectContainers.isEmpty()) {
        endRoute();
      } else {
        NavHostFragment.findNavController(this).navigate(R.id.action_optionsDialogFragment_to_pendingEventsDialogFragment);
      }
    });
    binding.bClose.setOnClickListener(view -> dismiss());

    // Fix attendance is shown only for DELIVERY routes; any other route type hides it.
    binding.llFixAttendance.setVisibility(OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getType() == Route.RouteType.DELIVERY? View.VISIBLE : View.GONE);
  }

  /**
   * Asks to end the route, then stops the tracking service and continues to the next fragment
   */
  private void endRoute() {
    // The schedule is captured once, so the confirmation lambda acts on this same object when the
    // user answers later.
    RouteSchedule selectedRouteSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();

    // Nothing changes until the user picks yes; the no button has a null listener, so the route
    // stays as it was.
    ApplicationManager.showInformationDialogWithTwoOptions(getActivity(), getString(R.string.options_dialog_fragment_end_route), getString(R.string.options_dialog_fragment_end_route_message, selectedRouteSchedule.getRoute().getName()), getString(R.string.yes), (dialog, which) -> {
      Intent intent = new Intent(getActivity(), TrackingService.class);
      // The tracking service is stopped only for external-device organizations or emergency mode;
      // in every other case it keeps running after the route ends.
      if (selectedRouteSchedule.getOrganization().isExternalDeviceBased() || selectedRouteSchedule.isEmergencyMode()) {
        getActivity().stopService(intent);
      }

      //Sets the route as ended
      selectedRouteSchedule.setStatus(RouteSchedule.RouteScheduleStatus.ENDED);

      //Generates the routeEnded event for the route
      sendRouteEndedEvent(selectedRouteSchedule);

      //Lets the user continue
      if (selectedRouteSchedule.getRoute().getType() == Route.RouteType.PICK_UP && selectedRouteSchedule.getOrganization().hasPermission(Permission.Abbreviation.MARKING_LEAVING_STUDENTS)) {
        // A PICK_UP route whose organization holds MARKING_LEAVING_STUDENTS goes to the get-off
        // screen; every other combination, such as any DELIVERY route, goes to the summary.
        NavHostFragment.findNavController(this).navigate(R.id.action_optionsDialogFragment_to_getOffFragment);
      } else {
        NavHostFragment.findNavController(this).navigate(R.id.action_optionsDialogFragment_to_trackablesSummaryFragment);
      }
    }, getString(R.string.no), null);
  }

  /**
   * Generates a route ended event for the route
   *
   * @param routeSchedule the route information
   */
  private void sendRouteEndedEvent(RouteSchedule routeSchedule) {
    // In training mode no request is made and nothing is queued, though the status was already set
    // to ENDED by the caller.
    if (!OnTrackManager.isTrainingModeEnabled()) {
      // The current local time is converted to UTC and formatted in the server's date-time format,
      // once, so a retry carries the original time.
      String dateGenerated = Operations.dateToString(Operations.SERVER_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.UTC_TIME_ZONE, DateTime.now());
      // Emergency mode reports the fixed IMEI held by OnTrackManager; otherwise the IMEI of the
      // vehicle's tracking device is used.
      String imei = OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode() ? OnTrackManager.getInstance().getFixedImei() : routeSchedule.getVehicle().getTrackingDevice().getImei();

      //Register the route EV_RF incident
      RetrofitManager.createService(ApiInterface.class, true).sendEventForRouteEnding(IncidentType.Abbreviation.EV_RF.getValue(), routeSchedule.getId(), imei, dateGenerated, routeSchedule.getEfficiency()).enqueue(new Callback<Void>() {
        @Override
        public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
          // Only 201 Created counts as delivered; any other code, including 200, starts the
          // retries service and queues the event with the same IMEI, date and efficiency.
          if (response.code() != HttpsURLConnection.HTTP_CREATED) {
            RetriesService.startService(ApplicationManager.getContext());

            RetriesManager.getInstance().saveRetryObjectContainer(routeSchedule.getId(), null, RouteSchedule.RouteScheduleStatus.ENDED.getValue(), IncidentType.Abbreviation.EV_RF.getValue(), -1, imei, dateGenerated, routeSchedule.getEfficiency());
          }
        }

        @Override
        public void onFailure(@NonNull Call<Void> call, Throwable e) {
          // A transport failure takes the same path as a non-201 response, so the event is queued
          // either way.
          RetriesService.startService(ApplicationManager.getContext());

          RetriesManager.getInstance().saveRetryObjectContainer(routeSchedule.getId(), null, RouteSchedule.RouteScheduleStatus.ENDED.getValue(), IncidentType.Abbreviation.EV_RF.getValue(), -1, imei, dateGenerated, routeSchedule.getEfficiency());
        }
      });
    }
  }
}
