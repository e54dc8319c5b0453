/*
 * Builds the navigation actions reachable from the attendance screen. Two local actions carry only
 * an action id from R.id, and three delegate to the graph-wide actions in NavGraphDirections so
 * callers can reach them through this class.
 */
package co.pellavio.ontracktrackables.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.R;

public class AttendanceFragmentDirections {
  private AttendanceFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAttendanceFragmentToTrackablesFragment() {
    // ActionOnlyNavDirections supplies an empty argument bundle, so the destination receives no
    // arguments.
    return new ActionOnlyNavDirections(R.id.action_attendanceFragment_to_trackablesFragment);
  }

  @NonNull
  public static NavDirections actionAttendanceFragmentToScanQrFragment() {
    return new ActionOnlyNavDirections(R.id.action_attendanceFragment_to_scanQrFragment);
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
