/*
 * Navigation directions from the street-reports screen, which has no local actions; each of its
 * three methods delegates to NavGraphDirections for a global login, trackable dialog or
 * organization-selection action.
 */
package co.pellavio.ontracktrackables.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;

public class StreetReportsFragmentDirections {
  /**
   * Static-only holder that is never instantiated.
   */
  private StreetReportsFragmentDirections() {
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
