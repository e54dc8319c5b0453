/*
 * Holds the one optional string argument "data" that AdditionalPassengerInformationFragment
 * parses, and converts it to and from Bundle and SavedStateHandle. All state sits in the arguments
 * map under the key "data". The factories and the Builder fill the map, and getData reads it. A
 * missing key reads as null, and converting back writes an explicit null.
 */
package co.pellavio.ontracktrackables.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class AdditionalPassengerInformationFragmentArgs implements NavArgs {
  /**
   * Raw map that only ever holds the key "data" with a String or null value. The casts in the
   * getters rely on that.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private, so instances come only from fromBundle, fromSavedStateHandle or Builder.build.
   */
  private AdditionalPassengerInformationFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private AdditionalPassengerInformationFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's map, so later setData calls on that Builder do not change this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AdditionalPassengerInformationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AdditionalPassengerInformationFragmentArgs __result = new AdditionalPassengerInformationFragmentArgs();
    // Set before reading, so any parcelled values unmarshal with this app's class loader.
    bundle.setClassLoader(AdditionalPassengerInformationFragmentArgs.class.getClassLoader());
    // An absent key is stored as null, so the map always contains "data" after this call. For
    // example, an empty Bundle gives getData() == null, and loadView then skips parsing.
    if (bundle.containsKey("data")) {
      String data;
      data = bundle.getString("data");
      __result.arguments.put("data", data);
    } else {
      __result.arguments.put("data", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static AdditionalPassengerInformationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AdditionalPassengerInformationFragmentArgs __result = new AdditionalPassengerInformationFragmentArgs();
    if (savedStateHandle.contains("data")) {
      String data;
      data = savedStateHandle.get("data");
      __result.arguments.put("data", data);
    } else {
      __result.arguments.put("data", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getData() {
    return (String) arguments.get("data");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The else branch still writes null, so the resulting Bundle always contains the key "data".
    if (arguments.containsKey("data")) {
      String data = (String) arguments.get("data");
      __result.putString("data", data);
    } else {
      __result.putString("data", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("data")) {
      String data = (String) arguments.get("data");
      __result.set("data", data);
    } else {
      __result.set("data", null);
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
    AdditionalPassengerInformationFragmentArgs that = (AdditionalPassengerInformationFragmentArgs) object;
    // Whether the key is present is compared first. So Builder().build() (no key) differs from
    // fromBundle(new Bundle()) (key mapped to null), even though both return null from getData.
    if (arguments.containsKey("data") != that.arguments.containsKey("data")) {
      return false;
    }
    if (getData() != null ? !getData().equals(that.getData()) : that.getData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with null data, the result is 31 * 1 + 0 = 31.
    result = 31 * result + (getData() != null ? getData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AdditionalPassengerInformationFragmentArgs{"
        + "data=" + getData()
        + "}";
  }

  /**
   * Mutable counterpart that collects data, then copies it into a new instance on build.
   * Builder(original) starts from a copy of the original's map.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(AdditionalPassengerInformationFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public AdditionalPassengerInformationFragmentArgs build() {
      AdditionalPassengerInformationFragmentArgs result = new AdditionalPassengerInformationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setData(@Nullable String data) {
      this.arguments.put("data", data);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getData() {
      return (String) arguments.get("data");
    }
  }
}
