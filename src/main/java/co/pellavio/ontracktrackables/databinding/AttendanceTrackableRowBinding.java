/*
 * Holds the bound views and the two variables of the attendance_trackable_row layout. The view
 * fields come in three parallel sets, told apart by the suffixes Disabled and EnabledPickUp or by
 * having no suffix, and each set has its own card, image, risk icon, novelty label and confirm or
 * cancel controls. Callers get an instance from the static inflate or bind factories, which hand
 * the layout id to ViewDataBinding. The abstract setters are left to a subclass that records a
 * dirty bit and recomputes the views on the next binding pass. The getters return whatever was
 * last set.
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
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.Trackable;

import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AttendanceTrackableRowBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civTrackableImage;

  @NonNull
  public final CircleImageView civTrackableImageDisabled;

  @NonNull
  public final CircleImageView civTrackableImageEnabledPickUp;

  @NonNull
  public final ImageView ivRisk;

  @NonNull
  public final ImageView ivRiskDisabled;

  @NonNull
  public final ImageView ivRiskEnabledPickUp;

  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlCancelDisabled;

  @NonNull
  public final RelativeLayout rlCardDisabled;

  @NonNull
  public final RelativeLayout rlCardEnabledDelivery;

  @NonNull
  public final RelativeLayout rlCardEnabledPickUp;

  @NonNull
  public final RelativeLayout rlTrackableImage;

  @NonNull
  public final RelativeLayout rlTrackableImageDisabled;

  @NonNull
  public final RelativeLayout rlTrackableImageEnabledPickUp;

  @NonNull
  public final MaterialTextView tvConfirm;

  @NonNull
  public final MaterialTextView tvConfirmDisabled;

  @NonNull
  public final TextView tvNovelty;

  @NonNull
  public final TextView tvNoveltyDisabled;

  @NonNull
  public final TextView tvNoveltyEnabledPickUp;

  /**
   * The concrete setter stores its argument here as given, so the value can be null.
   * executeBindings reads it once per pass.
   */
  @Bindable
  protected Trackable mTrackable;

  /**
   * Only DELIVERY is treated specially when binding. Any other value, null included, takes the
   * non-delivery tint and rotation.
   */
  @Bindable
  protected Route.RouteType mRouteType;

  /**
   * Receives views that were already found in the inflated hierarchy and keeps them in final
   * fields. _localFieldCount is the number of observable fields the superclass tracks, and the
   * subclass passes 0.
   */
  protected AttendanceTrackableRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civTrackableImage, CircleImageView civTrackableImageDisabled,
      CircleImageView civTrackableImageEnabledPickUp, ImageView ivRisk, ImageView ivRiskDisabled,
      ImageView ivRiskEnabledPickUp, LinearLayout llInformation, RelativeLayout rlCancel,
      RelativeLayout rlCancelDisabled, RelativeLayout rlCardDisabled,
      RelativeLayout rlCardEnabledDelivery, RelativeLayout rlCardEnabledPickUp,
      RelativeLayout rlTrackableImage, RelativeLayout rlTrackableImageDisabled,
      RelativeLayout rlTrackableImageEnabledPickUp, MaterialTextView tvConfirm,
      MaterialTextView tvConfirmDisabled, TextView tvNovelty, TextView tvNoveltyDisabled,
      TextView tvNoveltyEnabledPickUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civTrackableImage = civTrackableImage;
    this.civTrackableImageDisabled = civTrackableImageDisabled;
    this.civTrackableImageEnabledPickUp = civTrackableImageEnabledPickUp;
    this.ivRisk = ivRisk;
    this.ivRiskDisabled = ivRiskDisabled;
    this.ivRiskEnabledPickUp = ivRiskEnabledPickUp;
    this.llInformation = llInformation;
    this.rlCancel = rlCancel;
    this.rlCancelDisabled = rlCancelDisabled;
    this.rlCardDisabled = rlCardDisabled;
    this.rlCardEnabledDelivery = rlCardEnabledDelivery;
    this.rlCardEnabledPickUp = rlCardEnabledPickUp;
    this.rlTrackableImage = rlTrackableImage;
    this.rlTrackableImageDisabled = rlTrackableImageDisabled;
    this.rlTrackableImageEnabledPickUp = rlTrackableImageEnabledPickUp;
    this.tvConfirm = tvConfirm;
    this.tvConfirmDisabled = tvConfirmDisabled;
    this.tvNovelty = tvNovelty;
    this.tvNoveltyDisabled = tvNoveltyDisabled;
    this.tvNoveltyEnabledPickUp = tvNoveltyEnabledPickUp;
  }

  /**
   * The subclass stores the value, sets its dirty bit and requests a rebind. The views therefore
   * change on the next binding pass, not inside this call.
   */
  public abstract void setTrackable(Trackable trackable);

  public Trackable getTrackable() {
    return mTrackable;
  }

  /**
   * Marks only the route-dependent outputs dirty, so trackable-derived views are not recomputed.
   */
  public abstract void setRouteType(Route.RouteType routeType);

  public Route.RouteType getRouteType() {
    return mRouteType;
  }

  @NonNull
  public static AttendanceTrackableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttendanceTrackableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this row's layout through ViewDataBinding. As with LayoutInflater, root supplies
    // layout parameters, and the row is added to root only when attachToRoot is true.
    return ViewDataBinding.<AttendanceTrackableRowBinding>inflateInternal(inflater, R.layout.attendance_trackable_row, root, attachToRoot, component);
  }

  @NonNull
  public static AttendanceTrackableRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttendanceTrackableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<AttendanceTrackableRowBinding>inflateInternal(inflater, R.layout.attendance_trackable_row, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, using the default component.
   */
  public static AttendanceTrackableRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttendanceTrackableRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view inflated from attendance_trackable_row.
    return (AttendanceTrackableRowBinding)bind(component, view, R.layout.attendance_trackable_row);
  }
}
