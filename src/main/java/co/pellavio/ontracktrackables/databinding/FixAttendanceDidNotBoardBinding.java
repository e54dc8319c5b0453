/*
 * Binding type for the fix_attendance_did_not_board layout, which has no exposed views and no
 * variables, so it holds no fields and only offers creation. The inflate and bind forms without a
 * component supply DataBindingUtil's default component and hand off to deprecated overloads that
 * call the base helpers with this layout id.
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

public abstract class FixAttendanceDidNotBoardBinding extends ViewDataBinding {
  protected FixAttendanceDidNotBoardBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Passes everything through; no views are captured.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FixAttendanceDidNotBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only matters when root is not null; otherwise the new tree comes back without a
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FixAttendanceDidNotBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FixAttendanceDidNotBoardBinding>inflateInternal(inflater, R.layout.fix_attendance_did_not_board, root, attachToRoot, component);
  }

  @NonNull
  public static FixAttendanceDidNotBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FixAttendanceDidNotBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FixAttendanceDidNotBoardBinding>inflateInternal(inflater, R.layout.fix_attendance_did_not_board, null, false, component);
  }

  public static FixAttendanceDidNotBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FixAttendanceDidNotBoardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to be the root of a fix_attendance_did_not_board tree.
    return (FixAttendanceDidNotBoardBinding)bind(component, view, R.layout.fix_attendance_did_not_board);
  }
}
