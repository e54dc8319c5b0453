/*
 * Exposes typed references to the ten views of the fragment_my_routes_and_vehicles layout: an app
 * bar, a toolbar, a progress bar, a ListView, and for routes and for vehicles each a LinearLayout,
 * a TextView and a plain View. It declares no bindable variables, so callers inflate or bind it
 * and then work with the views directly. The inflate overloads create the layout with or without a
 * parent, and the bind overloads wrap a view already built from it. Each overload without a
 * component passes DataBindingUtil.getDefaultComponent() to the deprecated overload that takes it
 * as Object.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentMyRoutesAndVehiclesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final LinearLayout llRoutes;

  @NonNull
  public final LinearLayout llVehicles;

  @NonNull
  public final ListView lvRoutes;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar tbBar;

  @NonNull
  public final TextView tvRoutes;

  @NonNull
  public final TextView tvVehicles;

  @NonNull
  public final View vRoutes;

  @NonNull
  public final View vVehicles;

  /**
   * The subclass supplies every view in parameter order, which differs from the order of the slots
   * that hold them. The field count goes to ViewDataBinding unchanged.
   */
  protected FragmentMyRoutesAndVehiclesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout ablLayout, LinearLayout llRoutes, LinearLayout llVehicles,
      ListView lvRoutes, ProgressBar pbLoading, Toolbar tbBar, TextView tvRoutes,
      TextView tvVehicles, View vRoutes, View vVehicles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.llRoutes = llRoutes;
    this.llVehicles = llVehicles;
    this.lvRoutes = lvRoutes;
    this.pbLoading = pbLoading;
    this.tbBar = tbBar;
    this.tvRoutes = tvRoutes;
    this.tvVehicles = tvVehicles;
    this.vRoutes = vRoutes;
    this.vVehicles = vVehicles;
  }

  @NonNull
  public static FragmentMyRoutesAndVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so this overload and the deprecated one inflate the
    // same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentMyRoutesAndVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_my_routes_and_vehicles. When attachToRoot is false, root only
    // provides layout parameters and the view is returned unattached.
    return ViewDataBinding.<FragmentMyRoutesAndVehiclesBinding>inflateInternal(inflater, R.layout.fragment_my_routes_and_vehicles, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyRoutesAndVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentMyRoutesAndVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view with no parent layout parameters.
    return ViewDataBinding.<FragmentMyRoutesAndVehiclesBinding>inflateInternal(inflater, R.layout.fragment_my_routes_and_vehicles, null, false, component);
  }

  public static FragmentMyRoutesAndVehiclesBinding bind(@NonNull View view) {
    // Used when the layout was inflated elsewhere, for example by the fragment's own inflater
    // call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentMyRoutesAndVehiclesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding the shared bind creates. The cast assumes the view came
    // from fragment_my_routes_and_vehicles.
    return (FragmentMyRoutesAndVehiclesBinding)bind(component, view, R.layout.fragment_my_routes_and_vehicles);
  }
}
