/*
 * Typed binding for the route_row layout, exposing its six text views as public fields so callers
 * can reach them directly. Two variables feed it: a RouteSchedule, which every view the
 * implementation fills depends on, and a Route.RouteType, which is stored and returned by
 * getRouteType. The inflate overloads build the row from route_row and bind wraps a row that is
 * already inflated, each returning this type through the base class.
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

import com.google.android.material.textview.MaterialTextView;

public abstract class RouteRowBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView tvActiveRoute;

  @NonNull
  public final MaterialTextView tvDaysSchedule;

  @NonNull
  public final MaterialTextView tvRouteInformation;

  @NonNull
  public final MaterialTextView tvRouteName;

  @NonNull
  public final MaterialTextView tvRoutePassengers;

  @NonNull
  public final MaterialTextView tvScheduleTime;

  /**
   * Set through setRouteSchedule; a null schedule leaves the name, information, days and time
   * empty and hides the indicator views.
   */
  @Bindable
  protected RouteSchedule mRouteSchedule;

  @Bindable
  protected Route.RouteType mRouteType;

  /**
   * Parameters arrive in alphabetical order of the field names, not in layout order; the
   * implementation passes each one from its own index in the bindings array.
   */
  protected RouteRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView tvActiveRoute, MaterialTextView tvDaysSchedule,
      MaterialTextView tvRouteInformation, MaterialTextView tvRouteName,
      MaterialTextView tvRoutePassengers, MaterialTextView tvScheduleTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvActiveRoute = tvActiveRoute;
    this.tvDaysSchedule = tvDaysSchedule;
    this.tvRouteInformation = tvRouteInformation;
    this.tvRouteName = tvRouteName;
    this.tvRoutePassengers = tvRoutePassengers;
    this.tvScheduleTime = tvScheduleTime;
  }

  public abstract void setRouteSchedule(@Nullable RouteSchedule routeSchedule);

  @Nullable
  public RouteSchedule getRouteSchedule() {
    return mRouteSchedule;
  }

  public abstract void setRouteType(@Nullable Route.RouteType routeType);

  @Nullable
  public Route.RouteType getRouteType() {
    return mRouteType;
  }

  @NonNull
  public static RouteRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the parent only provides layout
    // parameters, the usual case for list rows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RouteRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RouteRowBinding>inflateInternal(inflater, R.layout.route_row, root, attachToRoot, component);
  }

  @NonNull
  public static RouteRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RouteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RouteRowBinding>inflateInternal(inflater, R.layout.route_row, null, false, component);
  }

  public static RouteRowBinding bind(@NonNull View view) {
    // Wraps a view already inflated from route_row, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RouteRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (RouteRowBinding)bind(component, view, R.layout.route_row);
  }
}
