/*
 * Abstract binding for the must-board attendance row. Callers either inflate the layout through
 * one of the inflate overloads or wrap an existing view with bind. Overloads without a component
 * look up DataBindingUtil's default component and delegate to the deprecated ones, and those ask
 * the data binding library to inflate or bind R.layout.attendance_must_board_row and return the
 * generated subclass.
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
 * Binding for attendance_must_board_row. It has no variables and no view fields, so it only
 * inflates or wraps the layout.
 */
public abstract class AttendanceMustBoardRowBinding extends ViewDataBinding {
  /**
   * Forwards the local field count unchanged; the subclass supplies 0 because it observes nothing.
   */
  protected AttendanceMustBoardRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AttendanceMustBoardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters and the row is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttendanceMustBoardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AttendanceMustBoardRowBinding>inflateInternal(inflater, R.layout.attendance_must_board_row, root, attachToRoot, component);
  }

  @NonNull
  public static AttendanceMustBoardRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttendanceMustBoardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so no parent layout parameters apply.
    return ViewDataBinding.<AttendanceMustBoardRowBinding>inflateInternal(inflater, R.layout.attendance_must_board_row, null, false, component);
  }

  /**
   * Expects a view inflated from attendance_must_board_row.
   */
  public static AttendanceMustBoardRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttendanceMustBoardRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library picks the binding class from the layout id; a view from another layout makes
    // this cast fail.
    return (AttendanceMustBoardRowBinding)bind(component, view, R.layout.attendance_must_board_row);
  }
}
