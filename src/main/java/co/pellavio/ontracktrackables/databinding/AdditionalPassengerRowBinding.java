/*
 * Declares the binding for the additional_passenger_row layout. It holds twelve views reached by
 * id and the AdditionalPassenger shown in the row; the views are two CircleImageViews, one
 * LinearLayout, five RelativeLayouts and four MaterialTextViews. The views are final and set once
 * by the constructor, so callers can keep them for the life of the binding. setAdditionalPassenger
 * is abstract, leaving dirty tracking and rebinding to the subclass. The static inflate and bind
 * overloads resolve R.layout.additional_passenger_row and the default component and return the
 * concrete binding.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.AdditionalPassenger;

import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AdditionalPassengerRowBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civTrackableImage;

  @NonNull
  public final CircleImageView civTrackableImageDisabled;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlCancelDisabled;

  @NonNull
  public final RelativeLayout rlCardDisabled;

  @NonNull
  public final RelativeLayout rlCardEnabled;

  @NonNull
  public final RelativeLayout rlNormalAdditionalPassenger;

  @NonNull
  public final MaterialTextView tvConfirm;

  @NonNull
  public final MaterialTextView tvConfirmDisabled;

  @NonNull
  public final MaterialTextView tvDeny;

  @NonNull
  public final MaterialTextView tvDenyDisabled;

  /**
   * Current passenger for the row; getAdditionalPassenger returns this reference as is, and it may
   * be null.
   */
  @Bindable
  protected AdditionalPassenger mAdditionalPassenger;

  /**
   * The twelve views must be passed in exactly this order, which is alphabetical by field name.
   * Because several arguments share a type, such as rlCardDisabled and rlCardEnabled, swapping two
   * of them still compiles but stores the wrong view in each field.
   */
  protected AdditionalPassengerRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView civTrackableImage,
      CircleImageView civTrackableImageDisabled, LinearLayout llActions, RelativeLayout rlCancel,
      RelativeLayout rlCancelDisabled, RelativeLayout rlCardDisabled, RelativeLayout rlCardEnabled,
      RelativeLayout rlNormalAdditionalPassenger, MaterialTextView tvConfirm,
      MaterialTextView tvConfirmDisabled, MaterialTextView tvDeny,
      MaterialTextView tvDenyDisabled) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civTrackableImage = civTrackableImage;
    this.civTrackableImageDisabled = civTrackableImageDisabled;
    this.llActions = llActions;
    this.rlCancel = rlCancel;
    this.rlCancelDisabled = rlCancelDisabled;
    this.rlCardDisabled = rlCardDisabled;
    this.rlCardEnabled = rlCardEnabled;
    this.rlNormalAdditionalPassenger = rlNormalAdditionalPassenger;
    this.tvConfirm = tvConfirm;
    this.tvConfirmDisabled = tvConfirmDisabled;
    this.tvDeny = tvDeny;
    this.tvDenyDisabled = tvDenyDisabled;
  }

  public abstract void setAdditionalPassenger(@Nullable AdditionalPassenger additionalPassenger);

  @Nullable
  public AdditionalPassenger getAdditionalPassenger() {
    return mAdditionalPassenger;
  }

  @NonNull
  public static AdditionalPassengerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent; the overload that takes a component explicitly is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static AdditionalPassengerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdditionalPassengerRowBinding>inflateInternal(inflater, R.layout.additional_passenger_row, root, attachToRoot, component);
  }

  @NonNull
  public static AdditionalPassengerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false, using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static AdditionalPassengerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the row with no parent and leaves it unattached, so the caller decides where it goes.
    return ViewDataBinding.<AdditionalPassengerRowBinding>inflateInternal(inflater, R.layout.additional_passenger_row, null, false, component);
  }

  public static AdditionalPassengerRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static AdditionalPassengerRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from additional_passenger_row instead of inflating a new one.
    return (AdditionalPassengerRowBinding)bind(component, view, R.layout.additional_passenger_row);
  }
}
