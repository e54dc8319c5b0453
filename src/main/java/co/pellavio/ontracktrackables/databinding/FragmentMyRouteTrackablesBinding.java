/*
 * Holds typed references to the app bar, trackables list and toolbar of the
 * fragment_my_route_trackables layout, plus a bindable RouteSchedule that a concrete subclass
 * stores through setRouteSchedule. The static inflate overloads build that layout and return its
 * binding, and the bind overloads wrap a view that already holds it. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() to the deprecated overload that takes the
 * component as Object, so all creation goes through one path per case.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.RouteSchedule;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentMyRouteTrackablesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final ListView lvTrackables;

  @NonNull
  public final Toolbar tbBar;

  /**
   * Holds the schedule last given to setRouteSchedule; it stays null until then, and
   * getRouteSchedule returns it as stored.
   */
  @Bindable
  protected RouteSchedule mRouteSchedule;

  /**
   * Subclasses pass the views they already found in the inflated layout; the count of observed
   * local fields goes to ViewDataBinding unchanged.
   */
  protected FragmentMyRouteTrackablesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout ablLayout, ListView lvTrackables, Toolbar tbBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.lvTrackables = lvTrackables;
    this.tbBar = tbBar;
  }

  /**
   * The concrete binding implements this by storing the value in mRouteSchedule.
   */
  public abstract void setRouteSchedule(@Nullable RouteSchedule routeSchedule);

  @Nullable
  public RouteSchedule getRouteSchedule() {
    return mRouteSchedule;
  }

  @NonNull
  public static FragmentMyRouteTrackablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentMyRouteTrackablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_my_route_trackables. When attachToRoot is false, root only
    // supplies layout parameters and the new view is not added to it.
    return ViewDataBinding.<FragmentMyRouteTrackablesBinding>inflateInternal(inflater, R.layout.fragment_my_route_trackables, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyRouteTrackablesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentMyRouteTrackablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is inflated detached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<FragmentMyRouteTrackablesBinding>inflateInternal(inflater, R.layout.fragment_my_route_trackables, null, false, component);
  }

  public static FragmentMyRouteTrackablesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentMyRouteTrackablesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the shared bind which binding to create. The cast holds only if the view
    // was inflated from fragment_my_route_trackables.
    return (FragmentMyRouteTrackablesBinding)bind(component, view, R.layout.fragment_my_route_trackables);
  }
}
