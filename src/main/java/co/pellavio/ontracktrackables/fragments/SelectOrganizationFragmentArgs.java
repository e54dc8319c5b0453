/*
 * Holds the single int argument mode for SelectOrganizationFragment and converts it between a
 * Bundle, a SavedStateHandle and itself. Both readers store 0 when the key is absent, and both
 * writers emit 0 when the map lacks it. The Builder fills the same map for callers that start the
 * navigation.
 */
package co.pellavio.ontracktrackables.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SelectOrganizationFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name, where mode is stored boxed as an Integer.
   */
  private final HashMap arguments = new HashMap();

  private SelectOrganizationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SelectOrganizationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelectOrganizationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SelectOrganizationFragmentArgs __result = new SelectOrganizationFragmentArgs();
    bundle.setClassLoader(SelectOrganizationFragmentArgs.class.getClassLoader());
    // An absent key defaults to 0, which matches none of the fragment's mode constants.
    if (bundle.containsKey("mode")) {
      int mode;
      mode = bundle.getInt("mode");
      __result.arguments.put("mode", mode);
    } else {
      __result.arguments.put("mode", 0);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelectOrganizationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    SelectOrganizationFragmentArgs __result = new SelectOrganizationFragmentArgs();
    if (savedStateHandle.contains("mode")) {
      int mode;
      // The stored value is unboxed into an int, so a key present with a null value throws here.
      mode = savedStateHandle.get("mode");
      __result.arguments.put("mode", mode);
    } else {
      __result.arguments.put("mode", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getMode() {
    // Unboxes the stored Integer. Instances from the two readers always hold it, but one built
    // from an empty Builder does not, and this cast then throws NullPointerException.
    return (int) arguments.get("mode");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("mode")) {
      int mode;
      mode = (int) arguments.get("mode");
      __result.putInt("mode", mode);
    } else {
      __result.putInt("mode", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("mode")) {
      int mode;
      mode = (int) arguments.get("mode");
      __result.set("mode", mode);
    } else {
      __result.set("mode", 0);
    }
    return __result;
  }

  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SelectOrganizationFragmentArgs that = (SelectOrganizationFragmentArgs) object;
    // Presence of mode is compared before its value.
    if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
      return false;
    }
    if (getMode() != that.getMode()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // The hash depends only on mode. For mode 2 it is 31 * 1 + 2 = 33.
    result = 31 * result + getMode();
    return result;
  }

  @Override
  public String toString() {
    return "SelectOrganizationFragmentArgs{"
        + "mode=" + getMode()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the entries of original, so setMode can change this builder without touching
     * original.
     */
    public Builder(SelectOrganizationFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public SelectOrganizationFragmentArgs build() {
      SelectOrganizationFragmentArgs result = new SelectOrganizationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMode(int mode) {
      this.arguments.put("mode", mode);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getMode() {
      // Calling this before setMode on a builder made with no arguments unboxes null and throws.
      return (int) arguments.get("mode");
    }
  }
}
