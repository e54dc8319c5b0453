/*
 * Fills the get_off_trackable_row views from a Trackable and a Route.RouteType, using dirty bits
 * to limit each pass. Bit 0x1 marks the trackable, 0x2 marks the route type and 0x4 marks a full
 * invalidate. Setters OR in their bit and request a rebind, and executeBindings later snapshots
 * the bits. It derives text, visibility, colours and drawables into locals, then writes them to
 * views in two groups. The trackable group runs under mask 0x5 and the route group under mask 0x6,
 * so each change refreshes only its own views. Every trackable-derived value goes to both the
 * plain view and its Disabled twin.
 */
package co.pellavio.ontracktrackables.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Health;
import co.pellavio.ontracktrackables.entities.Novelty;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.Trackable;

import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GetOffTrackableRowBindingImpl extends GetOffTrackableRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_card_enabled, 13);
        sViewsWithIds.put(R.id.rl_trackable_image, 14);
        sViewsWithIds.put(R.id.ll_information, 15);
        sViewsWithIds.put(R.id.tv_confirm, 16);
        sViewsWithIds.put(R.id.rl_cancel, 17);
        sViewsWithIds.put(R.id.rl_card_disabled, 18);
        sViewsWithIds.put(R.id.rl_trackable_image_disabled, 19);
        sViewsWithIds.put(R.id.tv_confirm_disabled, 20);
        sViewsWithIds.put(R.id.rl_cancel_disabled, 21);
    }
    /**
     * Private views updated by expressions: mboundView4/5 and 11/12 take the name and course text,
     * mboundView9 takes gate-status visibility and mboundView10 takes the route-type tint and
     * rotation.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final MaterialTextView mboundView11;
    @NonNull
    private final MaterialTextView mboundView12;
    @NonNull
    private final MaterialTextView mboundView4;
    @NonNull
    private final MaterialTextView mboundView5;
    @NonNull
    private final RelativeLayout mboundView9;

    public GetOffTrackableRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 22-element array indexed by the slot
        // numbers used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private GetOffTrackableRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order. The numbers must agree
        // with sViewsWithIds for 13 to 21 and with the layout's binding markers for the rest.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (CircleImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[8]
            , (LinearLayout) bindings[15]
            , (RelativeLayout) bindings[17]
            , (RelativeLayout) bindings[21]
            , (RelativeLayout) bindings[18]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[19]
            , (MaterialTextView) bindings[16]
            , (MaterialTextView) bindings[20]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find these views, so they stop carrying the
        // layout's binding markers.
        this.civTrackableImage.setTag(null);
        this.civTrackableImageDisabled.setTag(null);
        this.ivRisk.setTag(null);
        this.ivRiskDisabled.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (MaterialTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (MaterialTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvNovelty.setTag(null);
        this.tvNoveltyDisabled.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both masks 0x5 and 0x6 include 0x4, so the next pass rebinds every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the numeric ids 19 and 14, and any other id returns false so the caller
        // learns this binding has no such variable.
        boolean variableSet = true;
        // variable ids: 19 = trackable, 14 = routeType
        if (19 == variableId) {
            setTrackable((Trackable) variable);
        }
        else if (14 == variableId) {
            setRouteType((Route.RouteType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 so only trackable-dependent views are refreshed. notifyPropertyChanged(19)
     * informs observers of this binding, and requestRebind schedules executeBindings instead of
     * running it now.
     */
    public void setTrackable(@Nullable Trackable Trackable) {
        this.mTrackable = Trackable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x2, which affects only mboundView10 through mask 0x6.
     */
    public void setRouteType(@Nullable Route.RouteType RouteType) {
        this.mRouteType = RouteType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the bits under the lock, so a setter called while views are being written
     * sets a fresh bit for the next pass instead of being lost. Later steps OR extra bits only
     * into the local copy, to steer which drawables get resolved.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Trackable trackable = mTrackable;
        Route.RouteType routeType = mRouteType;
        String trackableFullName = null;
        String trackableCourse = null;
        String trackableImage = null;
        boolean trackableCourseNotNull = false;
        int tvNoveltyTint = 0;
        int tvNoveltyDisabledTint = 0;
        int gateStatusVisibility = 0;
        int noveltyVisibility = 0;
        int courseVisibility = 0;
        int riskVisibility = 0;
        int trackableHealthRisk = 0;
        boolean trackableHealthRiskZero = false;

        // Runs when the trackable changed or on a full invalidate. With a null trackable every
        // read keeps its default. Names and image then get null, the course, novelty and
        // gate-status views go GONE, and the risk icons are hidden.
        if ((dirtyFlags & 0x5L) != 0) {
                Trackable.GateCompleteLastStatus trackableGateCompleteLastStatus = null;
                Health trackableHealth = null;
                Novelty trackableNovelty = null;
                boolean trackableInRoute = false;

                if (trackable != null) {
                    // read trackable.gateCompleteLastStatus
                    trackableGateCompleteLastStatus = trackable.getGateCompleteLastStatus();
                    // read trackable.fullName
                    trackableFullName = trackable.getFullName();
                    // read trackable.image
                    trackableImage = trackable.getImage();
                    // read trackable.health
                    trackableHealth = trackable.getHealth();
                    // read trackable.novelty
                    trackableNovelty = trackable.getNovelty();
                    // read trackable.course
                    trackableCourse = trackable.getCourse();
                    // read trackable.inRoute
                    trackableInRoute = trackable.inRoute();
                }

                if ((dirtyFlags & 0x5L) != 0) {
                    if(trackableInRoute) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x2000L;
                    }
                }

                boolean trackableGateCompleteLastStatusNull = (trackableGateCompleteLastStatus) == (null);
                boolean trackableNoveltyNull = (trackableNovelty) == (null);
                trackableCourseNotNull = (trackableCourse) != (null);
                boolean trackableCourseNull = (trackableCourse) == (null);
                // The novelty labels' background tint follows inRoute: colorPrimary while in route
                // and colorSecondary otherwise, with each label resolving the colour against its
                // own view.
                if(trackableInRoute) {
                    tvNoveltyDisabledTint = getColorFromResource(tvNoveltyDisabled, R.color.colorPrimary);
                }
                else {
                    tvNoveltyDisabledTint = getColorFromResource(tvNoveltyDisabled, R.color.colorSecondary);
                }
                if(trackableInRoute) {
                    tvNoveltyTint = getColorFromResource(tvNovelty, R.color.colorPrimary);
                }
                else {
                    tvNoveltyTint = getColorFromResource(tvNovelty, R.color.colorSecondary);
                }

                if ((dirtyFlags & 0x5L) != 0) {
                    if(trackableGateCompleteLastStatusNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(trackableNoveltyNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(trackableCourseNotNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(trackableCourseNull) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                // Health may be null, which leaves risk at 0 and isFilled false, so the risk icons
                // are hidden even though risk 0 later selects low_risk.
                boolean trackableHealthIsFilled = false;
                if(trackableHealth != null) {
                    // read trackable.health.risk
                    trackableHealthRisk = trackableHealth.getRisk();
                    // read trackable.health.isFilled()
                    trackableHealthIsFilled = trackableHealth.isFilled();
                }

                if ((dirtyFlags & 0x5L) != 0) {
                    if(trackableHealthIsFilled) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }

                // Each optional part shows only when its value exists; for example, a trackable
                // with a novelty but no course shows both novelty labels and hides the course
                // lines mboundView5 and mboundView12.
                gateStatusVisibility = ((trackableGateCompleteLastStatusNull) ? (View.GONE) : (View.VISIBLE));
                noveltyVisibility = ((trackableNoveltyNull) ? (View.GONE) : (View.VISIBLE));
                courseVisibility = ((trackableCourseNull) ? (View.GONE) : (View.VISIBLE));
                // Bits 0x40/0x100000 mark risk 0, and 0x20/0x80000 mark any other risk for the
                // block below.
                trackableHealthRiskZero = (trackableHealthRisk) == (0);
                riskVisibility = ((trackableHealthIsFilled) ? (View.VISIBLE) : (View.GONE));

                // a non-zero risk marks the medium/high risk drawables for evaluation below
                if ((dirtyFlags & 0x5L) != 0) {
                    if(trackableHealthRiskZero) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80000L;
                    }
                }
        }
        int mboundView10Tint = 0;
        int mboundView10Rotation = 0;
        // Runs when the route type changed or on a full invalidate, and never reads the trackable.
        if ((dirtyFlags & 0x6L) != 0) {
                // Compared by identity with DELIVERY, so null or any other type takes the
                // non-delivery branch.
                boolean routeTypeDelivery = (routeType) == (Route.RouteType.DELIVERY);

                if ((dirtyFlags & 0x6L) != 0) {
                    if(routeTypeDelivery) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }

                // Delivery gives mboundView10 colorSecondary at 0 degrees, while any other type,
                // null included, gives colorPrimary and a 180-degree rotation.
                if(routeTypeDelivery) {
                    mboundView10Tint = getColorFromResource(mboundView10, R.color.colorSecondary);
                }
                else {
                    mboundView10Tint = getColorFromResource(mboundView10, R.color.colorPrimary);
                }
                mboundView10Rotation = ((routeTypeDelivery) ? (0) : (180));
        }

        Drawable ivRiskDisabledMediumOrHighRisk = null;
        Drawable ivRiskMediumOrHighRisk = null;
        // Entered only when the step above set 0x20 (enabled icon) or 0x80000 (disabled icon),
        // that is when risk is not 0. For example, risk 1 gives medium_risk, and risk 2, or any
        // other value besides 0 and 1 including negatives, gives high_risk.
        if ((dirtyFlags & 0x80020L) != 0) {
                boolean trackableHealthRiskOne = (trackableHealthRisk) == (1);

                if ((dirtyFlags & 0x80000L) != 0) {
                    if(trackableHealthRiskOne) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x20L) != 0) {
                    if(trackableHealthRiskOne) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                if ((dirtyFlags & 0x80000L) != 0) {
                    Context context = ivRiskDisabled.getContext();
                    ivRiskDisabledMediumOrHighRisk = ((trackableHealthRiskOne) ? (AppCompatResources.getDrawable(context, R.drawable.medium_risk)) : (AppCompatResources.getDrawable(context, R.drawable.high_risk)));
                }
                if ((dirtyFlags & 0x20L) != 0) {
                    ivRiskMediumOrHighRisk = ((trackableHealthRiskOne) ? (AppCompatResources.getDrawable(ivRisk.getContext(), R.drawable.medium_risk)) : (AppCompatResources.getDrawable(ivRisk.getContext(), R.drawable.high_risk)));
                }
        }

        String mboundView12Text = null;
        String mboundView5Text = null;
        if ((dirtyFlags & 0x5L) != 0) {
                // A null course becomes an empty string, because String.format would otherwise
                // print "null"; the line is hidden anyway by courseVisibility.
                if (!trackableCourseNotNull) {
                    trackableCourse = "";
                }
                // Both card variants show the trackable_dialog_fragment_course string formatted
                // with the course as its argument.
                mboundView12Text = String.format(mboundView12.getResources().getString(R.string.trackable_dialog_fragment_course), trackableCourse);
                mboundView5Text = String.format(mboundView5.getResources().getString(R.string.trackable_dialog_fragment_course), trackableCourse);
        }

        Drawable ivRiskDrawable = null;
        Drawable ivRiskDisabledDrawable = null;
        if ((dirtyFlags & 0x5L) != 0) {
                // Risk 0 picks low_risk directly, and any other risk uses the drawable resolved
                // above. With no health, risk is also 0 here, so visibility rather than the
                // drawable hides the icon.
                ivRiskDrawable = ((trackableHealthRiskZero) ? (AppCompatResources.getDrawable(ivRisk.getContext(), R.drawable.low_risk)) : (ivRiskMediumOrHighRisk));
                ivRiskDisabledDrawable = ((trackableHealthRiskZero) ? (AppCompatResources.getDrawable(ivRiskDisabled.getContext(), R.drawable.low_risk)) : (ivRiskDisabledMediumOrHighRisk));
        }

        // Writes all trackable-derived values, each to the plain view and to its Disabled twin, so
        // both variants stay in step.
        if ((dirtyFlags & 0x5L) != 0) {
            // Image loading goes through a static helper on Trackable that receives the image
            // string; how it treats null is decided there.
            Trackable.setImageDrawable(this.civTrackableImage, trackableImage);
            Trackable.setImageDrawable(this.civTrackableImageDisabled, trackableImage);
            this.ivRisk.setVisibility(riskVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivRisk, ivRiskDrawable);
            this.ivRiskDisabled.setVisibility(riskVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivRiskDisabled, ivRiskDisabledDrawable);
            TextViewBindingAdapter.setText(this.mboundView11, trackableFullName);
            this.mboundView12.setVisibility(courseVisibility);
            TextViewBindingAdapter.setText(this.mboundView12, mboundView12Text);
            TextViewBindingAdapter.setText(this.mboundView4, trackableFullName);
            this.mboundView5.setVisibility(courseVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, mboundView5Text);
            this.mboundView9.setVisibility(gateStatusVisibility);
            this.tvNovelty.setVisibility(noveltyVisibility);
            this.tvNoveltyDisabled.setVisibility(noveltyVisibility);
            // setBackgroundTintList exists from API 21, so older devices skip the novelty tint.
            if(getBuildSdkInt() >= 21) {
                this.tvNovelty.setBackgroundTintList(Converters.convertColorToColorStateList(tvNoveltyTint));
                this.tvNoveltyDisabled.setBackgroundTintList(Converters.convertColorToColorStateList(tvNoveltyDisabledTint));
            }
        }
        // Only the route-type view is touched here, so setRouteType alone leaves every trackable
        // view as it was.
        if ((dirtyFlags & 0x6L) != 0) {
                if (getBuildSdkInt() >= 21) {
                    this.mboundView10.setImageTintList(Converters.convertColorToColorStateList(mboundView10Tint));
                }
                // View.setRotation needs API 11, hence the separate check.
                if (getBuildSdkInt() >= 11) {
                    this.mboundView10.setRotation(mboundView10Rotation);
                }
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x4. Only
     * 0x1, 0x2 and 0x4 are ever stored here, because the higher bits live in the local copy during
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trackable
        flag 1 (0x2L): routeType
        flag 2 (0x4L): null
    flag mapping end*/
}
