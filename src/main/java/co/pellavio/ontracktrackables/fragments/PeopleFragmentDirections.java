/*
 * Provides typed NavDirections factories for leaving the people screen: one local action carrying
 * a single optional string argument, and three pass-throughs to global actions from
 * NavGraphDirections. The local action keeps its argument in a map and turns it into a Bundle when
 * navigation asks for arguments. It compares by argument presence, argument value and action id,
 * and hashes by value and id.
 */
package co.pellavio.ontracktrackables.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.R;

import java.util.HashMap;

/**
 * Directions out of the people search. Its only own action opens the additional passenger
 * information screen with the picked person in the "data" argument.
 */
public class PeopleFragmentDirections {
  /**
   * Private, so instances come only from the static factories.
   */
  private PeopleFragmentDirections() {
  }

  @NonNull
  public static ActionPeopleFragmentToAdditionalPassengerInformationFragment actionPeopleFragmentToAdditionalPassengerInformationFragment(
      ) {
    // Starts with an empty map; getArguments still writes a "data" key even if setData is never
    // called.
    return new ActionPeopleFragmentToAdditionalPassengerInformationFragment();
  }

  /**
   * These three return whatever NavGraphDirections builds, unchanged.
   */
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

  public static class ActionPeopleFragmentToAdditionalPassengerInformationFragment implements NavDirections {
    /**
     * Raw map of argument values by key; whether the key is present is tracked apart from a null
     * value, and equals checks both.
     */
    private final HashMap arguments = new HashMap();

    private ActionPeopleFragmentToAdditionalPassengerInformationFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPeopleFragmentToAdditionalPassengerInformationFragment setData(
        @Nullable String data) {
      // PeopleFragment passes "type:::id:::fullName" (types 3 and 4) or
      // "type:::id:::fullName:::idNumber:::image" (other types).
      this.arguments.put("data", data);
      // Returns this so the call can be chained straight into navigate.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("data")) {
        String data = (String) arguments.get("data");
        __result.putString("data", data);
      } else {
        // The key is always present in the produced bundle, even when the value is null.
        __result.putString("data", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getData() {
      // Null both when setData was never called and when it was called with null.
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
      ActionPeopleFragmentToAdditionalPassengerInformationFragment that = (ActionPeopleFragmentToAdditionalPassengerInformationFragment) object;
      // An action with data set to null differs from one never given data, although both produce a
      // bundle with a null "data".
      if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
        return false;
      }
      if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Key presence is left out of the hash, so unequal objects may share a hash but equal ones
      // never differ. With null data: 31*1+0 = 31, then 31*31 + actionId = 961 + actionId.
      result = 31 * result + (getData() != null ? getData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPeopleFragmentToAdditionalPassengerInformationFragment(actionId=" + getActionId() + "){"
          + "data=" + getData()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed id from generated resources; equals also compares it.
      return R.id.action_peopleFragment_to_additionalPassengerInformationFragment;
    }
  }
}
