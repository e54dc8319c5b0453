package co.pellavio.ontracktrackables.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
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
import co.pellavio.ontracktrackables.entities.Trackable;

import com.google.android.material.textview.MaterialTextView;

/**
 * Layout of mDirtyFlags. 0x1 means trackable changed, 0x2 means invalidateAll, so 0x3 means
 * "either". The higher bits record which side of each conditional was taken during one
 * executeBindings pass; only 0x10 is read back, and it gates the medium/high risk drawable.
 */
public class MyRouteTrackableRowBindingImpl extends MyRouteTrackableRowBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 5 are found by tag (root, image, novelty, risk, name, course); the two
        // containers are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_card_enabled, 6);
        sViewsWithIds.put(R.id.rl_trackable_image, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final MaterialTextView mboundView4;
    @NonNull
    private final MaterialTextView mboundView5;

    public MyRouteTrackableRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MyRouteTrackableRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, so onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that were used while mapping the bindings.
        this.civTrackableImage.setTag(null);
        this.ivRisk.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvNovelty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 matches the 0x3 mask, so one pass rebinds everything.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 19 is the trackable variable id; it must match the id passed to notifyPropertyChanged.
        if (19 == variableId) {
            setTrackable((Trackable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrackable(@Nullable Trackable Trackable) {
        this.mTrackable = Trackable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A setter that runs during binding sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Trackable trackable = mTrackable;
        String trackableFullName = null;
        String trackableCourse = null;
        String trackableImage = null;
        boolean trackableCourseNotNull = false;
        int trackableInRouteNoveltyColor = 0;
        boolean trackableHealthRiskLow = false;
        int trackableHealthRisk = 0;
        int trackableHealthFilledVisibility = 0;
        int trackableNoveltyVisibility = 0;
        int trackableCourseVisibility = 0;

        // With a null trackable every read keeps its default: novelty and course GONE, risk 0 and
        // not filled (icon hidden), and the novelty tint colorSecondary.
        if ((dirtyFlags & 0x3L) != 0) {
            Health trackableHealth = null;
            Novelty trackableNovelty = null;
            boolean trackableInRoute = false;
            boolean trackableHealthFilled = false;

                if (trackable != null) {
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
            if((dirtyFlags & 0x3L) != 0) {
                if(trackableInRoute) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read trackable.novelty == null
                boolean trackableNoveltyNull = (trackableNovelty) == (null);
                // read trackable.course != null
                trackableCourseNotNull = (trackableCourse) != (null);
                // read trackable.inRoute() ? @color/colorPrimary : @color/colorSecondary
                trackableInRouteNoveltyColor = ((trackableInRoute) ? (getColorFromResource(tvNovelty, R.color.colorPrimary)) : (getColorFromResource(tvNovelty, R.color.colorSecondary)));
                // A null health leaves risk at 0 and filled at false.
                if (trackableHealth != null) {
                    // read trackable.health.risk
                    trackableHealthRisk = trackableHealth.getRisk();
                    // read trackable.health.filled
                    trackableHealthFilled = trackableHealth.isFilled();
                }
                // read trackable.novelty == null ? View.GONE : View.VISIBLE
                trackableNoveltyVisibility = (trackableNoveltyNull) ? (View.GONE) : (View.VISIBLE);
                // read trackable.course == null ? View.GONE : View.VISIBLE
                trackableCourseVisibility = (trackableCourseNotNull) ? (View.VISIBLE) : (View.GONE);
                // read trackable.health.risk == 0
                trackableHealthRiskLow = (trackableHealthRisk) == (0);
                // read trackable.health.filled ? View.VISIBLE : View.GONE
                trackableHealthFilledVisibility = (trackableHealthFilled) ? (View.VISIBLE) : (View.GONE);
            // Any risk other than 0 sets 0x10, which lets the medium/high drawable lookup below
            // run.
            if((dirtyFlags & 0x3L) != 0) {
                if(trackableHealthRiskLow) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        Drawable trackableHealthRiskDrawable = null;

        // Risk 1 maps to medium_risk, and every other non-zero value maps to high_risk.
        if ((dirtyFlags & 0x10L) != 0) {

                // read trackable.health.risk == 1
                boolean trackableHealthRiskMedium = (trackableHealthRisk) == (1);
                if(trackableHealthRiskMedium) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
                // read trackable.health.risk == 1 ? @drawable/medium_risk : @drawable/high_risk
                trackableHealthRiskDrawable = trackableHealthRiskMedium ? AppCompatResources.getDrawable(ivRisk.getContext(), R.drawable.medium_risk) : AppCompatResources.getDrawable(ivRisk.getContext(), R.drawable.high_risk);
        }

        String stringFormatTrackableDialogFragmentCourseTrackableCourse = null;
        Drawable ivRiskDrawable = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null course is formatted as ""; the view is then hidden by its GONE visibility.
                if (!trackableCourseNotNull) {
                    trackableCourse = "";
                }
                // read String.format(@string/trackable_dialog_fragment_course, trackable.course != null ? trackable.course : "")
                stringFormatTrackableDialogFragmentCourseTrackableCourse = String.format(mboundView5.getResources().getString(R.string.trackable_dialog_fragment_course), trackableCourse);
                // read trackable.health.risk == 0 ? @drawable/low_risk : (risk == 1 ? @drawable/medium_risk : @drawable/high_risk)
                ivRiskDrawable = trackableHealthRiskLow ? AppCompatResources.getDrawable(ivRisk.getContext(), R.drawable.low_risk) : trackableHealthRiskDrawable;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The text views also receive null when the trackable is null, which clears earlier
            // text of a recycled row.
            Trackable.setImageDrawable(this.civTrackableImage, trackableImage);
            this.ivRisk.setVisibility(trackableHealthFilledVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivRisk, ivRiskDrawable);
            TextViewBindingAdapter.setText(this.mboundView4, trackableFullName);
            this.mboundView5.setVisibility(trackableCourseVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, stringFormatTrackableDialogFragmentCourseTrackableCourse);
            this.tvNovelty.setVisibility(trackableNoveltyVisibility);

            // setBackgroundTintList needs API 21. On older builds the novelty view keeps its
            // layout background.
            if (getBuildSdkInt() >= 21) {
                this.tvNovelty.setBackgroundTintList(Converters.convertColorToColorStateList(trackableInRouteNoveltyColor));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
