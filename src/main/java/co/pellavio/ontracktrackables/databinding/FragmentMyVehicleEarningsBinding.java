/*
 * Exposes the app bar, earnings list, progress bar and toolbar of the fragment_my_vehicle_earnings
 * layout as typed fields. It has no bindable variables. The inflate overloads build the layout
 * with an optional parent, and the bind overloads wrap a view already inflated from it. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated forms
 * that take it as Object.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentMyVehicleEarningsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final ListView lvMyVehicleEarnings;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar tbBar;

  /**
   * Receives the views a subclass located in the layout. The local field count is handed on to
   * ViewDataBinding unchanged.
   */
  protected FragmentMyVehicleEarningsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout ablLayout, ListView lvMyVehicleEarnings,
      ProgressBar pbLoading, Toolbar tbBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.lvMyVehicleEarnings = lvMyVehicleEarnings;
    this.pbLoading = pbLoading;
    this.tbBar = tbBar;
  }

  @NonNull
  public static FragmentMyVehicleEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so that both inflate paths behave the same.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentMyVehicleEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_my_vehicle_earnings. With attachToRoot false, root only supplies
    // layout parameters and the view is not added to it.
    return ViewDataBinding.<FragmentMyVehicleEarningsBinding>inflateInternal(inflater, R.layout.fragment_my_vehicle_earnings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyVehicleEarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentMyVehicleEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view without parent layout parameters.
    return ViewDataBinding.<FragmentMyVehicleEarningsBinding>inflateInternal(inflater, R.layout.fragment_my_vehicle_earnings, null, false, component);
  }

  public static FragmentMyVehicleEarningsBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the view is wrapped rather than inflated
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentMyVehicleEarningsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the shared bind choose the binding class. The cast assumes the view came
    // from fragment_my_vehicle_earnings.
    return (FragmentMyVehicleEarningsBinding)bind(component, view, R.layout.fragment_my_vehicle_earnings);
  }
}
