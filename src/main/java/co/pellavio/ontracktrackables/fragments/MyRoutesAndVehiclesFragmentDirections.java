/*
 * Static factories for the navigation actions leaving the routes and vehicles screen. The one
 * local action, to the route trackables screen, carries no arguments and just wraps its id, which
 * matches the fragment passing the selected schedule through OnTrackManager instead of as a
 * navigation argument. The global actions delegate to NavGraphDirections.
 */
package co.pellavio.ontracktrackables.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.NavGraphDirections.ActionGlobalSelectOrganizationFragment;
import co.pellavio.ontracktrackables.R;

@SuppressWarnings("ALL")
public class MyRoutesAndVehiclesFragmentDirections {
  private MyRoutesAndVehiclesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMyRoutesAndVehiclesFragmentToMyRouteTrackablesFragment() {
    return new ActionOnlyNavDirections(R.id.action_myRoutesAndVehiclesFragment_to_myRouteTrackablesFragment);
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
