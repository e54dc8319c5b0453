/*
 * Navigation directions from the vehicle-selection screen. Emergency mode is an argument-free
 * action, and attendance is a typed action that holds an optional "plate" string. Global actions
 * are delegated to NavGraphDirections. The attendance action keeps its arguments in a map, copies
 * them into a Bundle when navigation happens, and bases equality and hashing on the plate and the
 * action id.
 */
package co.pellavio.ontracktrackables.fragments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.R;

import java.util.HashMap;

public class SelectVehicleFragmentDirections {
  private SelectVehicleFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSelectVehicleFragmentToEmergencyModeFragment() {
    return new ActionOnlyNavDirections(R.id.action_selectVehicleFragment_to_emergencyModeFragment);
  }

  @NonNull
  public static ActionSelectVehicleFragmentToAttendanceFragment actionSelectVehicleFragmentToAttendanceFragment(
  ) {
    // Returns a fresh instance with no plate set; callers add one with setPlate before navigating.
    return new ActionSelectVehicleFragmentToAttendanceFragment();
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

  public static class ActionSelectVehicleFragmentToAttendanceFragment implements NavDirections {
    /**
     * Raw map keyed by argument name. Whether a key is present matters separately from its value,
     * as equals shows.
     */
    private final HashMap arguments = new HashMap();

    private ActionSelectVehicleFragmentToAttendanceFragment() {
    }

    @NonNull
    public ActionSelectVehicleFragmentToAttendanceFragment setPlate(@Nullable String plate) {
      // Storing null still marks the key as present; the method returns this so calls can be
      // chained.
      arguments.put("plate", plate);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outResult = new Bundle();
      // The Bundle always contains "plate", holding null when it was never set, so the destination
      // finds the key either way.
      if (arguments.containsKey("plate")) {
        String plate = (String) arguments.get("plate");
        __outResult.putString("plate", plate);
      } else {
        __outResult.putString("plate", null);
      }
      return __outResult;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPlate() {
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
      ActionSelectVehicleFragmentToAttendanceFragment that = (ActionSelectVehicleFragmentToAttendanceFragment) object;
      // An unset plate and a plate set to null are not equal: getPlate returns null for both, but
      // containsKey differs. hashCode makes no such distinction, which stays consistent because
      // equal objects still hash alike.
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
      // Uses the usual 31-multiplier combination; with a null plate the result is
      // 31*(31*1+0)+actionId, which is 961+actionId.
      result = 31 * result + (getPlate() != null ? getPlate().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSelectVehicleFragmentToAttendanceFragment(actionId=" + getActionId() + "){"
          + "plate=" + getPlate()
          + "}";
    }

    @Override
    @IdRes
    public int getActionId() {
      // The id is fixed, so every instance of this class shares it and the action-id check in
      // equals always passes between two instances.
      return R.id.action_selectVehicleFragment_to_attendanceFragment;
    }
  }
}
