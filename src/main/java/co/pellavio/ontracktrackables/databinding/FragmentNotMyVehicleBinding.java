package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_not_my_vehicle. It has no variables; its one field is the button that
 * leads to the vehicle choice.
 */
public abstract class FragmentNotMyVehicleBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bSelectVehicle;

  protected FragmentNotMyVehicleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton bSelectVehicle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bSelectVehicle = bSelectVehicle;
  }

  @NonNull
  public static FragmentNotMyVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentNotMyVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotMyVehicleBinding>inflateInternal(inflater, R.layout.fragment_not_my_vehicle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotMyVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentNotMyVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotMyVehicleBinding>inflateInternal(inflater, R.layout.fragment_not_my_vehicle, null, false, component);
  }

  public static FragmentNotMyVehicleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentNotMyVehicleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_not_my_vehicle, because the result is cast to this
    // type.
    return (FragmentNotMyVehicleBinding)bind(component, view, R.layout.fragment_not_my_vehicle);
  }
}
