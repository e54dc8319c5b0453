/*
 * Navigation actions from the routes screen, each returned as a NavDirections that a NavController
 * can navigate with. Four actions carry no arguments and are ActionOnlyNavDirections around their
 * action ids. The three global ones forward to NavGraphDirections, and the attendance action is a
 * nested class that carries an optional plate string.
 */
package co.pellavio.ontracktrackables.fragments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.NavGraphDirections.ActionGlobalSelectOrganizationFragment;
import co.pellavio.ontracktrackables.R;

import java.util.HashMap;

public class RoutesFragmentDirections {
  private RoutesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRoutesFragmentToCheckVehicleFragment() {
    return new ActionOnlyNavDirections(R.id.action_routesFragment_to_checkVehicleFragment);
  }

  @NonNull
  public static NavDirections actionRoutesFragmentToTrackablesFragment() {
    return new ActionOnlyNavDirections(R.id.action_routesFragment_to_trackablesFragment);
  }

  @NonNull
  public static NavDirections actionRoutesFragmentToTrackablesSummaryFragment() {
    return new ActionOnlyNavDirections(R.id.action_routesFragment_to_trackablesSummaryFragment);
  }

  @NonNull
  public static ActionRoutesFragmentToAttendanceFragment actionRoutesFragmentToAttendanceFragment() {
    return new ActionRoutesFragmentToAttendanceFragment();
  }

  @NonNull
  public static NavDirections actionRoutesFragmentToSelectVehicleFragment() {
    return new ActionOnlyNavDirections(R.id.action_routesFragment_to_selectVehicleFragment);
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

  /**
   * Arguments are kept in a map so that a plate never set can be told apart from one set to null.
   * setPlate returns this for chaining, and the private constructor means instances come only from
   * actionRoutesFragmentToAttendanceFragment().
   */
  public static class ActionRoutesFragmentToAttendanceFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionRoutesFragmentToAttendanceFragment() {
    }

    @NonNull
    public ActionRoutesFragmentToAttendanceFragment setPlate(@Nullable String plate) {
      this.arguments.put("plate", plate);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A plate that was never set is still written, as null, so the destination always finds the
      // key in the bundle.
      if (arguments.containsKey("plate")) {
        String plate = (String) arguments.get("plate");
        __result.putString("plate", plate);
      } else {
        __result.putString("plate", null);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_routesFragment_to_attendanceFragment;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public String getPlate() {
      // Returns null both when the plate was never set and when it was set to null.
      return (String) arguments.get("plate");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionRoutesFragmentToAttendanceFragment that = (ActionRoutesFragmentToAttendanceFragment) object;
      // Two actions differ when only one has had setPlate called, even with null, because the
      // presence of the key is compared before the values.
      if (arguments.containsKey("plate") != that.arguments.containsKey("plate")) {
        return false;
      }
      if (getPlate() != null ? !getPlate().equals(that.getPlate()) : that.getPlate() != null) {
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
      // Combines the plate's hash (0 when null) with the action id using multiplier 31; key
      // presence is not mixed in, which still gives equal objects equal hashes.
      result = 31 * result + (getPlate() != null ? getPlate().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRoutesFragmentToAttendanceFragment(actionId=" + getActionId() + "){"
          + "plate=" + getPlate()
          + "}";
    }
  }
}
