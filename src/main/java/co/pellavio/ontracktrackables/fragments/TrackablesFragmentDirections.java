/*
 * Builds the navigation directions out of the trackables list. It covers two local actions, to the
 * options dialog and to diagnostics, that carry no arguments and are wrapped in
 * ActionOnlyNavDirections. Three further factories return NavGraphDirections' global actions
 * unchanged.
 */
package co.pellavio.ontracktrackables.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.R;

public class TrackablesFragmentDirections {
  private TrackablesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTrackablesFragmentToOptionsDialogFragment() {
    // ActionOnlyNavDirections carries only the action id, so the destination receives an empty
    // argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_trackablesFragment_to_optionsDialogFragment);
  }

  @NonNull
  public static NavDirections actionTrackablesFragmentToDiagnosticsFragment() {
    return new ActionOnlyNavDirections(R.id.action_trackablesFragment_to_diagnosticsFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return NavGraphDirections.actionGlobalLoginFragment();
  }

  @NonNull
  public static NavDirections actionGlobalTrackableDialogFragment() {
    return NavGraphDirections.actionGlobalTrackableDialogFragment();
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalSelectOrganizationFragment actionGlobalSelectOrganizationFragment(
      ) {
    return NavGraphDirections.actionGlobalSelectOrganizationFragment();
  }
}
