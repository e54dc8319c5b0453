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
 * Binding for R.layout.attendance_actions_row. It declares no variables and only exposes the two
 * action buttons shown at the end of the attendance list.
 */
public abstract class AttendanceActionsRowBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bSomethingIsWrong;

  @NonNull
  public final MaterialButton bStartRoute;

  /**
   * Parameter order is by field name, not by layout slot. The subclass passes slot 2 as
   * bSomethingIsWrong and slot 1 as bStartRoute to match it.
   */
  protected AttendanceActionsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton bSomethingIsWrong, MaterialButton bStartRoute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bSomethingIsWrong = bSomethingIsWrong;
    this.bStartRoute = bStartRoute;
  }

  @NonNull
  public static AttendanceActionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static AttendanceActionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AttendanceActionsRowBinding>inflateInternal(inflater, R.layout.attendance_actions_row, root, attachToRoot, component);
  }

  @NonNull
  public static AttendanceActionsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static AttendanceActionsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AttendanceActionsRowBinding>inflateInternal(inflater, R.layout.attendance_actions_row, null, false, component);
  }

  public static AttendanceActionsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static AttendanceActionsRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.attendance_actions_row, or the cast does not hold.
    return (AttendanceActionsRowBinding)bind(component, view, R.layout.attendance_actions_row);
  }
}
