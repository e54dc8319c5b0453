/*
 * Static factories either inflate R.layout.street_report_row or bind a view already inflated from
 * it, and ViewDataBinding then builds and returns a concrete subclass that maps the views. The
 * incident type reaches the views only through that subclass. Its setIncidentType stores the
 * field, sets a dirty bit and requests a rebind, and executeBindings then reads the image and
 * description.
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
import co.pellavio.ontracktrackables.entities.IncidentType;

/**
 * Binding for R.layout.street_report_row: shows one incident type's image and description. No view
 * is exposed by name.
 */
public abstract class StreetReportRowBinding extends ViewDataBinding {
  /**
   * Null until setIncidentType runs. The subclass reads it only during a rebind pass, so a change
   * appears after the next pass and not at once.
   */
  @Bindable
  protected IncidentType mIncidentType;

  /**
   * The subclass passes 0 for _localFieldCount, so no observable fields are watched.
   */
  protected StreetReportRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setIncidentType(@Nullable IncidentType incidentType);

  @Nullable
  public IncidentType getIncidentType() {
    return mIncidentType;
  }

  @NonNull
  public static StreetReportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument overload, so both paths end in one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static StreetReportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StreetReportRowBinding>inflateInternal(inflater, R.layout.street_report_row, root, attachToRoot, component);
  }

  @NonNull
  public static StreetReportRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static StreetReportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StreetReportRowBinding>inflateInternal(inflater, R.layout.street_report_row, null, false, component);
  }

  public static StreetReportRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static StreetReportRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless the view is the root of an inflated street_report_row layout.
    return (StreetReportRowBinding)bind(component, view, R.layout.street_report_row);
  }
}
