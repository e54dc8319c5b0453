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
 * Binding for R.layout.get_off_actions_row, the footer row of the get-off list with its done
 * button. It declares no variables.
 */
public abstract class GetOffActionsRowBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bDone;

  protected GetOffActionsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton bDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bDone = bDone;
  }

  /**
   * root only supplies layout params unless attachToRoot is true, in which case the inflated view
   * is also added to it.
   */
  @NonNull
  public static GetOffActionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static GetOffActionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GetOffActionsRowBinding>inflateInternal(inflater, R.layout.get_off_actions_row, root, attachToRoot, component);
  }

  @NonNull
  public static GetOffActionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static GetOffActionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<GetOffActionsRowBinding>inflateInternal(inflater, R.layout.get_off_actions_row, null, false, component);
  }

  public static GetOffActionsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static GetOffActionsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated get_off_actions_row layout, or the cast fails.
    return (GetOffActionsRowBinding)bind(component, view, R.layout.get_off_actions_row);
  }
}
