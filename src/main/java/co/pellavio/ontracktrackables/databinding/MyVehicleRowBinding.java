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

/**
 * Binding for R.layout.my_vehicle_row. It exposes no view fields; image, plate, make and alias are
 * all filled from the vehicle variable.
 */
public abstract class MyVehicleRowBinding extends ViewDataBinding {
  /**
   * Vehicle shown by the row; null until setVehicle is called.
   */
  @Bindable
  protected Vehicle mVehicle;

  protected MyVehicleRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVehicle(@Nullable Vehicle vehicle);

  @Nullable
  public Vehicle getVehicle() {
    return mVehicle;
  }

  /**
   * root only supplies layout params unless attachToRoot is true, in which case the inflated view
   * is also added to it.
   */
  @NonNull
  public static MyVehicleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static MyVehicleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyVehicleRowBinding>inflateInternal(inflater, R.layout.my_vehicle_row, root, attachToRoot, component);
  }

  @NonNull
  public static MyVehicleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static MyVehicleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<MyVehicleRowBinding>inflateInternal(inflater, R.layout.my_vehicle_row, null, false, component);
  }

  public static MyVehicleRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static MyVehicleRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated my_vehicle_row layout, or the cast fails.
    return (MyVehicleRowBinding)bind(component, view, R.layout.my_vehicle_row);
  }
}
