/*
 * Keeps the fragment_ccu views in step with two nullable inputs, a GetCcuInfoResponse and one of
 * its Novelty entries, through a 64-bit dirty mask guarded by the instance lock. The constructor
 * maps the inflated tree into a slot array, passes the id-only views up to FragmentCcuBinding, and
 * keeps the text and image views it fills itself. It then marks a full refresh. setData and
 * setNovelty store their value, set their bit and request a rebind. Later, executeBindings takes
 * and clears the mask, works out the texts and visibilities for each group whose bit is set, and
 * only then writes them to the views.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Binds a GetCcuInfoResponse (the passenger card) and the GetCcuInfoResponse.Novelty picked from
 * the novelty list into fragment_ccu. Dirty bits: 0x1 is data, 0x2 novelty, and 0x4 a full
 * refresh that also recomputes the training-mode toolbar color.
 */
public class FragmentCcuBindingImpl extends FragmentCcuBinding  {

    /**
     * No included layouts are mapped, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the slot that mapBindings fills in the bindings array; only views that the
     * constructor passes up by id are listed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0–14 hold the views with bound values, found by their layout tags. The views that
        // only need an id get slots 15–34.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl_layout, 15);
        sViewsWithIds.put(R.id.ll_main_layout, 16);
        sViewsWithIds.put(R.id.rl_trackable_image, 17);
        sViewsWithIds.put(R.id.cv_ball, 18);
        sViewsWithIds.put(R.id.cv_ball2, 19);
        sViewsWithIds.put(R.id.b_details, 20);
        sViewsWithIds.put(R.id.vp_pager, 21);
        sViewsWithIds.put(R.id.ci_indicator, 22);
        sViewsWithIds.put(R.id.b_see_more, 23);
        sViewsWithIds.put(R.id.ll_access, 24);
        sViewsWithIds.put(R.id.b_back, 25);
        sViewsWithIds.put(R.id.lv_access_log, 26);
        sViewsWithIds.put(R.id.ll_novelties, 27);
        sViewsWithIds.put(R.id.b_back2, 28);
        sViewsWithIds.put(R.id.lv_novelties, 29);
        sViewsWithIds.put(R.id.ll_novelty_details, 30);
        sViewsWithIds.put(R.id.b_back3, 31);
        sViewsWithIds.put(R.id.ll_caretakers, 32);
        sViewsWithIds.put(R.id.rl_cover, 33);
        sViewsWithIds.put(R.id.pb_loading, 34);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The mboundViewN fields are views this class writes but the superclass does not expose; N is
     * the slot they are read from in the constructor.
     */
    @NonNull
    private final MaterialTextView mboundView10;
    @NonNull
    private final MaterialTextView mboundView11;
    @NonNull
    private final MaterialTextView mboundView12;
    @NonNull
    private final MaterialTextView mboundView13;
    @NonNull
    private final MaterialTextView mboundView14;
    /**
     * Receives the passenger picture through Trackable.setImageDrawable in executeBindings.
     */
    @NonNull
    private final CircleImageView mboundView2;
    @NonNull
    private final MaterialTextView mboundView4;
    @NonNull
    private final MaterialTextView mboundView5;
    @NonNull
    private final MaterialTextView mboundView6;
    @NonNull
    private final MaterialTextView mboundView7;
    @NonNull
    private final MaterialTextView mboundView8;
    @NonNull
    private final MaterialTextView mboundView9;

    /**
     * mapBindings walks the inflated tree once and returns an Object[] of views indexed by slot,
     * which the private constructor unpacks.
     */
    public FragmentCcuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 slots: one more than the highest index in use (34).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass parameter expects, in the superclass's parameter
     * order; a view of another class in a slot fails here with ClassCastException.
     */
    private FragmentCcuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[15]
            , (MaterialButton) bindings[25]
            , (MaterialButton) bindings[28]
            , (MaterialButton) bindings[31]
            , (MaterialButton) bindings[20]
            , (MaterialButton) bindings[23]
            , (CircleIndicator) bindings[22]
            , (CardView) bindings[18]
            , (CardView) bindings[19]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[30]
            , (ListView) bindings[26]
            , (ListView) bindings[29]
            , (ProgressBar) bindings[34]
            , (RelativeLayout) bindings[33]
            , (RelativeLayout) bindings[17]
            , (Toolbar) bindings[1]
            , (TextView) bindings[3]
            , (ViewPager) bindings[21]
            );
        // The tag held the marker mapBindings used to find the view; it is cleared once the view
        // is held in a field.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (MaterialTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (MaterialTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (MaterialTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (MaterialTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (MaterialTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (CircleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (MaterialTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (MaterialTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (MaterialTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (MaterialTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tbBar.setTag(null);
        this.tvNovelty.setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // that view.
        setRootTag(root);
        // Schedules the first bind, so the toolbar color is set before the screen is shown.
        invalidateAll();
    }

    /**
     * Overwrites the mask instead of ORing it: the pending data or novelty bits are dropped, and
     * the full-refresh bit covers both groups anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both the data mask 0x5 and the novelty mask 0x6, so a full
                // refresh rebinds everything.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it inline, so several setter calls before
        // the next frame lead to a single pass.
        requestRebind();
    }

    /**
     * True from the moment a setter or invalidateAll sets a bit until executeBindings clears the
     * mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The value is cast without a check, so a wrong type for id 5 or 9 throws ClassCastException;
     * an unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: data, 9: novelty
        if (5 == variableId) {
            setData((GetCcuInfoResponse) variable);
        }
        else if (9 == variableId) {
            setNovelty((GetCcuInfoResponse.Novelty) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the response, sets bit 0x1, notifies listeners of property 5 and schedules a rebind;
     * the views change only when executeBindings runs.
     */
    @Override
    public void setData(@Nullable GetCcuInfoResponse data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Same sequence as setData, with bit 0x2 and id 9; a null novelty clears every novelty text
     * and hides address, pick-up time and comments on the next pass.
     */
    @Override
    public void setNovelty(@Nullable GetCcuInfoResponse.Novelty novelty) {
        this.mNovelty = novelty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Nothing is registered for observation, so a field change never marks anything dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works in two phases: all values are first computed into locals, then views are written group
     * by group, so a view is touched only when its group's bit is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during binding sets a fresh
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, so both phases use the same objects even if a setter replaces
        // them during the pass.
        GetCcuInfoResponse data = mData;
        GetCcuInfoResponse.Novelty novelty = mNovelty;
        String dataImage = null;
        String dataFullName = null;
        String dataCode = null;
        String dataCourseText = null;
        String dataTrack = null;
        String dataAccessState = null;
        String dataTimeOfLastEvent = null;
        // These defaults are the result for a null input: null texts, GONE visibilities, training
        // mode off and color 0.
        int dataTrackVisibility = View.GONE;
        int dataNoveltyVisibility = View.GONE;
        String noveltySubtypeName = null;
        String noveltyCreatedText = null;
        String noveltyAddressText = null;
        String noveltyPickUpTimeText = null;
        String noveltyCommentsText = null;
        int noveltyAddressVisibility = View.GONE;
        int noveltyPickUpTimeVisibility = View.GONE;
        int noveltyCommentsVisibility = View.GONE;
        boolean trainingModeEnabled = false;
        int toolbarColor = 0;

        // The data group runs when data changed (0x1) or on a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
                // A null data leaves every text null, hides the track line and the novelty badge,
                // and gives the image setter a null url (default picture).
                if (data != null) {
                    dataImage = data.getImage();
                    // Example: "Ana" and "Ruiz" give "Ana Ruiz".
                    dataFullName = data.getFirstName() + " " + data.getLastName();
                    dataCode = data.getCode();
                    // The course is put into the trackable_dialog_fragment_course format string,
                    // resolved through mboundView6's resources.
                    dataCourseText = String.format(mboundView6.getResources().getString(R.string.trackable_dialog_fragment_course), data.getCourse());
                    dataTrack = data.getTrack();
                    dataAccessState = data.getAccessState();
                    dataTimeOfLastEvent = data.getTimeOfLastEvent();
                    // Only null hides the track line; an empty track string still leaves it
                    // VISIBLE with no text.
                    dataTrackVisibility = dataTrack != null ? View.VISIBLE : View.GONE;
                    // The badge shows when a current AM or PM novelty exists (the same ones the
                    // pager shows).
                    dataNoveltyVisibility = (data.getCurrentNoveltyAm() != null || data.getCurrentNoveltyPm() != null) ? View.VISIBLE : View.GONE;
                }
        }
        // The novelty group runs when the novelty changed (0x2) or on a full refresh; a data
        // change alone does not recompute it.
        if ((dirtyFlags & 0x6L) != 0) {
                if (novelty != null) {
                    GetCcuInfoResponse.NoveltySubtype noveltySubtype = novelty.getNoveltySubtype();
                    // A missing subtype gives a null name instead of an exception.
                    noveltySubtypeName = noveltySubtype != null ? noveltySubtype.getName() : null;
                    // mboundView11 has no visibility binding, so the created line stays shown
                    // whatever getCreationDate returns.
                    noveltyCreatedText = String.format(mboundView11.getResources().getString(R.string.ccu_fragment_novelty_created), novelty.getCreationDate());

                    // Address, pick-up time and comments show only when present and not empty.
                    String stopAddress = novelty.getStopAddress();
                    if (stopAddress != null && !stopAddress.isEmpty()) {
                        noveltyAddressText = String.format(mboundView12.getResources().getString(R.string.ccu_fragment_novelty_address), stopAddress);
                        noveltyAddressVisibility = View.VISIBLE;
                    }
                    String pickUpTime = novelty.getPickUpTime();
                    // Example: a pick-up time of " " is not empty, so the line shows it; only null
                    // or "" hide it.
                    if (pickUpTime != null && !pickUpTime.isEmpty()) {
                        noveltyPickUpTimeText = String.format(mboundView13.getResources().getString(R.string.ccu_fragment_novelty_pickup_time), pickUpTime);
                        noveltyPickUpTimeVisibility = View.VISIBLE;
                    }
                    String comments = novelty.getComments();
                    if (comments != null && !comments.isEmpty()) {
                        noveltyCommentsText = String.format(mboundView14.getResources().getString(R.string.ccu_fragment_novelty_comments), comments);
                        noveltyCommentsVisibility = View.VISIBLE;
                    }
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Training mode is not observable and is read only on a full refresh (0x4).
                trainingModeEnabled = OnTrackManager.isTrainingModeEnabled();
                // Picks between colorTraining and colorPrimary and resolves the chosen one through
                // tbBar's resources.
                toolbarColor = ((trainingModeEnabled) ? (getColorFromResource(tbBar, R.color.colorTraining)) : (getColorFromResource(tbBar, R.color.colorPrimary)));
        }
        // Null texts here clear the views, and the image setter is called even when the url is
        // null.
        if ((dirtyFlags & 0x5L) != 0) {
            Trackable.setImageDrawable(this.mboundView2, dataImage);
            // tvNovelty is driven by the data group, not by the novelty variable, so it can show
            // while no single novelty is selected.
            this.tvNovelty.setVisibility(dataNoveltyVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, dataFullName);
            TextViewBindingAdapter.setText(this.mboundView5, dataCode);
            TextViewBindingAdapter.setText(this.mboundView6, dataCourseText);
            TextViewBindingAdapter.setText(this.mboundView7, dataTrack);
            this.mboundView7.setVisibility(dataTrackVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, dataAccessState);
            TextViewBindingAdapter.setText(this.mboundView9, dataTimeOfLastEvent);
        }
        // These writes use the values from the novelty phase; any view whose value was missing
        // gets null text and GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, noveltySubtypeName);
            TextViewBindingAdapter.setText(this.mboundView11, noveltyCreatedText);
            TextViewBindingAdapter.setText(this.mboundView12, noveltyAddressText);
            this.mboundView12.setVisibility(noveltyAddressVisibility);
            TextViewBindingAdapter.setText(this.mboundView13, noveltyPickUpTimeText);
            this.mboundView13.setVisibility(noveltyPickUpTimeVisibility);
            TextViewBindingAdapter.setText(this.mboundView14, noveltyCommentsText);
            this.mboundView14.setVisibility(noveltyCommentsVisibility);
        }
        // Runs under the same bit that computed toolbarColor, so the default 0 is never written;
        // convertColorToDrawable wraps the color in a ColorDrawable.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapter.setBackground(this.tbBar, Converters.convertColorToDrawable(toolbarColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): novelty
        flag 2 (0x4L): null
    flag mapping end*/
}
