package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

/**
 * Binding for R.layout.fragment_street_reports: a toolbar and the grid of street report types. It
 * declares no variables.
 */
public abstract class FragmentStreetReportsBinding extends ViewDataBinding {
  @NonNull
  public final GridView gvStreetReports;

  @NonNull
  public final Toolbar tbBar;

  protected FragmentStreetReportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gvStreetReports, Toolbar tbBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvStreetReports = gvStreetReports;
    this.tbBar = tbBar;
  }

  /**
   * root only supplies layout params unless attachToRoot is true, in which case the inflated view
   * is also added to it.
   */
  @NonNull
  public static FragmentStreetReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentStreetReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStreetReportsBinding>inflateInternal(inflater, R.layout.fragment_street_reports, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStreetReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentStreetReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<FragmentStreetReportsBinding>inflateInternal(inflater, R.layout.fragment_street_reports, null, false, component);
  }

  public static FragmentStreetReportsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentStreetReportsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_street_reports layout, or the cast fails.
    return (FragmentStreetReportsBinding)bind(component, view, R.layout.fragment_street_reports);
  }
}
