/*
 * Navigation directions from the splash screen. Login and home are argument-free actions built
 * from the same action ids that SplashFragment.load navigates to directly, plus three global
 * actions obtained from NavGraphDirections.
 */
package co.pellavio.ontracktrackables.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.R;

public class SplashFragmentDirections {
  /**
   * Static-only holder that is never instantiated.
   */
  private SplashFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSplashFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionSplashFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashFragment_to_homeFragment);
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
