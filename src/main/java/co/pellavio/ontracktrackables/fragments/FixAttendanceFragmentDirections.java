/*
 * Lists the navigation actions available from the fix-attendance screen. All three delegate to the
 * graph-wide actions in NavGraphDirections, so this screen declares no actions of its own.
 */
package co.pellavio.ontracktrackables.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;

public class FixAttendanceFragmentDirections {
  private FixAttendanceFragmentDirections() {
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
}
