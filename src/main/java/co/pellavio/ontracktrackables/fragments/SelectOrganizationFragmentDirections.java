/*
 * Static factory of navigation directions for the organization-selection screen. Three local
 * actions are built as ActionOnlyNavDirections, which carry only an action id and no arguments.
 * Three global actions are delegated to NavGraphDirections so that callers can reach them through
 * this class as well.
 */
package co.pellavio.ontracktrackables.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.R;

public class SelectOrganizationFragmentDirections {
  /**
   * The private constructor makes this a static-only holder that is never instantiated.
   */
  private SelectOrganizationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSelectOrganizationFragmentToVirtualIdFragment() {
    return new ActionOnlyNavDirections(R.id.action_selectOrganizationFragment_to_virtualIdFragment);
  }

  @NonNull
  public static NavDirections actionSelectOrganizationFragmentToProfileFragment() {
    return new ActionOnlyNavDirections(R.id.action_selectOrganizationFragment_to_profileFragment);
  }

  @NonNull
  public static NavDirections actionSelectOrganizationFragmentToCcuSearchFragment(
  ) {
    return new ActionOnlyNavDirections(R.id.action_selectOrganizationFragment_to_ccuSearchFragment);
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    // Delegates instead of building its own object, so the global action and its id come only from
    // NavGraphDirections.
    return NavGraphDirections.actionGlobalLoginFragment();
  }

  @NonNull
  public static NavDirections actionGlobalTrackableDialogFragment() {
    return NavGraphDirections.actionGlobalTrackableDialogFragment();
  }

  /**
   * Returns the specific NavGraphDirections type rather than plain NavDirections, so callers keep
   * access to whatever that type declares before they navigate.
   */
  @NonNull
  public static NavGraphDirections.ActionGlobalSelectOrganizationFragment actionGlobalSelectOrganizationFragment(
  ) {
    return NavGraphDirections.actionGlobalSelectOrganizationFragment();
  }
}
