/*
 * Factories inflate R.layout.summary_actions_row or bind an existing view through ViewDataBinding,
 * which builds the concrete subclass. That subclass finds the button by R.id.b_done, takes it from
 * slot 1 of the mapped views and hands it to this constructor. The layout has no variables, so
 * there is no setter, and a rebind only clears the pending flag. The binding sets no listener on
 * bDone, so anything the button does is attached by the caller through this field.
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

import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.summary_actions_row. Only the Done button is exposed by name.
 */
public abstract class SummaryActionsRowBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view found by R.id.b_done.
   */
  @NonNull
  public final MaterialButton bDone;

  protected SummaryActionsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton bDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bDone = bDone;
  }

  @NonNull
  public static SummaryActionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static SummaryActionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SummaryActionsRowBinding>inflateInternal(inflater, R.layout.summary_actions_row, root, attachToRoot, component);
  }

  @NonNull
  public static SummaryActionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static SummaryActionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SummaryActionsRowBinding>inflateInternal(inflater, R.layout.summary_actions_row, null, false, component);
  }

  public static SummaryActionsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static SummaryActionsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless the view is the root of an inflated summary_actions_row layout.
    return (SummaryActionsRowBinding)bind(component, view, R.layout.summary_actions_row);
  }
}
