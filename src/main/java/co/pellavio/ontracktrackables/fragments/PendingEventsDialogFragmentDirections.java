/*
 * Exposes only the graph's three global actions for the pending-events dialog, each delegating to
 * NavGraphDirections; the private constructor blocks instantiation.
 */
package co.pellavio.ontracktrackables.fragments;

import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;

public class PendingEventsDialogFragmentDirections {
  private PendingEventsDialogFragmentDirections() {
  }

  public static NavDirections actionGlobalLoginFragment() {
    return NavGraphDirections.actionGlobalLoginFragment();
}

  public static NavDirections actionGlobalTrackableDialogFragment() {
    return NavGraphDirections.actionGlobalTrackableDialogFragment();
}

  public static NavGraphDirections.ActionGlobalSelectOrganizationFragment actionGlobalSelectOrganizationFragment(
  ) {
    return NavGraphDirections.actionGlobalSelectOrganizationFragment();
  }
}
