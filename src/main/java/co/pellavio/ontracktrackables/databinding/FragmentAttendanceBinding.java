/*
 * Holds typed references to the views of the fragment_attendance layout: app bar, search field,
 * trackable list, swipe-to-refresh container and toolbar. It also holds a bindable route schedule
 * that the layout's expressions read. Static factories inflate or bind that layout through
 * ViewDataBinding. setRouteSchedule is left to the concrete binding, and getRouteSchedule only
 * returns what was last stored in mRouteSchedule.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.RouteSchedule;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentAttendanceBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ListView lvTrackables;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final Toolbar tbBar;

  /**
   * May be null; FragmentAttendanceBindingImpl then derives null route name, vehicle plate and
   * alias, and shows the verify text.
   */
  @Bindable
  protected RouteSchedule mRouteSchedule;

  /**
   * View references are final and set once here, before any binding pass reads them.
   */
  protected FragmentAttendanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablLayout, TextInputEditText etSearch, ListView lvTrackables,
      SwipeRefreshLayout srlRefresh, Toolbar tbBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.etSearch = etSearch;
    this.lvTrackables = lvTrackables;
    this.srlRefresh = srlRefresh;
    this.tbBar = tbBar;
  }

  /**
   * FragmentAttendanceBindingImpl stores the schedule and requests a rebind, so the views change
   * on a later pass, not inside this call.
   */
  public abstract void setRouteSchedule(@Nullable RouteSchedule routeSchedule);

  @Nullable
  public RouteSchedule getRouteSchedule() {
    return mRouteSchedule;
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAttendanceBinding>inflateInternal(inflater, R.layout.fragment_attendance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentAttendanceBinding>inflateInternal(inflater, R.layout.fragment_attendance, null, false, component);
  }

  @NonNull
  public static FragmentAttendanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAttendanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated fragment_attendance layout, because the binding
    // is built for that layout id.
    return (FragmentAttendanceBinding)bind(component, view, R.layout.fragment_attendance);
  }
}
