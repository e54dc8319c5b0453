/*
 * Abstract base for announcement_row, built by the data-binding runtime with a concrete subclass
 * that implements setAnnouncement and the rebinding. Callers get an instance through inflate or
 * bind and then call setAnnouncement. getAnnouncement only returns the field the subclass last
 * stored.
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
import co.pellavio.ontracktrackables.entities.Announcement;

/**
 * Binding for announcement_row. Its one variable, announcement, fills the title, the message and
 * the time; it exposes no view fields.
 */
public abstract class AnnouncementRowBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and read during executeBindings; it stays null until an
   * announcement is set.
   */
  @Bindable
  protected Announcement mAnnouncement;

  protected AnnouncementRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and schedule a rebind; null is allowed and clears the text
   * views.
   */
  public abstract void setAnnouncement(@Nullable Announcement announcement);

  @Nullable
  public Announcement getAnnouncement() {
    return mAnnouncement;
  }

  @NonNull
  public static AnnouncementRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so most callers never pass one.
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
    // This form passes a null parent and attachToRoot false, so the caller must attach the
    // returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnnouncementRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id is fixed, matching the four-argument form.
    return ViewDataBinding.<AnnouncementRowBinding>inflateInternal(inflater, R.layout.announcement_row, null, false, component);
  }

  /**
   * Expects a view inflated from announcement_row.
   */
  public static AnnouncementRowBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate shortcuts.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnnouncementRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding to build for this view.
    return (AnnouncementRowBinding)bind(component, view, R.layout.announcement_row);
  }
}
