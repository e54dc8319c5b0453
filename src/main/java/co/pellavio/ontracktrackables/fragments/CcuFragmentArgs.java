/*
 * Carries the single optional "code" string handed to the user information screen, stored in a
 * private map keyed by argument name. The two static readers build an instance from a Bundle or a
 * SavedStateHandle, and the two writers turn it back. The Builder copies its map into a new
 * instance on build. The readers record a missing key as null, which makes the key present; an
 * empty Builder leaves it absent.
 */
package co.pellavio.ontracktrackables.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CcuFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CcuFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CcuFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's entries, so the built instance does not follow later setCode calls.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static CcuFragmentArgs fromBundle(Bundle bundle) {
    CcuFragmentArgs __result = new CcuFragmentArgs();
    bundle.setClassLoader(CcuFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("code")) {
      String code;
      code = bundle.getString("code");
      __result.arguments.put("code", code);
    }
    else {
      // Stored as null rather than left out, so this instance equals another read from an empty
      // source but not one built from an empty Builder.
      __result.arguments.put("code", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static CcuFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    CcuFragmentArgs __result = new CcuFragmentArgs();
    if (savedStateHandle.contains("code")) {
      String code;
      code = savedStateHandle.get("code");
      __result.arguments.put("code", code);
    }
    else {
      __result.arguments.put("code", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getCode() {
    return (String) arguments.get("code");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("code")) {
      String code = (String) arguments.get("code");
      __result.putString("code", code);
    }
    else {
      // The output always contains "code", null when unset, so reading it back gives a present
      // key.
      __result.putString("code", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("code")) {
      String code = (String) arguments.get("code");
      __result.set("code", code);
    }
    else {
      __result.set("code", null);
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
    CcuFragmentArgs that = (CcuFragmentArgs) object;
    // An instance with the key and one without are unequal even when both codes read as null.
    if (arguments.containsKey("code") != that.arguments.containsKey("code")) {
      return false;
    }
    if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For code "ab" (hash 3105) this gives 31 + 3105 = 3136; a null code gives 31.
    result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CcuFragmentArgs{"
        + "code=" + getCode()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(CcuFragmentArgs original) {
      // Starts from a copy of the original's entries, so setCode on the Builder leaves the
      // original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public CcuFragmentArgs build() {
      CcuFragmentArgs result = new CcuFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setCode(String code) {
      this.arguments.put("code", code);
      return this;
    }

    @SuppressWarnings("unchecked")
    public String getCode() {
      return (String) arguments.get("code");
    }
  }
}
