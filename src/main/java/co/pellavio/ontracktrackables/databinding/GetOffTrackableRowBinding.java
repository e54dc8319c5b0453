/*
 * Exposes the views and the two bindable variables of the get_off_trackable_row layout. The view
 * fields come in pairs, one plain and one with a Disabled suffix, matching rlCardEnabled and
 * rlCardDisabled. Each pair gets its own image, risk icon, novelty label, confirm text and cancel
 * area. The Trackable and Route.RouteType values live in protected fields that subclasses fill
 * through the abstract setters, while the getters only read those fields. The static inflate and
 * bind overloads resolve to R.layout.get_off_trackable_row, using DataBindingUtil's default
 * component when none is given.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.Trackable;

import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class GetOffTrackableRowBinding extends ViewDataBinding {
  /**
   * Each view reference is non-null and set once in the constructor; which element it is comes
   * from the subclass's mapping of the inflated layout.
   */
  @NonNull
  public final CircleImageView civTrackableImage;

  @NonNull
  public final CircleImageView civTrackableImageDisabled;

  @NonNull
  public final ImageView ivRisk;

  @NonNull
  public final ImageView ivRiskDisabled;

  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlCancelDisabled;

  @NonNull
  public final RelativeLayout rlCardDisabled;

  @NonNull
  public final RelativeLayout rlCardEnabled;

  @NonNull
  public final RelativeLayout rlTrackableImage;

  @NonNull
  public final RelativeLayout rlTrackableImageDisabled;

  @NonNull
  public final MaterialTextView tvConfirm;

  @NonNull
  public final MaterialTextView tvConfirmDisabled;

  @NonNull
  public final TextView tvNovelty;

  @NonNull
  public final TextView tvNoveltyDisabled;

  /**
   * Holds the last value passed to setTrackable, and bindings read it on the next pass, so
   * assigning the field directly would skip the dirty-flag update and no view would refresh.
   */
  @Bindable
  protected Trackable mTrackable;

  /**
   * Read by the route-type part of the binding pass; as with mTrackable, changes must go through
   * setRouteType to reach the views.
   */
  @Bindable
  protected Route.RouteType mRouteType;

  /**
   * The view parameters must arrive in exactly this order from the subclass. Several neighbours
   * share a type, such as the six RelativeLayouts, so swapping two would still compile but wire
   * the wrong view.
   */
  protected GetOffTrackableRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civTrackableImage, CircleImageView civTrackableImageDisabled,
      ImageView ivRisk, ImageView ivRiskDisabled, LinearLayout llInformation,
      RelativeLayout rlCancel, RelativeLayout rlCancelDisabled, RelativeLayout rlCardDisabled,
      RelativeLayout rlCardEnabled, RelativeLayout rlTrackableImage,
      RelativeLayout rlTrackableImageDisabled, MaterialTextView tvConfirm,
      MaterialTextView tvConfirmDisabled, TextView tvNovelty, TextView tvNoveltyDisabled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civTrackableImage = civTrackableImage;
    this.civTrackableImageDisabled = civTrackableImageDisabled;
    this.ivRisk = ivRisk;
    this.ivRiskDisabled = ivRiskDisabled;
    this.llInformation = llInformation;
    this.rlCancel = rlCancel;
    this.rlCancelDisabled = rlCancelDisabled;
    this.rlCardDisabled = rlCardDisabled;
    this.rlCardEnabled = rlCardEnabled;
    this.rlTrackableImage = rlTrackableImage;
    this.rlTrackableImageDisabled = rlTrackableImageDisabled;
    this.tvConfirm = tvConfirm;
    this.tvConfirmDisabled = tvConfirmDisabled;
    this.tvNovelty = tvNovelty;
    this.tvNoveltyDisabled = tvNoveltyDisabled;
  }

  public Trackable getTrackable() {
    return mTrackable;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind instead of updating views
   * at once.
   */
  public abstract void setTrackable(Trackable trackable);

  public Route.RouteType getRouteType() {
    return mRouteType;
  }

  /**
   * Same contract as setTrackable, for the route type.
   */
  public abstract void setRouteType(Route.RouteType routeType);

  public static GetOffTrackableRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GetOffTrackableRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return ViewDataBinding.<GetOffTrackableRowBinding>inflateInternal(inflater, R.layout.get_off_trackable_row, root, attachToRoot, bindingComponent);
  }

  public static GetOffTrackableRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GetOffTrackableRowBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Inflates with no parent, so layout parameters from the row's root element are not applied
    // until the caller attaches it.
    return ViewDataBinding.<GetOffTrackableRowBinding>inflateInternal(inflater, R.layout.get_off_trackable_row, null, false, bindingComponent);
  }

  public static GetOffTrackableRowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GetOffTrackableRowBinding bind(View view, Object bindingComponent) {
    // The cast only holds for views inflated from get_off_trackable_row.
    return (GetOffTrackableRowBinding)bind(bindingComponent, view, R.layout.get_off_trackable_row);
  }
}
