/*
 * Builds NavDirections for leaving the CCU search screen. The one local action is a small value
 * object: setCode stores an optional code in a map, getArguments turns it into a Bundle for the
 * navigation component, and getActionId names the graph action. The global-action factories keep
 * no state and return whatever NavGraphDirections builds.
 */
package co.pellavio.ontracktrackables.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.R;

import java.util.HashMap;

/**
 * Navigation targets from CcuSearchFragment: its own action to the CCU screen, plus
 * graph-wide global actions that delegate to NavGraphDirections.
 */
public class CcuSearchFragmentDirections {
  private CcuSearchFragmentDirections() {
  }

  @NonNull
  public static ActionCcuSearchFragmentToCcuFragment actionCcuSearchFragmentToCcuFragment(
      ) {
    // Each call gives a fresh action with no code set; chain setCode on it to add one.
    return new ActionCcuSearchFragmentToCcuFragment();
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

  public static class ActionCcuSearchFragmentToCcuFragment implements NavDirections {
    /**
     * Holds only the arguments passed to setCode, so a missing key and a stored null differ here
     * even though the resulting Bundle is the same.
     */
    private final HashMap arguments = new HashMap();

    private ActionCcuSearchFragmentToCcuFragment() {
    }

    @NonNull
    public ActionCcuSearchFragmentToCcuFragment setCode(String code) {
      this.arguments.put("code", code);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The Bundle always carries a code key. An unset code and a null code both store null, so
      // getString on it returns null in either case.
      if (arguments.containsKey("code")) {
        String code = (String) arguments.get("code");
        __result.putString("code", code);
      } else {
        __result.putString("code", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_ccuSearchFragment_to_ccuFragment;
    }

    @SuppressWarnings("unchecked")
    public String getCode() {
      return (String) arguments.get("code");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCcuSearchFragmentToCcuFragment that = (ActionCcuSearchFragmentToCcuFragment) object;
      // An action never given a code and one given setCode(null) are not equal, yet both hash to
      // 31 * 31 + actionId, because a null code adds 0.
      if (arguments.containsKey("code") != that.arguments.containsKey("code")) {
        return false;
      }
      if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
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
      result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // An unset code prints as code=null, the same as an explicit null.
      return "ActionCcuSearchFragmentToCcuFragment(actionId=" + getActionId() + "){"
          + "code=" + getCode()
          + "}";
    }
  }
}
