/*
 * Static factories for the navigation actions available from the route trackables screen. All
 * three delegate to NavGraphDirections because this screen has no local actions of its own, and
 * the private constructor prevents instances.
 */
package co.pellavio.ontracktrackables.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.NavGraphDirections.ActionGlobalSelectOrganizationFragment;

@SuppressWarnings("ALL")
public class MyRouteTrackablesFragmentDirections {
  private MyRouteTrackablesFragmentDirections() {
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
  public static ActionGlobalSelectOrganizationFragment actionGlobalSelectOrganizationFragment() {
    return NavGraphDirections.actionGlobalSelectOrganizationFragment();
  }
}
