/*
 * Turns a Trackable and a Route.RouteType into the row's visible state. Each setter records its
 * own dirty bit (0x1 for the Trackable, 0x2 for the route type, 0x4 for invalidateAll) and
 * requests a rebind. executeBindings then recomputes only the values whose inputs changed, using
 * mask 0x5 for values read from the Trackable and 0x6 for values read from the route type. Bits
 * added to the local copy of the flags during the pass decide further work, such as whether the
 * medium-or-high risk drawable must be loaded. Views are written only after every value has been
 * computed.
 */
package co.pellavio.ontracktrackables.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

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

public class SummaryTrackableRowBindingImpl extends SummaryTrackableRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These four views are found by resource id rather than by a binding tag, and they land at
        // indexes 8 to 11 of the bindings array. That is why the parent receives bindings[8] to
        // bindings[11] for rlTrackableImage, llActions, tvDeny and tvConfirm.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.pellavio.ontracktrackables.R.id.rl_trackable_image, 8);
        sViewsWithIds.put(co.pellavio.ontracktrackables.R.id.ll_actions, 9);
        sViewsWithIds.put(co.pellavio.ontracktrackables.R.id.tv_deny, 10);
        sViewsWithIds.put(co.pellavio.ontracktrackables.R.id.tv_confirm, 11);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * These views are bound but not exposed by the parent. mboundView4's visibility follows the
     * gate status, mboundView5 is tinted and rotated by route type, mboundView6 shows the full
     * name, and mboundView7 shows the formatted course.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView6;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView7;
    // variables
    private long mDirtyFlags = -1L;

    public SummaryTrackableRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The twelve slots hold the root at 0, the seven bound views at 1 to 7, and the four
        // id-only views at 8 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SummaryTrackableRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[11]
                , (com.google.android.material.textview.MaterialTextView) bindings[10]
                , (android.widget.TextView) bindings[2]
        );
        // Views located by tag have that tag cleared once mapped, while the views at indexes 8 to
        // 11 are left as they are.
        this.civTrackableImage.setTag(null);
        this.ivRisk.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.textview.MaterialTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.google.android.material.textview.MaterialTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvNovelty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, and it falls inside both masks 0x5 and 0x6, so a full pass
            // recomputes Trackable values and route-type values alike.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 19 goes to setTrackable and id 14 to setRouteType. A value of the wrong type for
        // either id fails the cast with ClassCastException.
        if (19 == variableId) {
            setTrackable((Trackable) variable);
        } else if (14 == variableId) {
            setRouteType((Route.RouteType) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTrackable(@Nullable Trackable Trackable) {
        this.mTrackable = Trackable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        // A pass started by this setter alone skips the route-type block guarded by 0x6.
        super.requestRebind();
    }

    @Override
    public void setRouteType(@Nullable Route.RouteType RouteType) {
        this.mRouteType = RouteType;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        // Likewise, a route-type change alone leaves every Trackable-derived view untouched,
        // because the 0x5 blocks are skipped.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter called mid-pass sets a new bit and
        // schedules another pass instead of being cleared.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Trackable trackable = mTrackable;
        Route.RouteType routeType = mRouteType;
        java.lang.String trackableFullName = null;
        java.lang.String trackableCourse = null;
        java.lang.String trackableImage = null;
        boolean trackableCourseNotNull = false;
        int trackableHealthRisk = 0;
        boolean trackableHealthRiskZero = false;
        int trackableInRouteColor = 0;
        int gateCompleteLastStatusVisibility = 0;
        int noveltyVisibility = 0;
        int courseVisibility = 0;
        int healthFilledVisibility = 0;
        int routeTypeColor = 0;
        int routeTypeRotation = 0;
        Drawable mediumOrHighRiskDrawable = null;
        Drawable riskDrawable = null;
        java.lang.String courseText = null;

        if ((dirtyFlags & 0x5L) != 0) {
            Trackable.GateCompleteLastStatus trackableGateCompleteLastStatus = null;
            Health trackableHealth = null;
            Novelty trackableNovelty = null;
            boolean trackableInRoute = false;
            boolean trackableHealthFilled = false;

                // A null Trackable skips every read, so all the null checks below see null. The
                // gate status view, tvNovelty, the course view and ivRisk then all become GONE,
                // and tvNovelty's tint uses colorSecondary because inRoute stays false.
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
                    // read trackable.inRoute()
                    trackableInRoute = trackable.inRoute();
                }
            // An in-route Trackable tints tvNovelty with colorPrimary, and any other with
            // colorSecondary. The color is resolved just below but applied only in the final
            // batch.
            if((dirtyFlags & 0x5L) != 0) {
                if(trackableInRoute) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read (trackable.gateCompleteLastStatus) == (null)
                boolean trackableGateCompleteLastStatusNull = (trackableGateCompleteLastStatus) == (null);
                // read (trackable.novelty) == (null)
                boolean trackableNoveltyNull = (trackableNovelty) == (null);
                // read (trackable.course) != (null)
                trackableCourseNotNull = (trackableCourse) != (null);
                // read (trackable.course) == (null)
                boolean trackableCourseNull = (trackableCourse) == (null);
                // read (trackable.inRoute()) ? (colored(tvNovelty,R.color.colorPrimary)) : (colored(tvNovelty,R.color.colorSecondary))
                trackableInRouteColor = ((trackableInRoute) ? getColorFromResource(tvNovelty, R.color.colorPrimary)
                    : getColorFromResource(tvNovelty, R.color.colorSecondary));
            if((dirtyFlags & 0x5L) != 0) {
                if(trackableGateCompleteLastStatusNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(trackableNoveltyNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(trackableCourseNotNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(trackableCourseNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // Without a Health object the risk stays 0 and isFilled stays false. The low-risk
                // drawable is then chosen, but ivRisk is hidden.
                if (trackableHealth != null) {
                    // read trackable.health.risk
                    trackableHealthRisk = trackableHealth.getRisk();
                    // read trackable.health.isFilled()
                    trackableHealthFilled = trackableHealth.isFilled();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(trackableHealthFilled) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }

            // read ((trackable.gateCompleteLastStatus) == (null)) ? (View.GONE) : (View.VISIBLE)
            gateCompleteLastStatusVisibility = ((trackableGateCompleteLastStatusNull) ? (View.GONE) : (View.VISIBLE));
            // read ((trackable.novelty) == (null)) ? (View.GONE) : (View.VISIBLE)
            noveltyVisibility = ((trackableNoveltyNull) ? (View.GONE) : (View.VISIBLE));
            // read ((trackable.course) == (null)) ? (View.GONE) : (View.VISIBLE)
            courseVisibility = ((trackableCourseNull) ? (View.GONE) : (View.VISIBLE));
            // read (trackable.health.risk) == (0)
            trackableHealthRiskZero = (trackableHealthRisk) == (0);
            // read (trackable.health.isFilled()) ? (View.VISIBLE) : (View.GONE)
            healthFilledVisibility = ((trackableHealthFilled) ? (View.VISIBLE) : (View.GONE));
            // Bit 0x8 is added only for a nonzero risk. It gates the block below that loads the
            // medium or high drawable, so a zero-risk row never loads that drawable.
            if((dirtyFlags & 0x5L) != 0) {
                if(trackableHealthRiskZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Runs for a route-type change or a full invalidate, and a null route type counts as not
        // DELIVERY.
        if ((dirtyFlags & 0x6L) != 0) {

                // read (routeType) == (Route.RouteType.DELIVERY)
                boolean routeTypeDelivery = (routeType) == (Route.RouteType.DELIVERY);
            // DELIVERY gives colorSecondary and rotation 0. Any other value, including null, gives
            // colorPrimary and rotation 180.
            if((dirtyFlags & 0x6L) != 0) {
                if(routeTypeDelivery) {
                        dirtyFlags |= 0x100040L;
                }
                else {
                        dirtyFlags |= 0x80020L;
                }
            }

            // read (routeType == DELIVERY) ? (colored(mboundView5,R.color.colorSecondary)) : (colored(mboundView5,R.color.colorPrimary))
            routeTypeColor = ((routeTypeDelivery) ? getColorFromResource(mboundView5, R.color.colorSecondary)
                    : getColorFromResource(mboundView5, R.color.colorPrimary));
            // read (routeType == DELIVERY) ? (0) : (180)
            routeTypeRotation = ((routeTypeDelivery) ? (0) : (180));
        }
        // Example: risk 1 sets 0x8 and picks medium_risk. Risk 2, or any other nonzero value
        // including a negative one, also sets 0x8 but picks high_risk.
        if ((dirtyFlags & 0x8L) != 0) {

                // read (trackable.health.risk) == (1)
                boolean trackableHealthRiskOne = (trackableHealthRisk) == (1);
            if((dirtyFlags & 0x8L) != 0) {
                if(trackableHealthRiskOne) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }

            // read (trackable.health.risk == 1) ? (@drawable/medium_risk) : (@drawable/high_risk)
            mediumOrHighRiskDrawable = AppCompatResources.getDrawable(this.ivRisk.getContext(),
                    (trackableHealthRiskOne) ? (R.drawable.medium_risk) : (R.drawable.high_risk));
        }
        // Example: risk 0 uses low_risk directly and never reads mediumOrHighRiskDrawable, which
        // is still null in that case. A null course is formatted as the empty string, though the
        // course view is GONE then anyway.
        if ((dirtyFlags & 0x5L) != 0) {
            // read String.format(@string/trackable_dialog_fragment_course, (trackable.course) != (null) ? (trackable.course) : (""))
            courseText = String.format(this.mboundView7.getResources().getString(R.string.trackable_dialog_fragment_course),
                    (trackableCourseNotNull) ? (trackableCourse) : (""));
            // read (trackable.health.risk == 0) ? (@drawable/low_risk) : (medium or high risk drawable)
            riskDrawable = ((trackableHealthRiskZero) ? (AppCompatResources.getDrawable(this.ivRisk.getContext(), R.drawable.low_risk))
                    : (mediumOrHighRiskDrawable));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            Trackable.setImageDrawable(this.civTrackableImage, trackableImage);
            // Views are written only once every value is known, and only when the Trackable
            // changed or a full invalidate is pending; trackableFullName is null for a null
            // Trackable.
            this.ivRisk.setVisibility(healthFilledVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivRisk, riskDrawable);
            this.mboundView4.setVisibility(gateCompleteLastStatusVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, trackableFullName);
            this.mboundView7.setVisibility(courseVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, courseText);
            this.tvNovelty.setVisibility(noveltyVisibility);
            // api target 21
            if(getBuildSdkInt() >= 21) {

                // setBackgroundTintList exists from API 21, so on older devices tvNovelty's tint
                // is left unchanged.
                this.tvNovelty.setBackgroundTintList(Converters.convertColorToColorStateList(trackableInRouteColor));
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 21
            if(getBuildSdkInt() >= 21) {

                // setImageTintList exists from API 21, so below that mboundView5 keeps the tint it
                // already had.
                this.mboundView5.setImageTintList(Converters.convertColorToColorStateList(routeTypeColor));
            }
            // api target 11
            if(getBuildSdkInt() >= 11) {

                // setRotation exists from API 11, so the turn of 0 or 180 degrees is skipped on
                // older devices.
                this.mboundView5.setRotation(routeTypeRotation);
            }
        }
    }
}
