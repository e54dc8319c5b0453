/*
 * Holds five view handles from fragment_incidents (the incidents list, a loading bar, the toolbar
 * and two text views) and the static factories that create or attach the binding. inflate builds a
 * new tree from the layout. bind wraps a tree that already exists. Both go through ViewDataBinding
 * with the default binding component unless one is passed.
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

import com.google.android.material.textview.MaterialTextView;

/**
 * Typed view holder for fragment_incidents. It has no bindable variables, only view references.
 */
public abstract class FragmentIncidentsBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvIncidents;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar tbBar;

  @NonNull
  public final MaterialTextView tvNoIncidents;

  @NonNull
  public final MaterialTextView tvSelectDate;

  /**
   * Called only by the generated subclass, which passes the views in this order; each handle is
   * final and fixed from then on.
   */
  protected FragmentIncidentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvIncidents, ProgressBar pbLoading, Toolbar tbBar, MaterialTextView tvNoIncidents,
      MaterialTextView tvSelectDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvIncidents = lvIncidents;
    this.pbLoading = pbLoading;
    this.tbBar = tbBar;
    this.tvNoIncidents = tvNoIncidents;
    this.tvSelectDate = tvSelectDate;
  }

  /**
   * attachToRoot has LayoutInflater's meaning: when true, the new tree is added to root.
   */
  @NonNull
  public static FragmentIncidentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentIncidentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_incidents and returns the binding created for its root.
    return ViewDataBinding.<FragmentIncidentsBinding>inflateInternal(inflater, R.layout.fragment_incidents, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIncidentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentIncidentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<FragmentIncidentsBinding>inflateInternal(inflater, R.layout.fragment_incidents, null, false, component);
  }

  /**
   * For a view tree that is already inflated; the default binding component is used.
   */
  public static FragmentIncidentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentIncidentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_incidents, because the result is cast to this
    // type.
    return (FragmentIncidentsBinding)bind(component, view, R.layout.fragment_incidents);
  }
}
