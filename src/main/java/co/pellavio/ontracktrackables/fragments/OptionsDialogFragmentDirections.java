/*
 * Static factories for the navigation actions that leave the options dialog, one per action id.
 * Each action carries no arguments and is wrapped in an ActionOnlyNavDirections. The last three
 * forward to NavGraphDirections, so the graph's global actions are also reachable from this
 * destination.
 */
package co.pellavio.ontracktrackables.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.R;

public class OptionsDialogFragmentDirections {
  /**
   * The private constructor blocks instantiation; only the static factories are meant to be used.
   */
  private OptionsDialogFragmentDirections() {
  }

  /**
   * Same action id that endRoute navigates to for pick-up routes with the leaving-students
   * permission.
   */
  public static NavDirections actionOptionsDialogFragmentToGetOffFragment() {
    return new ActionOnlyNavDirections(R.id.action_optionsDialogFragment_to_getOffFragment);
  }

  public static NavDirections actionOptionsDialogFragmentToTrackablesSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_optionsDialogFragment_to_trackablesSummaryFragment);
  }

  public static NavDirections actionOptionsDialogFragmentToDiagnosticsFragment() {
    return new ActionOnlyNavDirections(R.id.action_optionsDialogFragment_to_diagnosticsFragment);
  }

  public static NavDirections actionOptionsDialogFragmentToEmergencyModeFragment() {
    return new ActionOnlyNavDirections(R.id.action_optionsDialogFragment_to_emergencyModeFragment);
  }

  public static NavDirections actionOptionsDialogFragmentToReportsFragment() {
    return new ActionOnlyNavDirections(R.id.action_optionsDialogFragment_to_reportsFragment);
  }

  /**
   * Leads to the dialog that posts queued events and writes its result back under
   * PENDING_EVENTS_SENT.
   */
  public static NavDirections actionOptionsDialogFragmentToPendingEventsDialogFragment() {
    return new ActionOnlyNavDirections(R.id.action_optionsDialogFragment_to_pendingEventsDialogFragment);
  }

  public static NavDirections actionOptionsDialogFragmentToAdditionalPassengersFragment() {
    return new ActionOnlyNavDirections(R.id.action_optionsDialogFragment_to_additionalPassengersFragment);
  }

  public static NavDirections actionOptionsDialogFragmentToIncidentsFragment() {
    return new ActionOnlyNavDirections(R.id.action_optionsDialogFragment_to_incidentsFragment);
  }

  public static NavDirections actionOptionsDialogFragmentToStreetReportsFragment() {
    return new ActionOnlyNavDirections(R.id.action_optionsDialogFragment_to_streetReportsFragment);
  }

  public static NavDirections actionOptionsDialogFragmentToAnnouncementsFragment() {
    return new ActionOnlyNavDirections(R.id.action_optionsDialogFragment_to_announcementsFragment);
  }

  public static NavDirections actionOptionsDialogFragmentToScanQrFragment() {
    return new ActionOnlyNavDirections(R.id.action_optionsDialogFragment_to_scanQrFragment);
  }

  public static NavDirections actionOptionsDialogFragmentToFixAttendanceFragment() {
    return new ActionOnlyNavDirections(R.id.action_optionsDialogFragment_to_fixAttendanceFragment);
  }

  /**
   * The global actions simply delegate, so they stay identical to the ones the graph defines.
   */
  public static NavDirections actionGlobalLoginFragment() {
    return NavGraphDirections.actionGlobalLoginFragment();
}

  public static NavDirections actionGlobalTrackableDialogFragment() {
    return NavGraphDirections.actionGlobalTrackableDialogFragment();
}

  /**
   * Returns the concrete action type from NavGraphDirections rather than plain NavDirections,
   * unlike the other factories.
   */
  public static NavGraphDirections.ActionGlobalSelectOrganizationFragment actionGlobalSelectOrganizationFragment(
  ) {
    return NavGraphDirections.actionGlobalSelectOrganizationFragment();
  }
}
