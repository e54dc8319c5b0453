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
 * Binding for announcement_row. It has no variables and no view fields, so it only
 * inflates or wraps the layout.
 */
public abstract class AnnouncementRowBinding extends ViewDataBinding {
  /**
   * The local field count is passed straight through, and this class declares no observable fields
   * of its own.
   */
  protected AnnouncementRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AnnouncementRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this class cannot be used to inflate any other layout.
    return ViewDataBinding.<AnnouncementRowBinding>inflateInternal(inflater, R.layout.announcement_row, root, attachToRoot, component);
  }

  @NonNull
  public static AnnouncementRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnnouncementRowBinding>inflateInternal(inflater, R.layout.announcement_row, null, false, component);
  }

  /**
   * Expects a view inflated from announcement_row.
   */
  public static AnnouncementRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnnouncementRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AnnouncementRowBinding)bind(component, view, R.layout.announcement_row);
  }
}
