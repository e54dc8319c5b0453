package co.pellavio.ontracktrackables;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

/**
 * Global actions of the navigation graph (res/xml/nav_graph.xml). Every fragments.*Directions
 * class delegates its global actions here. The class only holds static factories, and the private
 * constructor blocks instantiation.
 */
public class NavGraphDirections {
  private NavGraphDirections() {
  }

  /**
   * Logout and 401 handling. The graph pops the whole back stack before showing the login screen.
   */
  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_loginFragment);
  }

  @NonNull
  public static NavDirections actionGlobalTrackableDialogFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_trackableDialogFragment);
  }

  @NonNull
  public static ActionGlobalSelectOrganizationFragment actionGlobalSelectOrganizationFragment() {
    return new ActionGlobalSelectOrganizationFragment();
  }

  /**
   * Action to the organization selection screen with the int "mode" argument (1 virtual ID,
   * 2 profile, 3 CCU). An unset mode is sent as 0, the argument's default in the graph.
   */
  public static class ActionGlobalSelectOrganizationFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionGlobalSelectOrganizationFragment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionGlobalSelectOrganizationFragment setMode(int mode) {
      this.arguments.put("mode", mode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present in the produced bundle, so SelectOrganizationFragmentArgs finds
      // it either way.
      if (arguments.containsKey("mode")) {
        int mode = (int) arguments.get("mode");
        __result.putInt("mode", mode);
      } else {
        __result.putInt("mode", 0);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getMode() {
      // An unset mode reads as the default 0 instead of failing to unbox null.
      if (!arguments.containsKey("mode")) {
        return 0;
      }
      return (int) arguments.get("mode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalSelectOrganizationFragment that = (ActionGlobalSelectOrganizationFragment) object;
      if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
        return false;
      }
      if (getMode() != that.getMode()) {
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
      result = 31 * result + getMode();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalSelectOrganizationFragment(actionId=" + getActionId() + "){"
          + "mode=" + getMode()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_global_selectOrganizationFragment;
    }
  }
}
