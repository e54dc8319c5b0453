/*
 * Declares typed handles for the fragment_home views, a bindable user, and the static ways to get
 * a binding. inflate builds the view tree from the layout and returns its binding; bind works on a
 * tree that already exists. The non-deprecated overloads pass the default binding component to the
 * deprecated ones, which go through ViewDataBinding. A concrete subclass supplies setUser and the
 * rebinding, while this class only holds mUser and returns it.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.User;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for R.layout.fragment_home: the start button, the menu tiles, the version label and the
 * bindable user whose name is shown in the header.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Each view handle is set once by the constructor and never reassigned for the life of the
   * binding.
   */
  @NonNull
  public final MaterialButton bStartRoutes;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlAnnouncements;

  @NonNull
  public final RelativeLayout rlCcu;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlMyRoutes;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final RelativeLayout rlTraining;

  @NonNull
  public final RelativeLayout rlVirtualId;

  @NonNull
  public final MaterialTextView tvUserName;

  @NonNull
  public final MaterialTextView tvVersion;

  /**
   * Set by the subclass's setUser; getUser returns the last value set, null included, without
   * waiting for a rebind.
   */
  @Bindable
  protected User mUser;

  /**
   * Called only by the concrete binding, which passes the views in this order; _localFieldCount is
   * the number of observable fields that subclass watches.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton bStartRoutes, ProgressBar pbLoading, RelativeLayout rlAnnouncements,
      RelativeLayout rlCcu, RelativeLayout rlHelp, RelativeLayout rlLogout,
      RelativeLayout rlMyRoutes, RelativeLayout rlProfile, RelativeLayout rlTraining,
      RelativeLayout rlVirtualId, MaterialTextView tvUserName, MaterialTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bStartRoutes = bStartRoutes;
    this.pbLoading = pbLoading;
    this.rlAnnouncements = rlAnnouncements;
    this.rlCcu = rlCcu;
    this.rlHelp = rlHelp;
    this.rlLogout = rlLogout;
    this.rlMyRoutes = rlMyRoutes;
    this.rlProfile = rlProfile;
    this.rlTraining = rlTraining;
    this.rlVirtualId = rlVirtualId;
    this.tvUserName = tvUserName;
    this.tvVersion = tvVersion;
  }

  /**
   * Implementations store the user and schedule a rebind, so the header text changes only after
   * that rebind runs.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * attachToRoot has LayoutInflater's meaning: when true, the new tree is added to root.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_home and returns the binding created for its root.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // parent itself.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * For a view tree that is already inflated, for example one a fragment got by other means.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_home, because the result is cast to this
    // type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
