/*
 * Carries the single optional "plate" string handed to the attendance screen, kept in a private
 * map keyed by argument name. fromBundle and fromSavedStateHandle read the key into a new
 * instance, and toBundle and toSavedStateHandle write it back out. The nested Builder collects a
 * value and copies its map into a new instance on build. Both readers store a missing key as null,
 * so their instances always hold the key, while one built from an empty Builder does not.
 */
package co.pellavio.ontracktrackables.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AttendanceFragmentArgs implements NavArgs {
  /**
   * "plate" is the only key ever written here; equals looks at whether it is present as well as at
   * its value.
   */
  private final HashMap arguments = new HashMap();

  private AttendanceFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AttendanceFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later setPlate calls on the Builder that supplied the map do not
    // change this instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AttendanceFragmentArgs fromBundle(Bundle bundle) {
    AttendanceFragmentArgs __result = new AttendanceFragmentArgs();
    bundle.setClassLoader(AttendanceFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("plate")) {
      String plate;
      plate = bundle.getString("plate");
      __result.arguments.put("plate", plate);
    }
    else {
      // A missing key becomes an explicit null, so the key counts as present in equals and
      // getPlate returns null.
      __result.arguments.put("plate", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static AttendanceFragmentArgs fromSavedStateHandle(
      SavedStateHandle savedStateHandle) {
    AttendanceFragmentArgs __result = new AttendanceFragmentArgs();
    if (savedStateHandle.contains("plate")) {
      String plate;
      plate = savedStateHandle.get("plate");
      __result.arguments.put("plate", plate);
    }
    else {
      __result.arguments.put("plate", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getPlate() {
    return (String) arguments.get("plate");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("plate")) {
      String plate = (String) arguments.get("plate");
      __result.putString("plate", plate);
    }
    else {
      // Writes null when the key is absent, so the result always contains "plate" and reading it
      // back gives a present key with a null value.
      __result.putString("plate", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("plate")) {
      String plate = (String) arguments.get("plate");
      __result.set("plate", plate);
    }
    else {
      __result.set("plate", null);
    }
    return __result;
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
    AttendanceFragmentArgs that = (AttendanceFragmentArgs) object;
    // Presence is compared first: new Builder().build() has no key while fromBundle(new Bundle())
    // holds it as null, so the two are unequal although both plates read as null.
    if (arguments.containsKey("plate") != that.arguments.containsKey("plate")) {
      return false;
    }
    if (getPlate() != null ? !getPlate().equals(that.getPlate()) : that.getPlate() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A null plate gives 31, and a plate "A" (hash 65) gives 31 + 65 = 96; the unequal pair above
    // both hash to 31, which equals permits.
    result = 31 * result + (getPlate() != null ? getPlate().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AttendanceFragmentArgs{"
        + "plate=" + getPlate()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(AttendanceFragmentArgs original) {
      // Starts from a copy of the original's entries, so setPlate here leaves the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public AttendanceFragmentArgs build() {
      AttendanceFragmentArgs result = new AttendanceFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setPlate(String plate) {
      this.arguments.put("plate", plate);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getPlate() {
      return (String) arguments.get("plate");
    }
  }
}
