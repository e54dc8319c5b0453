/*
 * Typed handle for my_route_stop_row: one text view for the stop number and a bindable Stop, set
 * through the abstract setStop and read back through getStop. The static inflate overloads inflate
 * the layout with the default or a given component, and bind attaches to a view already inflated
 * from it.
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
import co.pellavio.ontracktrackables.entities.Stop;

public abstract class MyRouteStopRowBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvStopNumber;

  /**
   * Holds the value last passed to setStop; the implementing subclass reads it when binding the
   * number view.
   */
  @Bindable
  protected Stop mStop;

  protected MyRouteStopRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textview.MaterialTextView tvStopNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStopNumber = tvStopNumber;
  }

  public abstract void setStop(@Nullable Stop stop);

  @Nullable
  public Stop getStop() {
    return mStop;
  }

  @NonNull
  public static MyRouteStopRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyRouteStopRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyRouteStopRowBinding>inflateInternal(inflater, R.layout.my_route_stop_row, root, attachToRoot, component);
  }

  @NonNull
  public static MyRouteStopRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyRouteStopRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached; the caller adds the returned root view to a container.
    return ViewDataBinding.<MyRouteStopRowBinding>inflateInternal(inflater, R.layout.my_route_stop_row, null, false, component);
  }

  public static MyRouteStopRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyRouteStopRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from my_route_stop_row, cast to this type.
    return (MyRouteStopRowBinding)bind(component, view, R.layout.my_route_stop_row);
  }
}
