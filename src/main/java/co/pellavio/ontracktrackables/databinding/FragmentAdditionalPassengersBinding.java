/*
 * Exposes the views of the additional passengers layout as typed, non-null final fields: an app
 * bar, a toolbar and four LinearLayout sections. A concrete subclass locates these views and
 * passes them to the protected constructor. Callers get an instance through the static inflate
 * overloads, or through bind for a view already inflated from fragment_additional_passengers. The
 * plain overloads route through the default binding component, and the deprecated ones accept a
 * component explicitly.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentAdditionalPassengersBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final LinearLayout llAllPassengers;

  @NonNull
  public final LinearLayout llExternalPassenger;

  @NonNull
  public final LinearLayout llNfc;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final Toolbar tbBar;

  /**
   * _localFieldCount counts observable fields the subclass tracks;
   * FragmentAdditionalPassengersBindingImpl passes 0.
   */
  protected FragmentAdditionalPassengersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout ablLayout, LinearLayout llAllPassengers,
      LinearLayout llExternalPassenger, LinearLayout llNfc, LinearLayout llScan,
      Toolbar tbBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.llAllPassengers = llAllPassengers;
    this.llExternalPassenger = llExternalPassenger;
    this.llNfc = llNfc;
    this.llScan = llScan;
    this.tbBar = tbBar;
  }

  /**
   * With attachToRoot true the inflated view is added to root; a null root gives no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentAdditionalPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdditionalPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdditionalPassengersBinding>inflateInternal(inflater, R.layout.fragment_additional_passengers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdditionalPassengersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the binding's root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdditionalPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAdditionalPassengersBinding>inflateInternal(inflater, R.layout.fragment_additional_passengers, null, false, component);
  }

  /**
   * The cast in the overload below only holds when the view was inflated from
   * fragment_additional_passengers.
   */
  @NonNull
  public static FragmentAdditionalPassengersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdditionalPassengersBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAdditionalPassengersBinding)bind(component, view, R.layout.fragment_additional_passengers);
  }
}
