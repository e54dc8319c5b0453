package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

/**
 * Binding for R.layout.fragment_select_organization: a toolbar and the list of organizations. It
 * declares no variables.
 */
public abstract class FragmentSelectOrganizationBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvOrganizations;

  @NonNull
  public final Toolbar tbBar;

  protected FragmentSelectOrganizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvOrganizations, Toolbar tbBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvOrganizations = lvOrganizations;
    this.tbBar = tbBar;
  }

  /**
   * root only supplies layout params unless attachToRoot is true, in which case the inflated view
   * is also added to it.
   */
  @NonNull
  public static FragmentSelectOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentSelectOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectOrganizationBinding>inflateInternal(inflater, R.layout.fragment_select_organization, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentSelectOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<FragmentSelectOrganizationBinding>inflateInternal(inflater, R.layout.fragment_select_organization, null, false, component);
  }

  public static FragmentSelectOrganizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentSelectOrganizationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_select_organization layout, or the cast fails.
    return (FragmentSelectOrganizationBinding)bind(component, view, R.layout.fragment_select_organization);
  }
}
