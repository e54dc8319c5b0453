/*
 * Gives typed access to the fix_attendance_did_board layout; since that layout exposes neither
 * views nor variables, the class offers nothing beyond creating or attaching a binding.
 * Component-free overloads take DataBindingUtil's default component and delegate to the deprecated
 * overloads, which pass the layout id into the base class helpers.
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

public abstract class FixAttendanceDidBoardBinding extends ViewDataBinding {
  protected FixAttendanceDidBoardBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the base-class arguments are needed here, as no views are captured.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FixAttendanceDidBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FixAttendanceDidBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FixAttendanceDidBoardBinding>inflateInternal(inflater, R.layout.fix_attendance_did_board, root, attachToRoot, component);
  }

  @NonNull
  public static FixAttendanceDidBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FixAttendanceDidBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the inflated root is returned free for the caller to place.
    return ViewDataBinding.<FixAttendanceDidBoardBinding>inflateInternal(inflater, R.layout.fix_attendance_did_board, null, false, component);
  }

  public static FixAttendanceDidBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FixAttendanceDidBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only when view is the root of a fix_attendance_did_board tree, as the result is cast
    // to this type.
    return (FixAttendanceDidBoardBinding)bind(component, view, R.layout.fix_attendance_did_board);
  }
}
