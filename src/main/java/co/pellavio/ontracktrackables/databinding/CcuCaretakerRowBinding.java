/*
 * Typed handle for the ccu_caretaker_row layout, holding one GetCcuInfoResponse.Caretaker. Unlike
 * caretaker_row it exposes no view fields, so callers reach its views only through the binding's
 * root. The inflate and bind overloads resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.ccu_caretaker_row, and the shorter forms supply DataBindingUtil's default component.
 * setCaretaker is abstract, and its implementation stores the value and schedules a rebind.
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
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;

public abstract class CcuCaretakerRowBinding extends ViewDataBinding {
  /**
   * Value behind getCaretaker; null until a caretaker is set.
   */
  @Bindable
  protected GetCcuInfoResponse.Caretaker mCaretaker;

  /**
   * Takes no view arguments because this class keeps no view references.
   */
  protected CcuCaretakerRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the value and request a rebind; storing it alone would not refresh
   * the row.
   */
  public abstract void setCaretaker(@Nullable GetCcuInfoResponse.Caretaker caretaker);

  @Nullable
  public GetCcuInfoResponse.Caretaker getCaretaker() {
    return mCaretaker;
  }

  @NonNull
  public static CcuCaretakerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static CcuCaretakerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths meet here with the fixed layout id.
    return ViewDataBinding.<CcuCaretakerRowBinding>inflateInternal(inflater, R.layout.ccu_caretaker_row, root, attachToRoot, component);
  }

  @NonNull
  public static CcuCaretakerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static CcuCaretakerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root view has no container layout params.
    return ViewDataBinding.<CcuCaretakerRowBinding>inflateInternal(inflater, R.layout.ccu_caretaker_row, null, false, component);
  }

  @NonNull
  public static CcuCaretakerRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static CcuCaretakerRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be the root of a ccu_caretaker_row layout.
    return (CcuCaretakerRowBinding)bind(component, view, R.layout.ccu_caretaker_row);
  }
}
