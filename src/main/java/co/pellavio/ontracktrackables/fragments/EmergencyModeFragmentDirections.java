/*
 * Builds the navigation actions that lead away from the emergency-mode screen. The three global
 * actions delegate to NavGraphDirections. The trackables action carries no arguments. The
 * attendance action is a small builder that keeps an optional "plate" string in a map and turns it
 * into a Bundle when the NavController navigates. Its equals and hashCode compare the plate and
 * the action id, so two actions built the same way count as equal.
 */
package co.pellavio.ontracktrackables.fragments;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.R;

import java.util.HashMap;

public class EmergencyModeFragmentDirections {
  private EmergencyModeFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.ActionGlobalSelectOrganizationFragment actionGlobalSelectOrganizationFragment() {
    return NavGraphDirections.actionGlobalSelectOrganizationFragment();
  }

  @NonNull
  public static NavDirections actionGlobalTrackableDialogFragment() {
    return NavGraphDirections.actionGlobalTrackableDialogFragment();
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return NavGraphDirections.actionGlobalLoginFragment();
  }

  @NonNull
  public static NavDirections actionEmergencyModeFragmentToTrackablesFragment() {
    // Has no arguments, so a plain ActionOnlyNavDirections around the action id is enough.
    return new ActionOnlyNavDirections(R.id.action_emergencyModeFragment_to_trackablesFragment);
  }

  @NonNull
  public static ActionEmergencyModeFragmentToAttendanceFragment actionEmergencyModeFragmentToAttendanceFragment() {
    return new ActionEmergencyModeFragmentToAttendanceFragment();
  }

  public static class ActionEmergencyModeFragmentToAttendanceFragment implements NavDirections {
    /**
     * Holds only the "plate" key, and only after setPlate has been called. Whether the key is
     * present matters to equals.
     */
    private final HashMap arguments = new HashMap();

    private ActionEmergencyModeFragmentToAttendanceFragment() {
    }

    @NonNull
    public ActionEmergencyModeFragmentToAttendanceFragment setPlate(String plate) {
      this.arguments.put("plate", plate);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The Bundle always gets a "plate" entry. If setPlate was never called the entry is null, so
      // the destination always finds the key.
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
      return R.id.action_emergencyModeFragment_to_attendanceFragment;
    }

    @SuppressWarnings("unchecked")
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
      ActionEmergencyModeFragmentToAttendanceFragment that = (ActionEmergencyModeFragmentToAttendanceFragment) object;
      // Presence of the key counts on its own: an action given setPlate(null) differs from one
      // never set, even though getPlate returns null for both.
      if (arguments.containsKey("plate") != that.arguments.containsKey("plate")) {
        return false;
      }
      if (getPlate() != null ? !getPlate().equals(that.getPlate()) : that.getPlate() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the usual 31-multiplier hash, with a null plate contributing 0. A null-set and an
      // unset action therefore hash alike, which equals still tells apart.
      result = 31 * result + (getPlate() != null ? getPlate().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEmergencyModeFragmentToAttendanceFragment(actionId=" + getActionId() + "){"
          + "plate=" + getPlate()
          + "}";
    }
  }
}
