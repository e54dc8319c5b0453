/*
 * Fills one row layout from a single Trackable: its picture, full name, formatted course text, a
 * risk icon picked from the health risk level, and a novelty badge that is tinted by whether the
 * trackable is in route. The public constructor collects the inflated views into an index-ordered
 * array and hands them to the private constructor, which passes the typed views up and schedules a
 * first pass. setTrackable stores the object, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and pushes every derived value
 * into the views. mDirtyFlags is the state these methods share.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

public class FixAttendanceTrackableRowBindingImpl extends FixAttendanceTrackableRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry no binding expression are looked up by id into slots 6 to 9 of the
        // bindings array; slots 0 to 5 are the views whose tags the private constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_trackable_image, 6);
        sViewsWithIds.put(R.id.ll_information, 7);
        sViewsWithIds.put(R.id.tv_confirm, 8);
        sViewsWithIds.put(R.id.rl_cancel, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView5;

    public FixAttendanceTrackableRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 must be one more than the highest slot used (9), or mapBindings would
        // have no room for the cancel layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FixAttendanceTrackableRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // These views were found through their tags during mapBindings; once they are held in
        // fields the tags are cleared.
        this.civTrackableImage.setTag(null);
        this.ivRisk.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textview.MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvNovelty.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the row shows its empty state (null trackable) before any
        // setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; executeBindings tests the mask 0x3, so either
                // this bit or the trackable bit 0x1 forces a full recompute.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or invalidateAll call until executeBindings takes the flags
        // and resets them to 0.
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
        // Only variable id 19 belongs to this layout; any other id returns false and nothing is
        // stored.
        if (19 == variableId) {
            setTrackable((co.pellavio.ontracktrackables.entities.Trackable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTrackable(@Nullable co.pellavio.ontracktrackables.entities.Trackable Trackable) {
        // The field is assigned outside the lock, but the dirty bit is set inside it, so a pass
        // that has already cleared the flags will still see this change on the next request.
        this.mTrackable = Trackable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under one lock means a setter that runs during this pass
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String trackableImage = null;
        java.lang.String trackableFullName = null;
        java.lang.String trackableCourse = null;
        int risk = 0;
        java.lang.String trackableCourseTvConcatString = null;

        // Read once so the whole pass uses one object; with a null trackable every getter is
        // skipped and the defaults hold: inRoute false, health null, so risk 0 and isFilled false.
        co.pellavio.ontracktrackables.entities.Trackable trackable = mTrackable;
        boolean inRoute = false;
        co.pellavio.ontracktrackables.entities.Novelty trackableNovelty = null;
        boolean noveltyNull = false;
        boolean courseNull = false;
        boolean courseNotNull = false;
        int novelty2TvAndroidColorColorSecondaryAndroidColorColorPrimary = 0;
        co.pellavio.ontracktrackables.entities.Health trackableHealth = null;
        boolean isFilled = false;
        boolean riskHealthIsLowRisk = false;
        boolean riskHealthIsMediumRisk = false;
        int riskHealthIsFilledViewVISIBLEViewGONE = 0;
        int courseNullViewGONEViewVISIBLE = 0;
        int novelty2TvViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable ivRiskAndroidDrawableMediumRiskAndroidDrawableHighRisk = null;
        android.graphics.drawable.Drawable ivRiskAndroidDrawableLowRisk = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (trackable != null) {
                trackableImage = trackable.getImage();
                trackableFullName = trackable.getFullName();
                trackableHealth = trackable.getHealth();
                trackableNovelty = trackable.getNovelty();
                trackableCourse = trackable.getCourse();
                inRoute = trackable.inRoute();
            }
            if(inRoute) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            // A null health leaves risk at 0 and isFilled false, which hides the risk icon through
            // the visibility below.
            if (trackableHealth != null) {
                risk = trackableHealth.getRisk();
                isFilled = trackableHealth.isFilled();
            }
            if(isFilled) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
            // The null checks drive visibility: a null novelty hides the badge, and a null course
            // hides the course text.
            noveltyNull = (trackableNovelty) == (null);
            courseNull = (trackableCourse) == (null);
            courseNotNull = (trackableCourse) != (null);
            // In route gives colorPrimary; otherwise, including a null trackable, the badge gets
            // colorSecondary.
            if (inRoute) {
                novelty2TvAndroidColorColorSecondaryAndroidColorColorPrimary = getColorFromResource(tvNovelty, R.color.colorPrimary);
            } else {
                novelty2TvAndroidColorColorSecondaryAndroidColorColorPrimary = getColorFromResource(tvNovelty, R.color.colorSecondary);
            }
            if(noveltyNull) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            if(courseNull) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            if(courseNotNull) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            // Risk 0 selects the low-risk icon; 1 selects medium; any other value, such as 2 or
            // -1, falls through to high.
            riskHealthIsLowRisk = (risk) == (0);
            // The risk icon is visible only when the health record reports itself filled;
            // otherwise it is removed from the layout.
            riskHealthIsFilledViewVISIBLEViewGONE = ((isFilled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            novelty2TvViewVISIBLEViewGONE = ((noveltyNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            courseNullViewGONEViewVISIBLE = ((courseNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // The flags changed here are only the local copy; 0x100 is set whenever risk is not 0
            // and gates loading the medium or high drawable below.
            if(riskHealthIsLowRisk) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When the course is null an empty string is formatted in, though the view is hidden
            // in that case anyway.
            trackableCourseTvConcatString = java.lang.String.format(mboundView5.getResources().getString(R.string.trackable_dialog_fragment_course), (courseNotNull) ? trackableCourse : "");
        }
        // only needed when the risk is not low: medium or high risk icon
        if ((dirtyFlags & 0x100L) != 0) {
            // Example: risk 1 loads medium_risk; risk 2 is not 1, so high_risk is loaded.
            riskHealthIsMediumRisk = (risk) == (1);
            if(riskHealthIsMediumRisk) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            ivRiskAndroidDrawableMediumRiskAndroidDrawableHighRisk = AppCompatResources.getDrawable(ivRisk.getContext(), riskHealthIsMediumRisk ? R.drawable.medium_risk : R.drawable.high_risk);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With risk 0 the low-risk drawable is loaded here; otherwise the drawable from the
            // block above is reused, which is always set then because 0x100 is raised in the same
            // pass.
            ivRiskAndroidDrawableLowRisk = riskHealthIsLowRisk ? AppCompatResources.getDrawable(ivRisk.getContext(), R.drawable.low_risk) : ivRiskAndroidDrawableMediumRiskAndroidDrawableHighRisk;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Trackable's static helper receives the view and the image string, which is null when
            // there is no trackable.
            co.pellavio.ontracktrackables.entities.Trackable.setImageDrawable(this.civTrackableImage, trackableImage);
            this.ivRisk.setVisibility(riskHealthIsFilledViewVISIBLEViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivRisk, ivRiskAndroidDrawableLowRisk);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, trackableFullName);
            this.mboundView5.setVisibility(courseNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, trackableCourseTvConcatString);
            this.tvNovelty.setVisibility(novelty2TvViewVISIBLEViewGONE);
            // setBackgroundTintList exists on View only from API 21, so older builds skip tinting
            // the badge.
            if (getBuildSdkInt() >= 21) {

                this.tvNovelty.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(novelty2TvAndroidColorColorSecondaryAndroidColorColorPrimary));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
