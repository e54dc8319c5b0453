/*
 * Static factories inflate R.layout.summary_additional_passenger_row or bind an existing view, and
 * ViewDataBinding returns a concrete subclass holding the photo and name views. Callers must then
 * call setAdditionalPassenger. The subclass stores the value, marks it dirty and requests a
 * rebind, and executeBindings later copies the full name and image into the views. Until that pass
 * runs, getAdditionalPassenger already returns the new value while the views still show the old
 * one.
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
import co.pellavio.ontracktrackables.entities.AdditionalPassenger;

/**
 * Binding for R.layout.summary_additional_passenger_row: shows one additional passenger's photo
 * and name. No view is exposed by name.
 */
public abstract class SummaryAdditionalPassengerRowBinding extends ViewDataBinding {
  /**
   * Null until setAdditionalPassenger runs. Setting it directly skips the dirty bit, so the views
   * would not refresh.
   */
  @Bindable
  protected AdditionalPassenger mAdditionalPassenger;

  protected SummaryAdditionalPassengerRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * In the subclass, this sets dirty bit 0x1, notifies variable id 2 and requests a rebind.
   * Passing null clears the name on the next pass.
   */
  public abstract void setAdditionalPassenger(@Nullable AdditionalPassenger additionalPassenger);

  @Nullable
  public AdditionalPassenger getAdditionalPassenger() {
    return mAdditionalPassenger;
  }

  @NonNull
  public static SummaryAdditionalPassengerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root supplies layout params, and attachToRoot decides
    // whether the row is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static SummaryAdditionalPassengerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SummaryAdditionalPassengerRowBinding>inflateInternal(inflater, R.layout.summary_additional_passenger_row, root, attachToRoot, component);
  }

  @NonNull
  public static SummaryAdditionalPassengerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static SummaryAdditionalPassengerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SummaryAdditionalPassengerRowBinding>inflateInternal(inflater, R.layout.summary_additional_passenger_row, null, false, component);
  }

  public static SummaryAdditionalPassengerRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static SummaryAdditionalPassengerRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless the view is the root of an inflated summary_additional_passenger_row
    // layout.
    return (SummaryAdditionalPassengerRowBinding)bind(component, view, R.layout.summary_additional_passenger_row);
  }
}
