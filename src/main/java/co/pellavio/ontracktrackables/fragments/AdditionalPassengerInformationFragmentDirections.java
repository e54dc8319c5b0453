/*
 * Navigation actions available from AdditionalPassengerInformationFragment. Each method delegates
 * to the NavGraphDirections global action of the same name, so none of them carry arguments set
 * here.
 */
package co.pellavio.ontracktrackables.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;

public class AdditionalPassengerInformationFragmentDirections {
  /**
   * Private, because the class only offers static factories.
   */
  private AdditionalPassengerInformationFragmentDirections() {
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
  public static NavGraphDirections.ActionGlobalSelectOrganizationFragment actionGlobalSelectOrganizationFragment() {
    return NavGraphDirections.actionGlobalSelectOrganizationFragment();
  }
}
