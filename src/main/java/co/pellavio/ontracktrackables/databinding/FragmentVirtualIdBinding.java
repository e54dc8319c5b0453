package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.entities.User;

/**
 * Binding for R.layout.fragment_virtual_id: the user's card for one organization. The picture,
 * name, user id and organization name come from the user and organization variables; the QR code
 * is drawn into ivQr by the screen.
 */
public abstract class FragmentVirtualIdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar tbBar;

  @Bindable
  protected User mUser;

  @Bindable
  protected Organization mOrganization;

  protected FragmentVirtualIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQr, ProgressBar pbLoading, Toolbar tbBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQr = ivQr;
    this.pbLoading = pbLoading;
    this.tbBar = tbBar;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setOrganization(@Nullable Organization organization);

  @Nullable
  public Organization getOrganization() {
    return mOrganization;
  }

  @NonNull
  public static FragmentVirtualIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentVirtualIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualIdBinding>inflateInternal(inflater, R.layout.fragment_virtual_id, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVirtualIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentVirtualIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVirtualIdBinding>inflateInternal(inflater, R.layout.fragment_virtual_id, null, false, component);
  }

  public static FragmentVirtualIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentVirtualIdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_virtual_id layout, or the cast fails.
    return (FragmentVirtualIdBinding)bind(component, view, R.layout.fragment_virtual_id);
  }
}
