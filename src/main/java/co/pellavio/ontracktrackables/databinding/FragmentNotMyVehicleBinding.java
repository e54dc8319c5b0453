package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

/**
 * Binding for fragment_not_my_vehicle. It has no variables and no view fields, so it only
 * inflates or wraps the layout.
 */
public abstract class FragmentNotMyVehicleBinding extends ViewDataBinding {
  protected FragmentNotMyVehicleBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
