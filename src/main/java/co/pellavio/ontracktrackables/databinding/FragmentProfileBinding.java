/*
 * Declares the profile screen's binding: seven view fields that the constructor sets once, two
 * bindable variables kept in protected fields, and static factories that inflate
 * R.layout.fragment_profile or wrap a view that is already inflated. The setters are abstract, so
 * the concrete subclass decides how a new user or organization reaches the views, while the
 * getters just return the stored fields.
 */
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.fragment_profile. It exposes the views the profile screen wires up and two
 * bindable variables, user and organization; the texts and the picture are filled from them.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final MaterialButton bChangePassword;

  @NonNull
  public final MaterialButton bMyEarnings;

  /**
   * A third-party round image view, typed here so callers can load the user's picture into it
   * directly.
   */
  @NonNull
  public final CircleImageView civUserImage;

  @NonNull
  public final ImageView ivEditImage;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar tbBar;

  /**
   * Null until the subclass's setUser stores a value; getUser returns it unchanged.
   */
  @Bindable
  protected User mUser;

  /**
   * Null until the subclass's setOrganization stores a value; getOrganization returns it
   * unchanged.
   */
  @Bindable
  protected Organization mOrganization;

  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablLayout, MaterialButton bChangePassword, MaterialButton bMyEarnings,
      CircleImageView civUserImage, ImageView ivEditImage, ProgressBar pbLoading, Toolbar tbBar) {
    // _localFieldCount tells the parent how many observable slots to reserve; the subclass chooses
    // the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.bChangePassword = bChangePassword;
    this.bMyEarnings = bMyEarnings;
    this.civUserImage = civUserImage;
    this.ivEditImage = ivEditImage;
    this.pbLoading = pbLoading;
    this.tbBar = tbBar;
  }

  /**
   * Takes null, so a caller can clear the user; what the views show then is up to the
   * implementation.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    // Returns the last stored user, or null if none was set.
    return mUser;
  }

  /**
   * Takes null as well; the implementing class handles how the change is bound.
   */
  public abstract void setOrganization(@Nullable Organization organization);

  @Nullable
  public Organization getOrganization() {
    // Returns the last stored organization, or null if none was set.
    return mOrganization;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding cast to this type; root only
    // lends layout params unless attachToRoot is true.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the root is not attached and gets no container layout params.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; the overload below casts the result, so the view must
    // be the root of fragment_profile.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_profile, because the result is cast to this
    // type.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
