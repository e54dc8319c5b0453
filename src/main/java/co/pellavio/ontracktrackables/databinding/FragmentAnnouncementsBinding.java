/*
 * Holds typed references to the views of the fragment_announcements layout: app bar, announcement
 * list, loading spinner, toolbar and an empty-state text. Static factories either inflate that
 * layout or bind to a view that is already inflated. Every factory ends in ViewDataBinding's
 * inflateInternal or bind with the same layout id, so callers get a concrete subclass instance.
 * The shorter overloads only fill in DataBindingUtil's default component.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentAnnouncementsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final ListView lvAnnouncements;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar tbBar;

  @NonNull
  public final MaterialTextView tvNoAnnouncements;

  /**
   * Each view reference is final and set once here; _localFieldCount goes to ViewDataBinding,
   * which uses it to size its tracking of observed fields.
   */
  protected FragmentAnnouncementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablLayout, ListView lvAnnouncements, ProgressBar pbLoading, Toolbar tbBar,
      MaterialTextView tvNoAnnouncements) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.lvAnnouncements = lvAnnouncements;
    this.pbLoading = pbLoading;
    this.tbBar = tbBar;
    this.tvNoAnnouncements = tvNoAnnouncements;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters and the caller adds the view itself.
   */
  @NonNull
  public static FragmentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAnnouncementsBinding>inflateInternal(inflater, R.layout.fragment_announcements, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no layout parameters from a container until it is
    // added somewhere.
    return ViewDataBinding.<FragmentAnnouncementsBinding>inflateInternal(inflater, R.layout.fragment_announcements, null, false, component);
  }

  @NonNull
  public static FragmentAnnouncementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAnnouncementsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated fragment_announcements layout, because the
    // binding is built for that layout id and cast to this type.
    return (FragmentAnnouncementsBinding)bind(component, view, R.layout.fragment_announcements);
  }
}
