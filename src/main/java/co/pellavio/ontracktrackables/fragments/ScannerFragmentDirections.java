package co.pellavio.ontracktrackables.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;

/**
 * Offers static factories for the navigation actions reachable from ScannerFragment, each
 * delegating to the matching global action in NavGraphDirections, so callers get identical
 * directions either way. The private constructor keeps the class from being instantiated.
 */
public class ScannerFragmentDirections {
  private ScannerFragmentDirections() {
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
