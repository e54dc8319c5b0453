/*
 * Turns a Trackable and a route type into the state of the trackable row's views. The constructor
 * maps every view of the layout into an index array, keeps the ones it needs and calls
 * invalidateAll. Each setter stores its value, sets its own bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object's lock and rewrites
 * only the views tied to the changed input. Bit 0x1 stands for the trackable, 0x2 for the route
 * type and 0x4 for a full refresh, and every access to mDirtyFlags is synchronized on this.
 */
package co.pellavio.ontracktrackables.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Health;
import co.pellavio.ontracktrackables.entities.Novelty;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.Trackable;

public class TrackableRowBindingImpl extends TrackableRowBinding  {

    /**
     * Always null here, because the row includes no other binding layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps layout ids to their slots in the bindings array, 13 to 24, for views that have an id
     * but no bound expression. Slots 0 to 12 hold the other views, the root among them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_card_enabled, 13);
        sViewsWithIds.put(R.id.rl_trackable_image, 14);
        sViewsWithIds.put(R.id.ll_information, 15);
        sViewsWithIds.put(R.id.tv_confirm, 16);
        sViewsWithIds.put(R.id.tv_deny, 17);
        sViewsWithIds.put(R.id.rl_cancel, 18);
        sViewsWithIds.put(R.id.rl_card_disabled, 19);
        sViewsWithIds.put(R.id.rl_trackable_image_disabled, 20);
        sViewsWithIds.put(R.id.ll_actions, 21);
        sViewsWithIds.put(R.id.tv_deny_disabled, 22);
        sViewsWithIds.put(R.id.tv_confirm_disabled, 23);
        sViewsWithIds.put(R.id.rl_cancel_disabled, 24);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bound views that have no id in the layout are kept in these private fields. Index 10 is the
     * icon that is tinted and rotated by route type, and 11 and 4 show the full name. 12 and 5
     * show the course line, and 9 is shown only when a gate status exists.
     */
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView11;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView12;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView5;
    @NonNull
    private final RelativeLayout mboundView9;

    public TrackableRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array, one slot per mapped view, indices 0 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private TrackableRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These indices must line up with the base constructor's parameter order. For example,
        // index 1 becomes civTrackableImage and index 6 becomes its Disabled twin.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Each bound view's layout tag is cleared once mapBindings has used it to place the view
        // in the array.
        this.civTrackableImage.setTag(null);
        this.civTrackableImageDisabled.setTag(null);
        this.ivRisk.setTag(null);
        this.ivRiskDisabled.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.google.android.material.textview.MaterialTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.google.android.material.textview.MaterialTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textview.MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvNovelty.setTag(null);
        this.tvNoveltyDisabled.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Schedules the first full bind, so the views show no data until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Dispatches by variable id. 19 goes to setTrackable and 14 to setRouteType, the same ids
        // those setters notify with. Any other id leaves the binding untouched and returns false.
        // A value of the wrong type for a matched id fails the cast with ClassCastException.
        boolean variableSet = true;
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

    @Override
    public void setTrackable(@Nullable Trackable Trackable) {
        // No view is touched here. The field is stored first so that the rebind that follows reads
        // the new value, and null is allowed (see the null trace in executeBindings).
        this.mTrackable = Trackable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setRouteType(@Nullable Route.RouteType RouteType) {
        // Null and every value other than DELIVERY produce the same icon in executeBindings.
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

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags inside the lock means a setter that runs during this pass
        // sets fresh bits and triggers another pass, instead of being lost.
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
        int trackableInRouteNoveltyDisabledColor = 0;
        int trackableInRouteNoveltyColor = 0;
        int trackableGateCompleteLastStatusVisibility = 0;
        boolean trackableHealthRiskLow = false;
        int trackableHealthRisk = 0;
        int trackableHealthFilledVisibility = 0;
        int trackableNoveltyVisibility = 0;
        int trackableCourseVisibility = 0;

        // Runs when the trackable changed or everything is invalid. With a null trackable every
        // value keeps its default. Name and image stay null, while course, novelty and gate status
        // are absent, so their views are GONE. Health is absent, so risk is 0 and the risk icons
        // are GONE, and the novelty tints use colorSecondary.
        if ((dirtyFlags & 0x5L) != 0) {
            Trackable.GateCompleteLastStatus trackableGateCompleteLastStatus = null;
            Health trackableHealth = null;
            Novelty trackableNovelty = null;
            boolean trackableInRoute = false;
            boolean trackableHealthFilled = false;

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
            if((dirtyFlags & 0x5L) != 0) {
                if(trackableInRoute) {
                        // The bits ORed into the local dirtyFlags record which branch of each
                        // condition was taken. They never reach mDirtyFlags and only steer later
                        // blocks, such as the risk-drawable block tested with mask 0x80020.
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x2000L;
                }
            }

                // read trackable.gateCompleteLastStatus == null
                boolean trackableGateCompleteLastStatusNull = (trackableGateCompleteLastStatus) == (null);
                // read trackable.novelty == null
                boolean trackableNoveltyNull = (trackableNovelty) == (null);
                // read trackable.course != null
                trackableCourseNotNull = (trackableCourse) != (null);
                // read trackable.course == null
                boolean trackableCourseNull = (trackableCourse) == (null);
                // read trackable.inRoute() ? @color/colorPrimary : @color/colorSecondary
                trackableInRouteNoveltyDisabledColor = ((trackableInRoute) ? (getColorFromResource(tvNoveltyDisabled, R.color.colorPrimary)) : (getColorFromResource(tvNoveltyDisabled, R.color.colorSecondary)));
                // read trackable.inRoute() ? @color/colorPrimary : @color/colorSecondary
                trackableInRouteNoveltyColor = ((trackableInRoute) ? (getColorFromResource(tvNovelty, R.color.colorPrimary)) : (getColorFromResource(tvNovelty, R.color.colorSecondary)));
            if((dirtyFlags & 0x5L) != 0) {
                if(trackableGateCompleteLastStatusNull) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(trackableNoveltyNull) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(trackableCourseNotNull) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(trackableCourseNull) {
                        dirtyFlags |= 0x1000000L;
                } else {
                        dirtyFlags |= 0x800000L;
                }
            }
                // A missing health object leaves risk at 0 and filled false. The low-risk drawable
                // is still chosen, but the risk icons are hidden.
                if (trackableHealth != null) {
                    // read trackable.health.risk
                    trackableHealthRisk = trackableHealth.getRisk();
                    // read trackable.health.filled
                    trackableHealthFilled = trackableHealth.isFilled();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(trackableHealthFilled) {
                        dirtyFlags |= 0x10000000L;
                } else {
                        dirtyFlags |= 0x8000000L;
                }
            }
                // read trackable.gateCompleteLastStatus == null ? View.GONE : View.VISIBLE
                trackableGateCompleteLastStatusVisibility = (trackableGateCompleteLastStatusNull) ? (View.GONE) : (View.VISIBLE);
                // read trackable.novelty == null ? View.GONE : View.VISIBLE
                trackableNoveltyVisibility = (trackableNoveltyNull) ? (View.GONE) : (View.VISIBLE);
                // read trackable.course == null ? View.GONE : View.VISIBLE
                trackableCourseVisibility = (trackableCourseNull) ? (View.GONE) : (View.VISIBLE);
                // read trackable.health.risk == 0
                trackableHealthRiskLow = (trackableHealthRisk) == (0);
                // read trackable.health.filled ? View.VISIBLE : View.GONE
                trackableHealthFilledVisibility = (trackableHealthFilled) ? (View.VISIBLE) : (View.GONE);
            if((dirtyFlags & 0x5L) != 0) {
                // Risk 0 sets 0x40 and 0x100000. Any other value sets 0x20 and 0x80000, which
                // opens the block that chooses between the medium and high drawables.
                if(trackableHealthRiskLow) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100000L;
                } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80000L;
                }
            }
        }

        int routeTypeDeliveryIconColor = 0;
        int routeTypeDeliveryRotation = 0;

        // Runs when the route type changed or everything is invalid. DELIVERY gives colorSecondary
        // and rotation 0. Any other value, null included, gives colorPrimary and 180, so the icon
        // points the opposite way.
        if ((dirtyFlags & 0x6L) != 0) {

                // read routeType == RouteType.DELIVERY
                boolean routeTypeDelivery = (routeType) == (Route.RouteType.DELIVERY);
            if((dirtyFlags & 0x6L) != 0) {
                if(routeTypeDelivery) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                } else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                }
            }

                // read RouteType.DELIVERY ? @color/colorSecondary : @color/colorPrimary
                routeTypeDeliveryIconColor = routeTypeDelivery ? getColorFromResource(mboundView10, R.color.colorSecondary) : getColorFromResource(mboundView10, R.color.colorPrimary);
                // read RouteType.DELIVERY ? 0 : 180
                routeTypeDeliveryRotation = routeTypeDelivery ? 0 : 180;
        }

        Drawable trackableHealthRiskDisabledDrawable = null;
        Drawable trackableHealthRiskDrawable = null;

        // Entered only when risk is not 0. Risk 1 gives medium_risk, and every other non-zero
        // value gives high_risk, whether 2, negative or larger. For example, risk 3 leaves
        // trackableHealthRiskMedium false, so both icons get high_risk.
        if ((dirtyFlags & 0x80020L) != 0) {

                // read trackable.health.risk == 1
                boolean trackableHealthRiskMedium = (trackableHealthRisk) == (1);
            if((dirtyFlags & 0x80000L) != 0) {
                if(trackableHealthRiskMedium) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x20L) != 0) {
                if(trackableHealthRiskMedium) {
                        dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x8000L;
                }
            }

            // Each icon's drawable is loaded through its own view's context.
            if((dirtyFlags & 0x80000L) != 0) {
                Context ivRiskDisabledContext = ivRiskDisabled.getContext();
                // read trackable.health.risk == 1 ? @drawable/medium_risk : @drawable/high_risk
                trackableHealthRiskDisabledDrawable = trackableHealthRiskMedium ? AppCompatResources.getDrawable(ivRiskDisabledContext, R.drawable.medium_risk) : AppCompatResources.getDrawable(ivRiskDisabledContext, R.drawable.high_risk);
            }
            if((dirtyFlags & 0x20L) != 0) {
                // read trackable.health.risk == 1 ? @drawable/medium_risk : @drawable/high_risk
                trackableHealthRiskDrawable = trackableHealthRiskMedium ? AppCompatResources.getDrawable(ivRisk.getContext(), R.drawable.medium_risk) : AppCompatResources.getDrawable(ivRisk.getContext(), R.drawable.high_risk);
            }
        }

        String stringFormatTrackableDialogFragmentCourseTrackableCourse = null;
        String stringFormatTrackableDialogFragmentCourseTrackableCourse1 = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null course is replaced by an empty string so String.format gets a value. The
                // course views are GONE in that case, so the formatted text is not seen.
                if (!trackableCourseNotNull) {
                    trackableCourse = "";
                }
                // read String.format(@string/trackable_dialog_fragment_course, trackable.course != null ? trackable.course : "")
                stringFormatTrackableDialogFragmentCourseTrackableCourse = String.format(mboundView12.getResources().getString(R.string.trackable_dialog_fragment_course), trackableCourse);
                // read String.format(@string/trackable_dialog_fragment_course, trackable.course != null ? trackable.course : "")
                stringFormatTrackableDialogFragmentCourseTrackableCourse1 = String.format(mboundView5.getResources().getString(R.string.trackable_dialog_fragment_course), trackableCourse);
        }

        Drawable ivRiskDrawable = null;
        Drawable ivRiskDisabledDrawable = null;

        // Risk 0 picks low_risk here. Otherwise the medium or high drawable chosen in the earlier
        // block is used, which is why that block has to run first.
        if ((dirtyFlags & 0x5L) != 0) {

                // read trackable.health.risk == 0 ? @drawable/low_risk : (risk == 1 ? @drawable/medium_risk : @drawable/high_risk)
                ivRiskDrawable = trackableHealthRiskLow ? AppCompatResources.getDrawable(ivRisk.getContext(), R.drawable.low_risk) : trackableHealthRiskDrawable;
                // read trackable.health.risk == 0 ? @drawable/low_risk : (risk == 1 ? @drawable/medium_risk : @drawable/high_risk)
                ivRiskDisabledDrawable = trackableHealthRiskLow ? AppCompatResources.getDrawable(ivRiskDisabled.getContext(), R.drawable.low_risk) : trackableHealthRiskDisabledDrawable;
        }

        // All trackable-driven views are written together. The enabled and disabled copies get the
        // same image, name, course and visibilities, and the image goes through a static
        // setImageDrawable on Trackable.
        if ((dirtyFlags & 0x5L) != 0) {
            Trackable.setImageDrawable(this.civTrackableImage, trackableImage);
            Trackable.setImageDrawable(this.civTrackableImageDisabled, trackableImage);
            this.ivRisk.setVisibility(trackableHealthFilledVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivRisk, ivRiskDrawable);
            this.ivRiskDisabled.setVisibility(trackableHealthFilledVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivRiskDisabled, ivRiskDisabledDrawable);
            TextViewBindingAdapter.setText(this.mboundView11, trackableFullName);
            this.mboundView12.setVisibility(trackableCourseVisibility);
            TextViewBindingAdapter.setText(this.mboundView12, stringFormatTrackableDialogFragmentCourseTrackableCourse);
            TextViewBindingAdapter.setText(this.mboundView4, trackableFullName);
            this.mboundView5.setVisibility(trackableCourseVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, stringFormatTrackableDialogFragmentCourseTrackableCourse1);
            this.mboundView9.setVisibility(trackableGateCompleteLastStatusVisibility);
            this.tvNovelty.setVisibility(trackableNoveltyVisibility);
            this.tvNoveltyDisabled.setVisibility(trackableNoveltyVisibility);

            // setBackgroundTintList exists only from API 21, so older devices keep the default
            // novelty background. Otherwise, trackables in a route get colorPrimary and the rest
            // get colorSecondary.
            if (getBuildSdkInt() >= 21) {
                this.tvNovelty.setBackgroundTintList(Converters.convertColorToColorStateList(trackableInRouteNoveltyColor));
                this.tvNoveltyDisabled.setBackgroundTintList(Converters.convertColorToColorStateList(trackableInRouteNoveltyDisabledColor));
            }
        }
        // Route-type output. The image tint needs API 21 and setRotation needs API 11, so each is
        // skipped on older builds.
        if ((dirtyFlags & 0x6L) != 0) {

            if (getBuildSdkInt() >= 21) {
                this.mboundView10.setImageTintList(Converters.convertColorToColorStateList(routeTypeDeliveryIconColor));
            }
            if (getBuildSdkInt() >= 11) {
                this.mboundView10.setRotation(routeTypeDeliveryRotation);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
