/*
 * Holds typed references to the routes layout's views: the show-more button, search field, route
 * list, loading bar, toolbar and clock, set once by the protected constructor. The static inflate
 * and bind methods inflate R.layout.fragment_routes or attach to a view already made from it, and
 * return it as this type.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentRoutesBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bShowMoreRoutes;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ListView lvRoutes;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar tbBar;

  @NonNull
  public final TextClock tcCurrentTime;

  /**
   * Views arrive in alphabetical field order, which a subclass must match position by position.
   */
  protected FragmentRoutesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton bShowMoreRoutes, TextInputEditText etSearch, ListView lvRoutes,
      ProgressBar pbLoading, Toolbar tbBar, TextClock tcCurrentTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bShowMoreRoutes = bShowMoreRoutes;
    this.etSearch = etSearch;
    this.lvRoutes = lvRoutes;
    this.pbLoading = pbLoading;
    this.tbBar = tbBar;
    this.tcCurrentTime = tcCurrentTime;
  }

  @NonNull
  public static FragmentRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Falls back to the default component; with attachToParent false the parent only supplies
    // layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentRoutesBinding>inflateInternal(inflater, R.layout.fragment_routes, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentRoutesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoutesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the returned root to a container itself.
    return ViewDataBinding.<FragmentRoutesBinding>inflateInternal(inflater, R.layout.fragment_routes, null, false, component);
  }

  @NonNull
  public static FragmentRoutesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRoutesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_routes; the result is cast to this type.
    return (FragmentRoutesBinding)bind(component, view, R.layout.fragment_routes);
  }
}
