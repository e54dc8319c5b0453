/*
 * Declares the typed handle for the people screen: five view fields that the constructor sets
 * once, and static factories that inflate R.layout.fragment_people or wrap a view that is already
 * inflated. Each non-deprecated factory forwards to a deprecated overload with DataBindingUtil's
 * default component.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Typed view holder for fragment_people. It has no bindable variables, only view references.
 */
public abstract class FragmentPeopleBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bSearch;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ListView lvPeople;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * The subclass sets this toolbar's background from training mode on every pass after
   * invalidateAll, so a background set elsewhere can be overwritten.
   */
  @NonNull
  public final Toolbar tbBar;

  protected FragmentPeopleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton bSearch, TextInputEditText etSearch, ListView lvPeople, ProgressBar pbLoading,
      Toolbar tbBar) {
    // The subclass passes 0 here because this layout registers no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bSearch = bSearch;
    this.etSearch = etSearch;
    this.lvPeople = lvPeople;
    this.pbLoading = pbLoading;
    this.tbBar = tbBar;
  }

  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // also added to it.
    return ViewDataBinding.<FragmentPeopleBinding>inflateInternal(inflater, R.layout.fragment_people, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the view gets no container layout params.
    return ViewDataBinding.<FragmentPeopleBinding>inflateInternal(inflater, R.layout.fragment_people, null, false, component);
  }

  public static FragmentPeopleBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating; the overload below casts the result, so the
    // view must come from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentPeopleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_people, because the result is cast to this
    // type.
    return (FragmentPeopleBinding)bind(component, view, R.layout.fragment_people);
  }
}
