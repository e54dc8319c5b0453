/*
 * Lists the navigation actions available from the get-off screen. The three global actions
 * delegate to NavGraphDirections, and the action to the trackables summary carries no arguments.
 * GetOffFragment.ready navigates with that summary action's id directly rather than through this
 * class.
 */
package co.pellavio.ontracktrackables.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.R;

public class GetOffFragmentDirections {
  private GetOffFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalSelectOrganizationFragment actionGlobalSelectOrganizationFragment() {
    return NavGraphDirections.actionGlobalSelectOrganizationFragment();
  }

  @NonNull
  public static NavDirections actionGlobalTrackableDialogFragment() {
    return NavGraphDirections.actionGlobalTrackableDialogFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return NavGraphDirections.actionGlobalLoginFragment();
  }

  @NonNull
  public static NavDirections actionGetOffFragmentToTrackablesSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_getOffFragment_to_trackablesSummaryFragment);
  }
}
