/*
 * Turns a Trackable and a route type into the state of the row's three card variants. Each setter
 * stores its value, ORs a bit into mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later snapshots and clears those bits and recomputes only the outputs that
 * depend on dirty inputs: 0x1 for the trackable, 0x2 for the route type, and 0x4 for everything.
 * Trackable data feeds the names, course texts, avatars, risk icons, novelty badges and one
 * layout's visibility. The route type alone drives the tint and rotation of one image. The
 * constructor maps the views, clears their tags and forces a full first bind.
 */
package co.pellavio.ontracktrackables.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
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

public class AttendanceTrackableRowBindingImpl extends AttendanceTrackableRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 18 to 28 of the 29-entry bindings array. Slots 0 to 17 are filled
        // from the layout's binding tags, and those are the views the binding pass writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_card_enabled_delivery, 18);
        sViewsWithIds.put(R.id.rl_trackable_image, 19);
        sViewsWithIds.put(R.id.ll_information, 20);
        sViewsWithIds.put(R.id.tv_confirm, 21);
        sViewsWithIds.put(R.id.rl_cancel, 22);
        sViewsWithIds.put(R.id.rl_card_enabled_pick_up, 23);
        sViewsWithIds.put(R.id.rl_trackable_image_enabled_pick_up, 24);
        sViewsWithIds.put(R.id.rl_card_disabled, 25);
        sViewsWithIds.put(R.id.rl_trackable_image_disabled, 26);
        sViewsWithIds.put(R.id.tv_confirm_disabled, 27);
        sViewsWithIds.put(R.id.rl_cancel_disabled, 28);
    }
    /**
     * Bound views that have no public field. Each number is the view's slot in the bindings array.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final MaterialTextView mboundView10;
    @NonNull
    private final RelativeLayout mboundView14;
    @NonNull
    private final ImageView mboundView15;
    @NonNull
    private final MaterialTextView mboundView17;
    @NonNull
    private final MaterialTextView mboundView4;
    @NonNull
    private final MaterialTextView mboundView16;
    @NonNull
    private final MaterialTextView mboundView5;
    @NonNull
    private final MaterialTextView mboundView9;

    public AttendanceTrackableRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the views indexed by slot, and the private
        // constructor then distributes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private AttendanceTrackableRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because neither variable is observed for field changes. Each cast
        // must match the view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags from the tagged views now that each one is held in a field.
        this.civTrackableImage.setTag(null);
        this.civTrackableImageDisabled.setTag(null);
        this.civTrackableImageEnabledPickUp.setTag(null);
        this.ivRisk.setTag(null);
        this.ivRiskDisabled.setTag(null);
        this.ivRiskEnabledPickUp.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.google.android.material.textview.MaterialTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.google.android.material.textview.MaterialTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.google.android.material.textview.MaterialTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textview.MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (com.google.android.material.textview.MaterialTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvNovelty.setTag(null);
        this.tvNoveltyDisabled.setTag(null);
        this.tvNoveltyEnabledPickUp.setTag(null);
        // Records this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Sets the all-inputs flag so the first pass fills every view even if no variable has been
        // set. In that case the views get their null-input state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment, not OR, because 0x4 alone already passes both the 0x5 and 0x6
                // masks in executeBindings. Any per-variable bits set earlier are redundant.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters write them with.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setTrackable((co.pellavio.ontracktrackables.entities.Trackable) variable);
        }
        else if (14 == variableId) {
            setRouteType((co.pellavio.ontracktrackables.entities.Route.RouteType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrackable(@Nullable co.pellavio.ontracktrackables.entities.Trackable Trackable) {
        this.mTrackable = Trackable;
        synchronized(this) {
            // Bit 0x1 marks only trackable-derived outputs for recomputation and leaves the
            // route-type outputs alone.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id setVariable uses, then schedules the rebind. Setting
        // an equal value again still triggers a full trackable pass.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setRouteType(@Nullable co.pellavio.ontracktrackables.entities.Route.RouteType RouteType) {
        this.mRouteType = RouteType;
        synchronized(this) {
            // Bit 0x2 limits the next pass to the tint and rotation of the image in slot 15.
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
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A setter that runs during this pass sets
        // fresh bits and requests another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once so the whole pass works from one pair of values even if a
        // setter replaces them partway through.
        Trackable trackable = mTrackable;
        Route.RouteType routeType = mRouteType;
        String trackableFullName = null;
        String trackableCourse = null;
        String trackableImage = null;
        boolean trackableCourseNotNull = false;
        int tvNoveltyDisabledTint = 0;
        int tvNoveltyTint = 0;
        int tvNoveltyEnabledPickUpTint = 0;
        int trackableHealthRisk = 0;
        boolean trackableHealthRiskLow = false;
        int gateCompleteLastStatusVisibility = 0;
        int noveltyVisibility = 0;
        int courseVisibility = 0;
        int riskVisibility = 0;

        // 0x5 means the trackable bit or the all bit. With a null trackable every local here stays
        // null, false or 0. The row then shows no course, novelty or status views, a hidden
        // low-risk icon, and the colorSecondary novelty tint.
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
                        dirtyFlags |= 0x100004010L;
                } else {
                        dirtyFlags |= 0x80002008L;
                }
            }

            // Each nullness test decides one visibility below. A null status hides the layout in
            // slot 14, a null novelty hides all three badges, and a null course hides the three
            // course texts.
            boolean gateCompleteLastStatusNull = trackableGateCompleteLastStatus == null;
            boolean noveltyNull = trackableNovelty == null;
            trackableCourseNotNull = trackableCourse != null;
            boolean courseNull = trackableCourse == null;

            // read trackable.inRoute() ? R.color.colorPrimary : R.color.colorSecondary
            tvNoveltyDisabledTint = trackableInRoute ? getColorFromResource(tvNoveltyDisabled, R.color.colorPrimary)
                    : getColorFromResource(tvNoveltyDisabled, R.color.colorSecondary);
            // Each badge resolves its color through its own view, but all three follow the same
            // in-route test.
            tvNoveltyTint = trackableInRoute ? getColorFromResource(tvNovelty, R.color.colorPrimary)
                    : getColorFromResource(tvNovelty, R.color.colorSecondary);
            tvNoveltyEnabledPickUpTint = trackableInRoute ? getColorFromResource(tvNoveltyEnabledPickUp, R.color.colorPrimary)
                    : getColorFromResource(tvNoveltyEnabledPickUp, R.color.colorSecondary);

            if((dirtyFlags & 0x5L) != 0) {
                if(gateCompleteLastStatusNull) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(noveltyNull) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(trackableCourseNotNull) {
                        dirtyFlags |= 0x400000L;
                } else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(courseNull) {
                        dirtyFlags |= 0x4000000L;
                } else {
                        dirtyFlags |= 0x2000000L;
                }
            }

            // Without health data, risk stays 0 and filled stays false, so a low-risk icon is
            // chosen but kept hidden.
            if (trackableHealth != null) {
                // read trackable.health.risk
                trackableHealthRisk = trackableHealth.getRisk();
                // read trackable.health.isFilled()
                trackableHealthFilled = trackableHealth.isFilled();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(trackableHealthFilled) {
                        dirtyFlags |= 0x400000000L;
                } else {
                        dirtyFlags |= 0x200000000L;
                }
            }

            // GONE rather than INVISIBLE, so a hidden view takes no space in the row.
            gateCompleteLastStatusVisibility = gateCompleteLastStatusNull ? View.GONE : View.VISIBLE;
            noveltyVisibility = noveltyNull ? View.GONE : View.VISIBLE;
            courseVisibility = courseNull ? View.GONE : View.VISIBLE;
            // read trackable.health.risk == 0
            trackableHealthRiskLow = trackableHealthRisk == 0;
            // read trackable.health.filled ? View.VISIBLE : View.GONE
            riskVisibility = trackableHealthFilled ? View.VISIBLE : View.GONE;
            // The not-low branch sets bits 0x800000, 0x8000 and 0x20, which the risk-drawable
            // block below tests. The low branch sets none of them, so medium and high icons are
            // only loaded when risk is nonzero.
            if((dirtyFlags & 0x5L) != 0) {
                if(trackableHealthRiskLow) {
                        dirtyFlags |= 0x1010040L;
                } else {
                        dirtyFlags |= 0x808020L;
                }
            }
        }

        int routeTypeTint = 0;
        int routeTypeRotation = 0;
        // 0x6 means the route-type bit or the all bit. DELIVERY gives colorSecondary and 0
        // degrees. Any other value, null included, gives colorPrimary and a 180 degree turn.
        if ((dirtyFlags & 0x6L) != 0) {
            // read routeType == Route.RouteType.DELIVERY
            boolean routeTypeDelivery = routeType == Route.RouteType.DELIVERY;
            if((dirtyFlags & 0x6L) != 0) {
                if(routeTypeDelivery) {
                        dirtyFlags |= 0x10040000L;
                } else {
                        dirtyFlags |= 0x8020000L;
                }
            }
            routeTypeTint = routeTypeDelivery ? getColorFromResource(mboundView15, R.color.colorSecondary)
                    : getColorFromResource(mboundView15, R.color.colorPrimary);
            routeTypeRotation = routeTypeDelivery ? 0 : 180;
        }

        // medium or high risk icons, used when the risk is not low
        Drawable ivRiskDisabledRiskDrawable = null;
        Drawable ivRiskRiskDrawable = null;
        Drawable ivRiskEnabledPickUpRiskDrawable = null;
        // Runs only for a nonzero risk. A risk of 1 picks medium_risk, and any other nonzero
        // value, such as 2, picks high_risk. Each icon is loaded through its own view's context.
        if ((dirtyFlags & 0x808020L) != 0) {
            // read trackable.health.risk == 1
            boolean trackableHealthRiskMedium = trackableHealthRisk == 1;
            if((dirtyFlags & 0x800000L) != 0) {
                if(trackableHealthRiskMedium) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x20L) != 0) {
                if(trackableHealthRiskMedium) {
                        dirtyFlags |= 0x100000L;
                } else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x8000L) != 0) {
                if(trackableHealthRiskMedium) {
                        dirtyFlags |= 0x40000000L;
                } else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                Context context = ivRiskDisabled.getContext();
                ivRiskDisabledRiskDrawable = trackableHealthRiskMedium
                        ? AppCompatResources.getDrawable(context, R.drawable.medium_risk)
                        : AppCompatResources.getDrawable(context, R.drawable.high_risk);
            }
            if ((dirtyFlags & 0x20L) != 0) {
                Context context = ivRisk.getContext();
                ivRiskRiskDrawable = trackableHealthRiskMedium
                        ? AppCompatResources.getDrawable(context, R.drawable.medium_risk)
                        : AppCompatResources.getDrawable(context, R.drawable.high_risk);
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                Context context = ivRiskEnabledPickUp.getContext();
                ivRiskEnabledPickUpRiskDrawable = trackableHealthRiskMedium
                        ? AppCompatResources.getDrawable(context, R.drawable.medium_risk)
                        : AppCompatResources.getDrawable(context, R.drawable.high_risk);
            }
        }

        String mboundView10Text = null;
        String mboundView17Text = null;
        String mboundView5Text = null;
        // The course template is formatted with the course, or with an empty string when the
        // course is null. In that case all three course views are already GONE, so the empty text
        // is never visible.
        if ((dirtyFlags & 0x5L) != 0) {
            // read trackable.course != null ? trackable.course : ""
            String courseOrEmpty = trackableCourseNotNull ? trackableCourse : "";
            mboundView10Text = String.format(mboundView10.getResources().getString(R.string.trackable_dialog_fragment_course), courseOrEmpty);
            mboundView17Text = String.format(mboundView17.getResources().getString(R.string.trackable_dialog_fragment_course), courseOrEmpty);
            mboundView5Text = String.format(mboundView5.getResources().getString(R.string.trackable_dialog_fragment_course), courseOrEmpty);
        }

        Drawable ivRiskDrawable = null;
        Drawable ivRiskDisabledDrawable = null;
        Drawable ivRiskEnabledPickUpDrawable = null;
        // A risk of 0, including missing health, loads low_risk here. Otherwise the medium or high
        // drawable chosen above is used.
        if ((dirtyFlags & 0x5L) != 0) {
            ivRiskDrawable = trackableHealthRiskLow
                    ? AppCompatResources.getDrawable(ivRisk.getContext(), R.drawable.low_risk) : ivRiskRiskDrawable;
            ivRiskEnabledPickUpDrawable = trackableHealthRiskLow
                    ? AppCompatResources.getDrawable(ivRiskEnabledPickUp.getContext(), R.drawable.low_risk) : ivRiskEnabledPickUpRiskDrawable;
            ivRiskDisabledDrawable = trackableHealthRiskLow
                    ? AppCompatResources.getDrawable(ivRiskDisabled.getContext(), R.drawable.low_risk) : ivRiskDisabledRiskDrawable;
        }

        // Applies every trackable-derived value. The full name goes to one text view per card, and
        // the image string is passed to Trackable.setImageDrawable once for each avatar.
        if ((dirtyFlags & 0x5L) != 0) {
            co.pellavio.ontracktrackables.entities.Trackable.setImageDrawable(this.civTrackableImage, trackableImage);
            co.pellavio.ontracktrackables.entities.Trackable.setImageDrawable(this.civTrackableImageDisabled, trackableImage);
            co.pellavio.ontracktrackables.entities.Trackable.setImageDrawable(this.civTrackableImageEnabledPickUp, trackableImage);
            this.ivRisk.setVisibility(riskVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivRisk, ivRiskDrawable);
            this.ivRiskDisabled.setVisibility(riskVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivRiskDisabled, ivRiskDisabledDrawable);
            this.ivRiskEnabledPickUp.setVisibility(riskVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivRiskEnabledPickUp, ivRiskEnabledPickUpDrawable);
            this.mboundView10.setVisibility(courseVisibility);
            TextViewBindingAdapter.setText(this.mboundView10, mboundView10Text);
            this.mboundView14.setVisibility(gateCompleteLastStatusVisibility);
            TextViewBindingAdapter.setText(this.mboundView16, trackableFullName);
            this.mboundView17.setVisibility(courseVisibility);
            TextViewBindingAdapter.setText(this.mboundView17, mboundView17Text);
            TextViewBindingAdapter.setText(this.mboundView4, trackableFullName);
            this.mboundView5.setVisibility(courseVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, mboundView5Text);
            TextViewBindingAdapter.setText(this.mboundView9, trackableFullName);
            this.tvNovelty.setVisibility(noveltyVisibility);
            this.tvNoveltyDisabled.setVisibility(noveltyVisibility);
            this.tvNoveltyEnabledPickUp.setVisibility(noveltyVisibility);
            // setBackgroundTintList exists on View only from API 21, so older devices get no badge
            // tint from this binding.
            if(getBuildSdkInt() >= 21) {
                this.tvNovelty.setBackgroundTintList(Converters.convertColorToColorStateList(tvNoveltyTint));
                this.tvNoveltyDisabled.setBackgroundTintList(Converters.convertColorToColorStateList(tvNoveltyDisabledTint));
                this.tvNoveltyEnabledPickUp.setBackgroundTintList(Converters.convertColorToColorStateList(tvNoveltyEnabledPickUpTint));
            }
        }
        // Applies the route-type outputs to the image in slot 15.
        if ((dirtyFlags & 0x6L) != 0) {
            if(getBuildSdkInt() >= 21) {
                this.mboundView15.setImageTintList(Converters.convertColorToColorStateList(routeTypeTint));
            }
            // setRotation needs API 11. Below that level the image keeps its layout rotation.
            if(getBuildSdkInt() >= 11) {
                this.mboundView15.setRotation(routeTypeRotation);
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
     * the first pass. After that, setters only OR in 0x1 or 0x2. Higher bits appear only in the
     * local copy inside executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trackable
        flag 1 (0x2L): routeType
        flag 2 (0x4L): null
    flag mapping end*/
}
