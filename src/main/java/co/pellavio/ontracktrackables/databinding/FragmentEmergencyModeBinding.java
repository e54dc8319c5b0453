/*
 * Gives typed access to the views of the fragment_emergency_mode layout and holds the
 * RouteSchedule that the layout displays. Every static inflate and bind overload ends in the
 * library's inflateInternal or bind call with this layout's id, so the data binding runtime picks
 * the concrete subclass that is returned. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Callers hand over the schedule through setRouteSchedule,
 * which the subclass implements by marking it dirty and scheduling a rebind.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentEmergencyModeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final MaterialButton bDone;

  @NonNull
  public final TextInputEditText etVehiclePlate;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar tbBar;

  @NonNull
  public final MaterialTextView tvRouteName;

  /**
   * Read back by getRouteSchedule and written by the subclass's setRouteSchedule. It is null until
   * a schedule is set, and while it is null the route name view gets null text.
   */
  @Bindable
  protected RouteSchedule mRouteSchedule;

  /**
   * Receives the views the subclass has already pulled out of the inflated hierarchy, and assigns
   * each final view field once. _localFieldCount is the number of observable fields tracked, which
   * the subclass passes as 0.
   */
  protected FragmentEmergencyModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablLayout, MaterialButton bDone, TextInputEditText etVehiclePlate,
      ProgressBar pbLoading, Toolbar tbBar, MaterialTextView tvRouteName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.bDone = bDone;
    this.etVehiclePlate = etVehiclePlate;
    this.pbLoading = pbLoading;
    this.tbBar = tbBar;
    this.tvRouteName = tvRouteName;
  }

  /**
   * Implementations store the schedule, set a dirty bit and request a rebind, so the views change
   * on the next binding pass, not during this call.
   */
  public abstract void setRouteSchedule(@Nullable RouteSchedule routeSchedule);

  @Nullable
  public RouteSchedule getRouteSchedule() {
    return mRouteSchedule;
  }

  @NonNull
  public static FragmentEmergencyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater.inflate, a non-null root with attachToRoot false only supplies layout
    // params to the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentEmergencyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmergencyModeBinding>inflateInternal(inflater, R.layout.fragment_emergency_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEmergencyModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no container layout params and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentEmergencyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmergencyModeBinding>inflateInternal(inflater, R.layout.fragment_emergency_mode, null, false, component);
  }

  public static FragmentEmergencyModeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentEmergencyModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding registered for fragment_emergency_mode.
    return (FragmentEmergencyModeBinding)bind(component, view, R.layout.fragment_emergency_mode);
  }
}
