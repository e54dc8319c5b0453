package co.pellavio.ontracktrackables.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Health;
import co.pellavio.ontracktrackables.entities.Novelty;
import co.pellavio.ontracktrackables.entities.NoveltySubtype;
import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.entities.Person;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.SecondaryCaretaker;
import co.pellavio.ontracktrackables.entities.Spot;
import co.pellavio.ontracktrackables.entities.Trackable;

import com.google.android.material.textview.MaterialTextView;

/**
 * Layout of mDirtyFlags. 0x1 trackable, 0x2 organization, 0x4 person, 0x8 secondaryCaretaker,
 * 0x10 noveltyPerson, 0x20 routeType, 0x40 invalidateAll. Masks: 0x41 for the trackable views,
 * 0x42 for the comment area, 0x60 for the gate arrow and 0x5d for the full-screen image, which
 * shows the first non-null of person, secondaryCaretaker and noveltyPerson, or else the trackable.
 * The higher bits record which side of each conditional was taken during one executeBindings
 * pass; only 0x800 and 0x8000 are read back, and they gate the risk drawable and the gate texts.
 */
public class DialogFragmentTrackableBindingImpl extends DialogFragmentTrackableBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl_layout, 19);
        sViewsWithIds.put(R.id.rl_trackable_image, 20);
        sViewsWithIds.put(R.id.ll_caretakers, 21);
        sViewsWithIds.put(R.id.ll_override_novelty, 22);
        sViewsWithIds.put(R.id.b_override_novelty, 23);
        sViewsWithIds.put(R.id.ll_novelty_caretakers, 24);
        sViewsWithIds.put(R.id.et_comment, 25);
        sViewsWithIds.put(R.id.b_send_comment, 26);
        sViewsWithIds.put(R.id.pb_loading, 27);
        sViewsWithIds.put(R.id.rl_image, 28);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final MaterialTextView mboundView4;
    @NonNull
    private final MaterialTextView mboundView6;
    @NonNull
    private final MaterialTextView mboundView7;
    @NonNull
    private final MaterialTextView mboundView8;
    @NonNull
    private final MaterialTextView mboundView9;
    @NonNull
    private final LinearLayout mboundView10;
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final MaterialTextView mboundView12;
    @NonNull
    private final MaterialTextView mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final MaterialTextView mboundView15;
    @NonNull
    private final MaterialTextView mboundView16;
    @NonNull
    private final LinearLayout mboundView17;
    @NonNull
    private final ImageView mboundView18;

    public DialogFragmentTrackableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots: root 0, bound views 1 to 18, views found by id 19 to 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private DialogFragmentTrackableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, so onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that were used while mapping the bindings, so the views' tag slots are
        // free again.
        this.civTrackableImage.setTag(null);
        this.ivRisk.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (MaterialTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (MaterialTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (MaterialTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (MaterialTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (MaterialTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (MaterialTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (MaterialTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (MaterialTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.tbBar.setTag(null);
        this.tvNovelty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single 0x40 is enough. It is part of every mask, so one pass rebinds
                // everything, including the training-mode toolbar colour.
                mDirtyFlags = 0x40L;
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
        // The ids must match the ones passed to notifyPropertyChanged in the setters. Any other id
        // leaves the binding untouched and returns false.
        if (19 == variableId) {
            setTrackable((Trackable) variable);
        }
        else if (11 == variableId) {
            setOrganization((Organization) variable);
        }
        else if (12 == variableId) {
            setPerson((Person) variable);
        }
        else if (15 == variableId) {
            setSecondaryCaretaker((SecondaryCaretaker) variable);
        }
        else if (10 == variableId) {
            setNoveltyPerson((Novelty.NoveltyPerson) variable);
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
        this.mTrackable = Trackable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setOrganization(@Nullable Organization Organization) {
        this.mOrganization = Organization;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setPerson(@Nullable Person Person) {
        this.mPerson = Person;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setSecondaryCaretaker(@Nullable SecondaryCaretaker SecondaryCaretaker) {
        this.mSecondaryCaretaker = SecondaryCaretaker;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setNoveltyPerson(@Nullable Novelty.NoveltyPerson NoveltyPerson) {
        this.mNoveltyPerson = NoveltyPerson;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setRouteType(@Nullable Route.RouteType RouteType) {
        this.mRouteType = RouteType;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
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
        // Snapshot and clear under the lock. A setter that runs during binding sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Trackable trackable = mTrackable;
        Organization organization = mOrganization;
        Person person = mPerson;
        SecondaryCaretaker secondaryCaretaker = mSecondaryCaretaker;
        Novelty.NoveltyPerson noveltyPerson = mNoveltyPerson;
        Route.RouteType routeType = mRouteType;
        String trackableFullName = null;
        String trackableImage = null;
        String trackableCourse = null;
        String trackableAddress = null;
        String trackableNoveltyDescription = null;
        String trackableNoveltyAdditionalDescription = null;
        String noveltySubtypeName = null;
        Trackable.GateCompleteLastStatus trackableGateCompleteLastStatus = null;
        Health trackableHealth = null;
        Spot trackableSpot = null;
        int trackableHealthRisk = 0;
        boolean trackableHealthRiskLow = false;
        int trackableHealthFilledVisibility = 0;
        int trackableInRouteNoveltyColor = 0;
        int trackableNoveltyVisibility = 0;
        int trackableCourseVisibility = 0;
        int trackableSpotVisibility = 0;
        int trackableGateCompleteLastStatusVisibility = 0;
        int trackableNoveltyDescriptionVisibility = 0;
        int trackableNoveltyAdditionalDescriptionVisibility = 0;
        String riskText = null;
        int riskTextColor = 0;
        String spotText = null;
        String addressText = null;

        // Runs when the trackable changed or everything was invalidated. With a null trackable,
        // every read below keeps its default: the novelty, course, spot, gate status and novelty
        // section become GONE, the risk icon is hidden and the risk line reads "no information".
        if ((dirtyFlags & 0x41L) != 0) {
            Novelty trackableNovelty = null;
            boolean trackableInRoute = false;
            boolean trackableHealthFilled = false;

                if (trackable != null) {
                    // read trackable.fullName
                    trackableFullName = trackable.getFullName();
                    // read trackable.image
                    trackableImage = trackable.getImage();
                    // read trackable.course
                    trackableCourse = trackable.getCourse();
                    // read trackable.address (null when empty)
                    trackableAddress = trackable.getAddress();
                    // read trackable.health
                    trackableHealth = trackable.getHealth();
                    // read trackable.spot
                    trackableSpot = trackable.getSpot();
                    // read trackable.novelty
                    trackableNovelty = trackable.getNovelty();
                    // read trackable.gateCompleteLastStatus
                    trackableGateCompleteLastStatus = trackable.getGateCompleteLastStatus();
                    // read trackable.inRoute()
                    trackableInRoute = trackable.inRoute();
                    // read trackable.noveltyDescription ("" unless a route change)
                    trackableNoveltyDescription = trackable.getNoveltyDescription();
                    // read trackable.noveltyAdditionalDescription ("" when nothing to add)
                    trackableNoveltyAdditionalDescription = trackable.getNoveltyAdditionalDescription();
                }
            if((dirtyFlags & 0x41L) != 0) {
                if(trackableInRoute) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read trackable.novelty.noveltySubtype.name
                if (trackableNovelty != null) {
                    NoveltySubtype trackableNoveltyNoveltySubtype = trackableNovelty.getNoveltySubtype();
                    if (trackableNoveltyNoveltySubtype != null) {
                        noveltySubtypeName = trackableNoveltyNoveltySubtype.getName();
                    }
                }
                // read trackable.novelty == null ? View.GONE : View.VISIBLE
                trackableNoveltyVisibility = (trackableNovelty == null) ? (View.GONE) : (View.VISIBLE);
                // read trackable.inRoute() ? @color/colorPrimary : @color/colorSecondary
                trackableInRouteNoveltyColor = ((trackableInRoute) ? (getColorFromResource(tvNovelty, R.color.colorPrimary)) : (getColorFromResource(tvNovelty, R.color.colorSecondary)));
                // read trackable.course == null ? View.GONE : View.VISIBLE
                trackableCourseVisibility = (trackableCourse == null) ? (View.GONE) : (View.VISIBLE);
                // read trackable.spot == null ? View.GONE : View.VISIBLE
                trackableSpotVisibility = (trackableSpot == null) ? (View.GONE) : (View.VISIBLE);
                // read trackable.gateCompleteLastStatus == null ? View.GONE : View.VISIBLE
                trackableGateCompleteLastStatusVisibility = (trackableGateCompleteLastStatus == null) ? (View.GONE) : (View.VISIBLE);
            // 0x8000 is read back below: the gate texts are only formatted when a status exists.
            if((dirtyFlags & 0x41L) != 0) {
                if(trackableGateCompleteLastStatus != null) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read trackable.noveltyDescription empty ? View.GONE : View.VISIBLE
                trackableNoveltyDescriptionVisibility = (trackableNoveltyDescription == null || trackableNoveltyDescription.isEmpty()) ? (View.GONE) : (View.VISIBLE);
                // read trackable.noveltyAdditionalDescription empty ? View.GONE : View.VISIBLE
                trackableNoveltyAdditionalDescriptionVisibility = (trackableNoveltyAdditionalDescription == null || trackableNoveltyAdditionalDescription.isEmpty()) ? (View.GONE) : (View.VISIBLE);

                // A null health leaves risk at 0 and filled at false.
                if (trackableHealth != null) {
                    // read trackable.health.risk
                    trackableHealthRisk = trackableHealth.getRisk();
                    // read trackable.health.filled
                    trackableHealthFilled = trackableHealth.isFilled();
                    // read trackable.health.riskText
                    riskText = trackableHealth.getRiskText();
                    // read trackable.health.riskColor
                    riskTextColor = trackableHealth.getRiskColor();
                }
                else {
                    // read @string/trackable_dialog_fragment_no_risk
                    riskText = mboundView7.getResources().getString(R.string.trackable_dialog_fragment_no_risk);
                    // read @color/colorSubtitle
                    riskTextColor = getColorFromResource(mboundView7, R.color.colorSubtitle);
                }
            if((dirtyFlags & 0x41L) != 0) {
                if(trackableHealthFilled) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read trackable.health.filled ? View.VISIBLE : View.GONE
                trackableHealthFilledVisibility = (trackableHealthFilled) ? (View.VISIBLE) : (View.GONE);
                // read trackable.health.risk == 0
                trackableHealthRiskLow = (trackableHealthRisk) == (0);
            // Any risk other than 0 sets 0x800. That bit is what lets the medium/high drawable
            // lookup below run, so that lookup happens only when the risk is not 0.
            if((dirtyFlags & 0x41L) != 0) {
                if(trackableHealthRiskLow) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read trackable.spot.toString() ("Seat: row R, column C")
                if (trackableSpot != null) {
                    spotText = trackableSpot.toString();
                }
                // read trackable.address != null ? trackable.address : @string/trackables_fragment_no_address
                addressText = (trackableAddress != null) ? (trackableAddress) : (mboundView9.getResources().getString(R.string.trackables_fragment_no_address));
        }

        Drawable trackableHealthRiskDrawable = null;

        // Risk 1 maps to medium_risk, and every other non-zero value (for example 2 or -1) maps to
        // high_risk.
        if ((dirtyFlags & 0x800L) != 0) {

                // read trackable.health.risk == 1
                boolean trackableHealthRiskMedium = (trackableHealthRisk) == (1);
            if((dirtyFlags & 0x800L) != 0) {
                if(trackableHealthRiskMedium) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                Context ivRiskContext = ivRisk.getContext();
                // read trackable.health.risk == 1 ? @drawable/medium_risk : @drawable/high_risk
                trackableHealthRiskDrawable = trackableHealthRiskMedium ? AppCompatResources.getDrawable(ivRiskContext, R.drawable.medium_risk) : AppCompatResources.getDrawable(ivRiskContext, R.drawable.high_risk);
        }

        String stringFormatTrackableDialogFragmentCourseTrackableCourse = null;
        Drawable ivRiskDrawable = null;

        if ((dirtyFlags & 0x41L) != 0) {

                // A null course is formatted as "", while the view is hidden by the GONE
                // visibility.
                // read String.format(@string/trackable_dialog_fragment_course, trackable.course != null ? trackable.course : "")
                stringFormatTrackableDialogFragmentCourseTrackableCourse = String.format(mboundView6.getResources().getString(R.string.trackable_dialog_fragment_course), (trackableCourse != null) ? (trackableCourse) : (""));
                // read trackable.health.risk == 0 ? @drawable/low_risk : (risk == 1 ? @drawable/medium_risk : @drawable/high_risk)
                ivRiskDrawable = trackableHealthRiskLow ? AppCompatResources.getDrawable(ivRisk.getContext(), R.drawable.low_risk) : trackableHealthRiskDrawable;
        }

        String trackableGateCompleteLastStatusGateName = null;
        String trackableGateCompleteLastStatusDateGenerated = null;

        // Only read when a gate status exists; both getters return the formatted labels
        // ("Gate: ..." and "Left at ..." / "Entered at ...").
        if ((dirtyFlags & 0x8000L) != 0) {
                if (trackableGateCompleteLastStatus != null) {
                    // read trackable.gateCompleteLastStatus.gateName
                    trackableGateCompleteLastStatusGateName = trackableGateCompleteLastStatus.getGateName();
                    // read trackable.gateCompleteLastStatus.dateGenerated
                    trackableGateCompleteLastStatusDateGenerated = trackableGateCompleteLastStatus.getDateGenerated();
                }
        }

        boolean organizationAllowComments = false;
        int organizationAllowCommentsVisibility = 0;

        if ((dirtyFlags & 0x42L) != 0) {

                // A null organization hides the comment area, the same as not allowing comments.
                if (organization != null) {
                    // read organization.allowComments
                    organizationAllowComments = organization.isAllowComments();
                }
            if((dirtyFlags & 0x42L) != 0) {
                if(organizationAllowComments) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // read organization.allowComments ? View.VISIBLE : View.GONE
                organizationAllowCommentsVisibility = (organizationAllowComments) ? (View.VISIBLE) : (View.GONE);
        }

        int routeTypeDeliveryIconColor = 0;
        int routeTypeDeliveryRotation = 0;

        if ((dirtyFlags & 0x60L) != 0) {

                // read routeType == RouteType.DELIVERY
                boolean routeTypeDelivery = (routeType) == (Route.RouteType.DELIVERY);
            if((dirtyFlags & 0x60L) != 0) {
                if(routeTypeDelivery) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                // read RouteType.DELIVERY ? @color/colorSecondary : @color/colorPrimary
                routeTypeDeliveryIconColor = routeTypeDelivery ? getColorFromResource(mboundView11, R.color.colorSecondary) : getColorFromResource(mboundView11, R.color.colorPrimary);
                // read RouteType.DELIVERY ? 0 : 180
                routeTypeDeliveryRotation = routeTypeDelivery ? 0 : 180;
        }

        boolean fullScreenImageIsPerson = false;
        String fullScreenImageUrl = null;

        // The overlay shows whoever was tapped last: a caretaker, a secondary caretaker or a
        // novelty caretaker, checked in that order. When all three are null (the fragment clears
        // them on close) it shows the trackable.
        if ((dirtyFlags & 0x5dL) != 0) {

                if (person != null) {
                    fullScreenImageIsPerson = true;
                    // read person.image
                    fullScreenImageUrl = person.getImage();
                }
                else if (secondaryCaretaker != null) {
                    fullScreenImageIsPerson = true;
                    // read secondaryCaretaker.image
                    fullScreenImageUrl = secondaryCaretaker.getImage();
                }
                else if (noveltyPerson != null) {
                    fullScreenImageIsPerson = true;
                    // read noveltyPerson.image
                    fullScreenImageUrl = noveltyPerson.getImage();
                }
                else if (trackable != null) {
                    // read trackable.image
                    fullScreenImageUrl = trackable.getImage();
                }
            if((dirtyFlags & 0x5dL) != 0) {
                if(fullScreenImageIsPerson) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }

        boolean isTrainingModeOntrackManagerIsTrainingModeEnabled = false;
        int androidColorColorTrainingAndroidColorColorPrimary = 0;

        if ((dirtyFlags & 0x40L) != 0) {

                // Read once per full bind and not observed. After training mode changes, the
                // toolbar keeps its old colour until invalidateAll runs again.
                isTrainingModeOntrackManagerIsTrainingModeEnabled = co.pellavio.ontracktrackables.managers.OnTrackManager.isTrainingModeEnabled();
                // Training mode gives colorTraining, otherwise colorPrimary.
                androidColorColorTrainingAndroidColorColorPrimary = isTrainingModeOntrackManagerIsTrainingModeEnabled ? getColorFromResource(tbBar, R.color.colorTraining) : getColorFromResource(tbBar, R.color.colorPrimary);
        }

        if ((dirtyFlags & 0x41L) != 0) {
            // The text views also receive null when the trackable is null, which clears earlier
            // text.
            Trackable.setImageDrawable(this.civTrackableImage, trackableImage);
            this.ivRisk.setVisibility(trackableHealthFilledVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.ivRisk, ivRiskDrawable);
            TextViewBindingAdapter.setText(this.mboundView4, trackableFullName);
            this.tvNovelty.setVisibility(trackableNoveltyVisibility);
            TextViewBindingAdapter.setText(this.tvNovelty, noveltySubtypeName);
            this.mboundView6.setVisibility(trackableCourseVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, stringFormatTrackableDialogFragmentCourseTrackableCourse);
            TextViewBindingAdapter.setText(this.mboundView7, riskText);
            this.mboundView7.setTextColor(riskTextColor);
            this.mboundView8.setVisibility(trackableSpotVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, spotText);
            TextViewBindingAdapter.setText(this.mboundView9, addressText);
            this.mboundView10.setVisibility(trackableGateCompleteLastStatusVisibility);
            TextViewBindingAdapter.setText(this.mboundView12, trackableGateCompleteLastStatusGateName);
            TextViewBindingAdapter.setText(this.mboundView13, trackableGateCompleteLastStatusDateGenerated);
            this.mboundView14.setVisibility(trackableNoveltyVisibility);
            this.mboundView15.setVisibility(trackableNoveltyDescriptionVisibility);
            TextViewBindingAdapter.setText(this.mboundView15, trackableNoveltyDescription);
            this.mboundView16.setVisibility(trackableNoveltyAdditionalDescriptionVisibility);
            TextViewBindingAdapter.setText(this.mboundView16, trackableNoveltyAdditionalDescription);

            // setBackgroundTintList needs API 21. On older builds the novelty badge keeps its
            // layout colour.
            if (getBuildSdkInt() >= 21) {
                this.tvNovelty.setBackgroundTintList(Converters.convertColorToColorStateList(trackableInRouteNoveltyColor));
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Visibility depends only on organization, so a trackable-only change leaves it as it
            // was.
            this.mboundView17.setVisibility(organizationAllowCommentsVisibility);
        }
        // DELIVERY gives colorSecondary with 0° rotation. Any other value, null included, gives
        // colorPrimary with the icon turned 180°.
        if ((dirtyFlags & 0x60L) != 0) {

            if (getBuildSdkInt() >= 21) {
                this.mboundView11.setImageTintList(Converters.convertColorToColorStateList(routeTypeDeliveryIconColor));
            }
            // setRotation needs API 11.
            if (getBuildSdkInt() >= 11) {
                this.mboundView11.setRotation(routeTypeDeliveryRotation);
            }
        }
        if ((dirtyFlags & 0x5dL) != 0) {
            // People get the default_user placeholder, the trackable gets default_trackable.
            if (fullScreenImageIsPerson) {
                Person.setSquareImageDrawable(this.mboundView18, fullScreenImageUrl);
            }
            else {
                Trackable.setSquareImageDrawable(this.mboundView18, fullScreenImageUrl);
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            ViewBindingAdapter.setBackground(this.tbBar, Converters.convertColorToDrawable(androidColorColorTrainingAndroidColorColorPrimary));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trackable
        flag 1 (0x2L): organization
        flag 2 (0x4L): person
        flag 3 (0x8L): secondaryCaretaker
        flag 4 (0x10L): noveltyPerson
        flag 5 (0x20L): routeType
        flag 6 (0x40L): null
        flag 7 (0x80L): trackable.inRoute() ? colorPrimary : colorSecondary (false)
        flag 8 (0x100L): trackable.inRoute() ? colorPrimary : colorSecondary (true)
        flag 9 (0x200L): trackable.health.filled ? View.VISIBLE : View.GONE (false)
        flag 10 (0x400L): trackable.health.filled ? View.VISIBLE : View.GONE (true)
        flag 11 (0x800L): trackable.health.risk == 0 ? low_risk : ... (false)
        flag 12 (0x1000L): trackable.health.risk == 0 ? low_risk : ... (true)
        flag 13 (0x4000L): trackable.gateCompleteLastStatus != null (false)
        flag 14 (0x8000L): trackable.gateCompleteLastStatus != null (true)
        flag 15 (0x10000L): trackable.health.risk == 1 ? medium_risk : high_risk (false)
        flag 16 (0x20000L): trackable.health.risk == 1 ? medium_risk : high_risk (true)
        flag 17 (0x40000L): organization.allowComments ? View.VISIBLE : View.GONE (false)
        flag 18 (0x80000L): organization.allowComments ? View.VISIBLE : View.GONE (true)
        flag 19 (0x100000L): routeType == RouteType.DELIVERY (false)
        flag 20 (0x200000L): routeType == RouteType.DELIVERY (true)
        flag 21 (0x400000L): full-screen image shows the trackable
        flag 22 (0x800000L): full-screen image shows a person
    flag mapping end*/
}
