/*
 * Abstract binding for the check-vehicle layout. It exposes the app bar, the two answer buttons
 * and the toolbar as public fields, and holds the bindable RouteSchedule whose setter the subclass
 * supplies. Every static inflate and bind method ends in ViewDataBinding with
 * R.layout.fragment_check_vehicle, so the library builds the concrete binding for that layout. The
 * overloads without a component argument use DataBindingUtil's default component. Callers inflate
 * or bind first, then set the route schedule to fill the views.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.RouteSchedule;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentCheckVehicleBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final MaterialButton bNo;

  @NonNull
  public final MaterialButton bYes;

  @NonNull
  public final Toolbar tbBar;

  /**
   * Written only by the subclass's setRouteSchedule. It stays null until a schedule is set, and
   * getRouteSchedule returns it as is.
   */
  @Bindable
  protected RouteSchedule mRouteSchedule;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the concrete
   * subclass passes 0.
   */
  protected FragmentCheckVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablLayout, MaterialButton bNo, MaterialButton bYes, Toolbar tbBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.bNo = bNo;
    this.bYes = bYes;
    this.tbBar = tbBar;
  }

  /**
   * The implementation must store the value, mark it dirty and request a rebind; storing the field
   * alone would leave the views unchanged.
   */
  public abstract void setRouteSchedule(@Nullable RouteSchedule routeSchedule);

  @Nullable
  public RouteSchedule getRouteSchedule() {
    return mRouteSchedule;
  }

  @NonNull
  public static FragmentCheckVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root. When it is false, root is
    // still used for layout parameters.
    return ViewDataBinding.<FragmentCheckVehicleBinding>inflateInternal(inflater, R.layout.fragment_check_vehicle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is attached somewhere.
    return ViewDataBinding.<FragmentCheckVehicleBinding>inflateInternal(inflater, R.layout.fragment_check_vehicle, null, false, component);
  }

  @NonNull
  public static FragmentCheckVehicleBinding bind(@NonNull View view) {
    // For a view tree that already exists; the view must have come from fragment_check_vehicle.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckVehicleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding class to build for this view.
    return (FragmentCheckVehicleBinding)bind(component, view, R.layout.fragment_check_vehicle);
  }
}
