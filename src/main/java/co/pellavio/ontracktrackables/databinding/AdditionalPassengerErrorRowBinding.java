/*
 * Declares the binding for the additional_passenger_error_row layout. It exposes no views as
 * fields and holds one AdditionalPassengerError as its data. setError is abstract, so the subclass
 * flags the change and rebinds. The static inflate and bind overloads resolve the layout id and
 * the default component and return that subclass.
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
import co.pellavio.ontracktrackables.entities.AdditionalPassengerError;

public abstract class AdditionalPassengerErrorRowBinding extends ViewDataBinding {
  /**
   * Row data; getError returns this reference as is, and it may be null. It is written through the
   * subclass's setError.
   */
  @Bindable
  protected AdditionalPassengerError mError;

  protected AdditionalPassengerErrorRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setError(@Nullable AdditionalPassengerError error);

  @Nullable
  public AdditionalPassengerError getError() {
    return mError;
  }

  @NonNull
  public static AdditionalPassengerErrorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent; the overload that takes a component explicitly is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static AdditionalPassengerErrorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdditionalPassengerErrorRowBinding>inflateInternal(inflater, R.layout.additional_passenger_error_row, root, attachToRoot, component);
  }

  @NonNull
  public static AdditionalPassengerErrorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static AdditionalPassengerErrorRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row comes back unattached, and the caller
    // places it.
    return ViewDataBinding.<AdditionalPassengerErrorRowBinding>inflateInternal(inflater, R.layout.additional_passenger_error_row, null, false, component);
  }

  public static AdditionalPassengerErrorRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static AdditionalPassengerErrorRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from additional_passenger_error_row instead of inflating a new
    // one.
    return (AdditionalPassengerErrorRowBinding)bind(component, view, R.layout.additional_passenger_error_row);
  }
}
