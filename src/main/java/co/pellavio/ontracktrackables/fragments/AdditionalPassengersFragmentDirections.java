/*
 * Builds the NavDirections that lead away from AdditionalPassengersFragment. One action carries
 * the "data" string to the passenger information screen. Three ActionOnlyNavDirections without
 * arguments lead to the people, scan and NFC screens. The global actions are delegated to
 * NavGraphDirections. The data set here is what
 * AdditionalPassengerInformationFragmentArgs.fromBundle reads back, so it must follow the ":::"
 * format that fragment splits.
 */
package co.pellavio.ontracktrackables.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.R;

import java.util.HashMap;

public class AdditionalPassengersFragmentDirections {
  /**
   * Private, because the class only offers static factories.
   */
  private AdditionalPassengersFragmentDirections() {
  }

  @NonNull
  public static ActionAdditionalPassengersFragmentToAdditionalPassengerInformationFragment actionAdditionalPassengersFragmentToAdditionalPassengerInformationFragment(
      ) {
    // Returned without data. If setData is never called, getArguments writes null and the
    // information screen opens with empty, editable fields.
    return new ActionAdditionalPassengersFragmentToAdditionalPassengerInformationFragment();
  }

  @NonNull
  public static NavDirections actionAdditionalPassengersFragmentToPeopleFragment() {
    return new ActionOnlyNavDirections(R.id.action_additionalPassengersFragment_to_peopleFragment);
  }

  @NonNull
  public static NavDirections actionAdditionalPassengersFragmentToScanAdditionalPassengerFragment2(
      ) {
    return new ActionOnlyNavDirections(R.id.action_additionalPassengersFragment_to_scanAdditionalPassengerFragment2);
  }

  @NonNull
  public static NavDirections actionAdditionalPassengersFragmentToNfcAdditionalPassengerFragment() {
    return new ActionOnlyNavDirections(R.id.action_additionalPassengersFragment_to_nfcAdditionalPassengerFragment);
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

  /**
   * Directions object that pairs a fixed action id with the optional "data" argument for the
   * passenger information screen.
   */
  public static class ActionAdditionalPassengersFragmentToAdditionalPassengerInformationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAdditionalPassengersFragmentToAdditionalPassengerInformationFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAdditionalPassengersFragmentToAdditionalPassengerInformationFragment setData(
        @Nullable String data) {
      // Returns this, so the call can be chained, for example
      // ...InformationFragment().setData("x:::ABC1:::Ana").
      this.arguments.put("data", data);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // When no data was set, null is written, so the destination always finds the key "data".
      if (arguments.containsKey("data")) {
        String data = (String) arguments.get("data");
        __result.putString("data", data);
      } else {
        __result.putString("data", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getData() {
      return (String) arguments.get("data");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAdditionalPassengersFragmentToAdditionalPassengerInformationFragment that = (ActionAdditionalPassengersFragmentToAdditionalPassengerInformationFragment) object;
      if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
        return false;
      }
      if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
        return false;
      }
      // The action id is compared as well, although it is the same constant for every instance of
      // this class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getData() != null ? getData().hashCode() : 0);
      // Example: with null data, the result is 31 * (31 * 1 + 0) + the action id, which is 961
      // plus that id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAdditionalPassengersFragmentToAdditionalPassengerInformationFragment(actionId=" + getActionId() + "){"
          + "data=" + getData()
          + "}";
    }

    @Override
    public int getActionId() {
      // The NavController uses this id to look up the action and its destination in the navigation
      // graph.
      return R.id.action_additionalPassengersFragment_to_additionalPassengerInformationFragment;
    }
  }
}
