/*
 * Typed handle for the my_route_row layout: six Material text views fixed at construction, two
 * bindable variables, and static factories. The inflate overloads inflate the layout and return
 * its binding, and bind attaches to a view already inflated from it. Subclasses implement both
 * setters and decide how a new value reaches the views; the getters here only return the stored
 * field.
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
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.RouteSchedule;

public abstract class MyRouteRowBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvCode;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvDaysSchedule;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvRouteInformation;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvRouteName;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvRoutePassengers;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvScheduleTime;

  /**
   * Returned by getRouteType and written only through the subclass's setRouteType.
   */
  @Bindable
  protected Route.RouteType mRouteType;

  /**
   * Returned by getRouteSchedule. The subclass's setRouteSchedule writes it, and its
   * executeBindings reads it to fill all six views.
   */
  @Bindable
  protected RouteSchedule mRouteSchedule;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The view arguments
   * arrive already cast, in the order the subclass passes them.
   */
  protected MyRouteRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textview.MaterialTextView tvCode,
      com.google.android.material.textview.MaterialTextView tvDaysSchedule,
      com.google.android.material.textview.MaterialTextView tvRouteInformation,
      com.google.android.material.textview.MaterialTextView tvRouteName,
      com.google.android.material.textview.MaterialTextView tvRoutePassengers,
      com.google.android.material.textview.MaterialTextView tvScheduleTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCode = tvCode;
    this.tvDaysSchedule = tvDaysSchedule;
    this.tvRouteInformation = tvRouteInformation;
    this.tvRouteName = tvRouteName;
    this.tvRoutePassengers = tvRoutePassengers;
    this.tvScheduleTime = tvScheduleTime;
  }

  public abstract void setRouteType(@Nullable Route.RouteType routeType);

  @Nullable
  public Route.RouteType getRouteType() {
    return mRouteType;
  }

  public abstract void setRouteSchedule(@Nullable RouteSchedule RouteSchedule);

  @Nullable
  public RouteSchedule getRouteSchedule() {
    return mRouteSchedule;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated row is also added to
   * root.
   */
  @NonNull
  public static MyRouteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyRouteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyRouteRowBinding>inflateInternal(inflater, R.layout.my_route_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static MyRouteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyRouteRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MyRouteRowBinding>inflateInternal(inflater, R.layout.my_route_row, null, false, component);
  }

  public static MyRouteRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyRouteRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from my_route_row, cast to this type.
    return (MyRouteRowBinding)bind(component, view, R.layout.my_route_row);
  }
}
