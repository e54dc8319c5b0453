/*
 * Gives typed access to the get_off_must_get_off_row layout through the data binding library. Each
 * overload without a component passes DataBindingUtil's default component to its deprecated
 * counterpart. The inflate counterparts call inflateInternal with
 * R.layout.get_off_must_get_off_row, and bind does the same lookup for a view that is already
 * inflated.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

/**
 * Declares no views or variables, so callers use only the root view returned by getRoot.
 */
public abstract class GetOffMustGetOffRowBinding extends ViewDataBinding {
  protected GetOffMustGetOffRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static GetOffMustGetOffRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GetOffMustGetOffRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return ViewDataBinding.<GetOffMustGetOffRowBinding>inflateInternal(inflater, R.layout.get_off_must_get_off_row, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  public static GetOffMustGetOffRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GetOffMustGetOffRowBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    return ViewDataBinding.<GetOffMustGetOffRowBinding>inflateInternal(inflater, R.layout.get_off_must_get_off_row, null, false, bindingComponent);
  }

  public static GetOffMustGetOffRowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GetOffMustGetOffRowBinding bind(View view, Object bindingComponent) {
    // The layout id passed here decides which binding class is built, so the cast only holds for
    // views inflated from get_off_must_get_off_row.
    return (GetOffMustGetOffRowBinding)bind(bindingComponent, view, R.layout.get_off_must_get_off_row);
  }
}
