/*
 * Declares the typed binding for the vehicle_row layout: it holds the two text views and the bound
 * Vehicle, and its static factories either inflate R.layout.vehicle_row or attach to an existing
 * view. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * overloads that take one, so every path ends in ViewDataBinding. Subclasses must implement
 * setVehicle, which stores the value that getVehicle reads back.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Vehicle;

import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("deprecation")
public abstract class VehicleRowBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView tvRouteInformation;

  @NonNull
  public final MaterialTextView tvRouteName;

  /**
   * Null until setVehicle stores a value; getVehicle returns this field as it is.
   */
  @Bindable
  protected Vehicle mVehicle;

  /**
   * Receives the two text views already resolved by a subclass; _localFieldCount is passed through
   * to ViewDataBinding, which uses it for observable fields.
   */
  protected VehicleRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView tvRouteInformation, MaterialTextView tvRouteName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRouteInformation = tvRouteInformation;
    this.tvRouteName = tvRouteName;
  }

  public abstract void setVehicle(@Nullable Vehicle vehicle);

  @Nullable
  public Vehicle getVehicle() {
    return mVehicle;
  }

  @NonNull
  public static VehicleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  @NonNull
  public static VehicleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VehicleRowBinding>inflateInternal(inflater, R.layout.vehicle_row, root, attachToRoot, component);
  }

  @NonNull
  public static VehicleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  @NonNull
  public static VehicleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<VehicleRowBinding>inflateInternal(inflater, R.layout.vehicle_row, null, false, component);
  }

  @NonNull
  public static VehicleRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  @NonNull
  public static VehicleRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for vehicle_row, so view is expected to be the root
    // of that layout.
    return (VehicleRowBinding)bind(component, view, R.layout.vehicle_row);
  }
}
