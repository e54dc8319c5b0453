/*
 * Static factories for the navigation actions reachable from the login screen, so callers can pass
 * NavDirections instead of raw action ids. The single local action, to the home screen, carries no
 * arguments and just wraps its id. The global actions delegate to NavGraphDirections, which every
 * screen's directions class shares.
 */
package co.pellavio.ontracktrackables.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.NavGraphDirections.ActionGlobalSelectOrganizationFragment;
import co.pellavio.ontracktrackables.R;

@SuppressWarnings("ALL")
public class LoginFragmentDirections {
  /**
   * The private constructor keeps this holder of static factories from being instantiated.
   */
  private LoginFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_homeFragment);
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
