/*
 * Declares the view holder for the summary_trackable_row layout. It exposes seven views as public
 * final fields and holds two bound values, a Trackable and a Route.RouteType. Each value has an
 * abstract setter for the subclass and a getter that returns the stored value. Static inflate and
 * bind overloads create or wrap the row from R.layout.summary_trackable_row. The overloads without
 * a component argument pass DataBindingUtil's default component to the deprecated ones.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class SummaryTrackableRowBinding extends ViewDataBinding {        @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView civTrackableImage;
    @NonNull
    public final ImageView ivRisk;
    @NonNull
    public final LinearLayout llActions;
    @NonNull
    public final android.widget.RelativeLayout rlTrackableImage;
    @NonNull
    public final MaterialTextView tvConfirm;
    @NonNull
    public final MaterialTextView tvDeny;
    @NonNull
    public final TextView tvNovelty;
    // variables
    @Bindable
    protected Trackable mTrackable;
    /**
     * Drives only the tint and rotation of one image view in the subclass, separately from the
     * Trackable.
     */
    @Bindable
    protected Route.RouteType mRouteType;

    /**
     * The subclass casts each view out of its bindings array before passing it here, and
     * _localFieldCount goes straight to ViewDataBinding.
     */
    protected SummaryTrackableRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView civTrackableImage, ImageView ivRisk, LinearLayout llActions, android.widget.RelativeLayout rlTrackableImage, MaterialTextView tvConfirm, MaterialTextView tvDeny, TextView tvNovelty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.civTrackableImage = civTrackableImage;
        this.ivRisk = ivRisk;
        this.llActions = llActions;
        this.rlTrackableImage = rlTrackableImage;
        this.tvConfirm = tvConfirm;
        this.tvDeny = tvDeny;
        this.tvNovelty = tvNovelty;
    }

    public abstract void setTrackable(@Nullable Trackable trackable);

    /**
     * Returns the Trackable last stored by setTrackable, or null before the first call. The row's
     * name, image, risk, novelty and course views are all derived from this value in the subclass.
     */
    @Nullable
    public Trackable getTrackable() {
        return mTrackable;
    }
    /**
     * Both setters are abstract, so the subclass can mark its own dirty bit and request a rebind
     * whenever a value is replaced.
     */
    public abstract void setRouteType(@Nullable Route.RouteType routeType);

    @Nullable
    public Route.RouteType getRouteType() {
        return mRouteType;
    }

    @NonNull
    public static SummaryTrackableRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SummaryTrackableRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SummaryTrackableRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.summary_trackable_row, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SummaryTrackableRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SummaryTrackableRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent with attachToRoot false, so the row is inflated detached and the
        // caller must add it to a parent.
        return (SummaryTrackableRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.summary_trackable_row, null, false, bindingComponent);
    }

    @NonNull
    public static SummaryTrackableRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SummaryTrackableRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from summary_trackable_row instead of inflating a new one.
        return (SummaryTrackableRowBinding)bind(bindingComponent, view, R.layout.summary_trackable_row);
    }
}
