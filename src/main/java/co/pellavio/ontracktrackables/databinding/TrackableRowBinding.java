/*
 * Holds direct references to the views of the trackable_row layout, plus two bindable values, a
 * Trackable and a Route.RouteType, that a concrete subclass turns into view state. The views come
 * in pairs, each with a Disabled twin, so one row layout can show either of two cards. Callers get
 * an instance through the static inflate or bind factories, all of which reach ViewDataBinding
 * with the trackable_row layout. They then supply data through setTrackable and setRouteType, and
 * the getters return the last values passed in.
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

public abstract class TrackableRowBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once by the constructor. The Disabled fields mirror the
     * plain ones inside the other card, so a change to one side usually needs the same change to
     * its twin.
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
    public final LinearLayout llActions;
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
    public final MaterialTextView tvDeny;
    @NonNull
    public final MaterialTextView tvDenyDisabled;
    @NonNull
    public final TextView tvNovelty;
    @NonNull
    public final TextView tvNoveltyDisabled;
    /**
     * Last trackable passed to setTrackable, possibly null. The subclass reads it when it binds,
     * not when it is set.
     */
    @Bindable
    protected Trackable mTrackable;
    /**
     * Last route type passed to setRouteType, possibly null. The subclass treats null like any
     * value other than DELIVERY.
     */
    @Bindable
    protected Route.RouteType mRouteType;

    /**
     * Arguments after _localFieldCount are stored in the order the subclass passes them. Many
     * share a type, such as the six RelativeLayouts, so a reordering here that the subclass call
     * does not match would put views into the wrong fields and still compile.
     */
    protected TrackableRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleImageView civTrackableImage, CircleImageView civTrackableImageDisabled,
            ImageView ivRisk, ImageView ivRiskDisabled, LinearLayout llActions,
            LinearLayout llInformation, RelativeLayout rlCancel, RelativeLayout rlCancelDisabled,
            RelativeLayout rlCardDisabled, RelativeLayout rlCardEnabled,
            RelativeLayout rlTrackableImage, RelativeLayout rlTrackableImageDisabled,
            MaterialTextView tvConfirm, MaterialTextView tvConfirmDisabled,
            MaterialTextView tvDeny, MaterialTextView tvDenyDisabled, TextView tvNovelty,
            TextView tvNoveltyDisabled) {
        super(_bindingComponent, _root, _localFieldCount);
        this.civTrackableImage = civTrackableImage;
        this.civTrackableImageDisabled = civTrackableImageDisabled;
        this.ivRisk = ivRisk;
        this.ivRiskDisabled = ivRiskDisabled;
        this.llActions = llActions;
        this.llInformation = llInformation;
        this.rlCancel = rlCancel;
        this.rlCancelDisabled = rlCancelDisabled;
        this.rlCardDisabled = rlCardDisabled;
        this.rlCardEnabled = rlCardEnabled;
        this.rlTrackableImage = rlTrackableImage;
        this.rlTrackableImageDisabled = rlTrackableImageDisabled;
        this.tvConfirm = tvConfirm;
        this.tvConfirmDisabled = tvConfirmDisabled;
        this.tvDeny = tvDeny;
        this.tvDenyDisabled = tvDenyDisabled;
        this.tvNovelty = tvNovelty;
        this.tvNoveltyDisabled = tvNoveltyDisabled;
    }

    /**
     * Implementations store the value and schedule a rebind rather than updating the views at
     * once.
     */
    public abstract void setTrackable(@Nullable Trackable trackable);

    /**
     * Returns the stored field only and triggers no binding.
     */
    @Nullable
    public Trackable getTrackable() {
        return mTrackable;
    }

    public abstract void setRouteType(@Nullable Route.RouteType routeType);

    @Nullable
    public Route.RouteType getRouteType() {
        return mRouteType;
    }

    /**
     * Uses the app-wide default binding component. The inflated root is attached to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static TrackableRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TrackableRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TrackableRowBinding>inflateInternal(inflater, R.layout.trackable_row, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so no parent layout params apply and the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static TrackableRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TrackableRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<TrackableRowBinding>inflateInternal(inflater, R.layout.trackable_row, null, false, component);
    }

    /**
     * Wraps a view already inflated from trackable_row instead of inflating a new one, using the
     * default component.
     */
    public static TrackableRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrackableRowBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind is given the trackable_row layout id, and its result is cast to this type.
        return (TrackableRowBinding)bind(component, view, R.layout.trackable_row);
    }
}
