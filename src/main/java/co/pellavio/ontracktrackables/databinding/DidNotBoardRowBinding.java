/*
 * Wraps the did_not_board_row layout, which exposes no views and no variables, so the type only
 * supplies ways to create or attach a binding. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated ones, which hand the layout id
 * to the base class.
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

public abstract class DidNotBoardRowBinding extends ViewDataBinding {
  /**
   * No view arguments are taken; the field count simply passes through to the base class.
   */
  protected DidNotBoardRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DidNotBoardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DidNotBoardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DidNotBoardRowBinding>inflateInternal(inflater, R.layout.did_not_board_row, root, attachToRoot, component);
  }

  @NonNull
  public static DidNotBoardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DidNotBoardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach, so the row comes back with no parent and no inherited layout
    // parameters.
    return ViewDataBinding.<DidNotBoardRowBinding>inflateInternal(inflater, R.layout.did_not_board_row, null, false, component);
  }

  public static DidNotBoardRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DidNotBoardRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a did_not_board_row tree.
    return (DidNotBoardRowBinding)bind(component, view, R.layout.did_not_board_row);
  }
}
