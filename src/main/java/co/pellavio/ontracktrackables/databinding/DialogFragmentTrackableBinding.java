/*
 * Keeps typed references to views of the dialog_fragment_trackable layout and to the six data
 * objects it binds, and offers static factories that inflate that layout or attach to an inflated
 * one. A caller gets an instance from inflate or bind, reads views through the public final
 * fields, and pushes data through the abstract setters, whose storage and refresh behaviour belong
 * to the concrete subclass. Each getter only returns its protected field, so it yields null until
 * a setter implementation has assigned that field.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Novelty;
import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.entities.Person;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.SecondaryCaretaker;
import co.pellavio.ontracktrackables.entities.Trackable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DialogFragmentTrackableBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it always refers to the view
   * passed in at construction.
   */
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final MaterialButton bOverrideNovelty;

  @NonNull
  public final MaterialButton bSendComment;

  @NonNull
  public final CircleImageView civTrackableImage;

  @NonNull
  public final TextInputEditText etComment;

  @NonNull
  public final ImageView ivRisk;

  @NonNull
  public final LinearLayout llCaretakers;

  @NonNull
  public final LinearLayout llNoveltyCaretakers;

  @NonNull
  public final LinearLayout llOverrideNovelty;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlTrackableImage;

  @NonNull
  public final Toolbar tbBar;

  @NonNull
  public final TextView tvNovelty;

  @Bindable
  protected Trackable mTrackable;

  @Bindable
  protected Organization mOrganization;

  @Bindable
  protected Person mPerson;

  @Bindable
  protected SecondaryCaretaker mSecondaryCaretaker;

  @Bindable
  protected Novelty.NoveltyPerson mNoveltyPerson;

  @Bindable
  protected Route.RouteType mRouteType;

  /**
   * _localFieldCount goes to the base constructor, which sizes its table of observed fields from
   * it; the views follow in the same order as the fields.
   */
  protected DialogFragmentTrackableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout ablLayout, MaterialButton bOverrideNovelty,
      MaterialButton bSendComment, CircleImageView civTrackableImage, TextInputEditText etComment,
      ImageView ivRisk, LinearLayout llCaretakers, LinearLayout llNoveltyCaretakers,
      LinearLayout llOverrideNovelty, ProgressBar pbLoading, RelativeLayout rlImage,
      RelativeLayout rlTrackableImage, Toolbar tbBar, TextView tvNovelty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.bOverrideNovelty = bOverrideNovelty;
    this.bSendComment = bSendComment;
    this.civTrackableImage = civTrackableImage;
    this.etComment = etComment;
    this.ivRisk = ivRisk;
    this.llCaretakers = llCaretakers;
    this.llNoveltyCaretakers = llNoveltyCaretakers;
    this.llOverrideNovelty = llOverrideNovelty;
    this.pbLoading = pbLoading;
    this.rlImage = rlImage;
    this.rlTrackableImage = rlTrackableImage;
    this.tbBar = tbBar;
    this.tvNovelty = tvNovelty;
  }

  /**
   * Abstract, like the other five setters, so how the value is kept and when views refresh is
   * decided by the implementing subclass.
   */
  public abstract void setTrackable(@Nullable Trackable trackable);

  /**
   * Reads the field directly, so it neither triggers nor waits for a rebind.
   */
  @Nullable
  public Trackable getTrackable() {
    return mTrackable;
  }

  public abstract void setOrganization(@Nullable Organization organization);

  @Nullable
  public Organization getOrganization() {
    return mOrganization;
  }

  public abstract void setPerson(@Nullable Person person);

  @Nullable
  public Person getPerson() {
    return mPerson;
  }

  public abstract void setSecondaryCaretaker(@Nullable SecondaryCaretaker secondaryCaretaker);

  @Nullable
  public SecondaryCaretaker getSecondaryCaretaker() {
    return mSecondaryCaretaker;
  }

  public abstract void setNoveltyPerson(@Nullable Novelty.NoveltyPerson noveltyPerson);

  @Nullable
  public Novelty.NoveltyPerson getNoveltyPerson() {
    return mNoveltyPerson;
  }

  public abstract void setRouteType(@Nullable Route.RouteType routeType);

  @Nullable
  public Route.RouteType getRouteType() {
    return mRouteType;
  }

  /**
   * Fills in DataBindingUtil's default component, which stays null unless the app set one, then
   * forwards to the four-argument form.
   */
  @NonNull
  public static DialogFragmentTrackableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentTrackableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id through DataBindingUtil; when root is
    // null the tree comes back unattached whatever attachToRoot says.
    return ViewDataBinding.<DialogFragmentTrackableBinding>inflateInternal(inflater, R.layout.dialog_fragment_trackable, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentTrackableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentTrackableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root view has no parent and
    // the caller must add it to a container.
    return ViewDataBinding.<DialogFragmentTrackableBinding>inflateInternal(inflater, R.layout.dialog_fragment_trackable, null, false, component);
  }

  public static DialogFragmentTrackableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentTrackableBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id on view; the cast assumes view
    // is the root of a dialog_fragment_trackable tree.
    return (DialogFragmentTrackableBinding)bind(component, view, R.layout.dialog_fragment_trackable);
  }
}
