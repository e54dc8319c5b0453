/*
 * Holds typed references to the views of the fragment_ccu_search layout: app bar, a keyword field
 * inside its TextInputLayout, a list of people, a loading spinner and a toolbar. Static factories
 * inflate that layout or bind to an already inflated root through ViewDataBinding. The shorter
 * overloads forward with DataBindingUtil's default component, and every path uses the
 * fragment_ccu_search layout id.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentCcuSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final TextInputEditText etKeyword;

  @NonNull
  public final ListView lvPeople;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar tbBar;

  @NonNull
  public final TextInputLayout tilKeyword;

  /**
   * Each view reference is final and assigned once; _localFieldCount goes to ViewDataBinding to
   * size its tracking of observed fields.
   */
  protected FragmentCcuSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablLayout, TextInputEditText etKeyword, ListView lvPeople,
      ProgressBar pbLoading, Toolbar tbBar, TextInputLayout tilKeyword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.etKeyword = etKeyword;
    this.lvPeople = lvPeople;
    this.pbLoading = pbLoading;
    this.tbBar = tbBar;
    this.tilKeyword = tilKeyword;
  }

  @NonNull
  public static FragmentCcuSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCcuSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCcuSearchBinding>inflateInternal(inflater, R.layout.fragment_ccu_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCcuSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCcuSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentCcuSearchBinding>inflateInternal(inflater, R.layout.fragment_ccu_search, null, false, component);
  }

  @NonNull
  public static FragmentCcuSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCcuSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated fragment_ccu_search layout, because the binding
    // is built for that layout id and cast to this type.
    return (FragmentCcuSearchBinding)bind(component, view, R.layout.fragment_ccu_search);
  }
}
