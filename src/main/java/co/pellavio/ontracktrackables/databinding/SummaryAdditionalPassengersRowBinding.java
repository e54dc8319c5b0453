/*
 * Creates or attaches a typed binding for the summary_additional_passengers_row layout. The
 * inflate and bind overloads that take no component pass DataBindingUtil's default component to
 * their deprecated twins. Those twins hand the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and return the result as this class. Apart from what ViewDataBinding keeps,
 * the class holds no state.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

/**
 * Binding for R.layout.summary_additional_passengers_row, the "additional passengers" header of
 * the route summary. It has no view fields and no layout variables.
 */
public abstract class SummaryAdditionalPassengersRowBinding extends ViewDataBinding {
  /**
   * Subclasses supply the number of observable local fields, and the three values go unchanged to
   * ViewDataBinding.
   */
  protected SummaryAdditionalPassengersRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SummaryAdditionalPassengersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static SummaryAdditionalPassengersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SummaryAdditionalPassengersRowBinding>inflateInternal(inflater, R.layout.summary_additional_passengers_row, root, attachToRoot, component);
  }

  @NonNull
  public static SummaryAdditionalPassengersRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static SummaryAdditionalPassengersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the layout_ attributes on the layout's root element are
    // ignored until the view is placed in a parent.
    return ViewDataBinding.<SummaryAdditionalPassengersRowBinding>inflateInternal(inflater, R.layout.summary_additional_passengers_row, null, false, component);
  }

  public static SummaryAdditionalPassengersRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static SummaryAdditionalPassengersRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding to build for this view, and the result is
    // cast to this type.
    return (SummaryAdditionalPassengersRowBinding)bind(component, view, R.layout.summary_additional_passengers_row);
  }
}
