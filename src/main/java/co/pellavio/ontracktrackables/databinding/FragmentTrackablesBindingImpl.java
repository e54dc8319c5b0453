/*
 * Concrete binding for the trackables screen: it finds the layout's views in one pass, hands them
 * to the parent's fields, and keeps the background of the view at slot 1 in step with the
 * training-mode setting. Construction calls mapBindings to fill a 54-slot array whose indices come
 * from the sViewsWithIds table. It then clears the tags on slots 0 and 1, registers itself on the
 * root and calls invalidateAll. invalidateAll marks dirty bit 0x2 and requests a rebind;
 * executeBindings later snapshots and clears the bits under this object's lock and, when 0x2 was
 * set, recolors that view. mDirtyFlags is the state these methods share, and each of them touches
 * it inside synchronized(this).
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.pellavio.ontracktrackables.R;

public class FragmentTrackablesBindingImpl extends FragmentTrackablesBinding  {

    /**
     * The layout has no included layouts, so null is handed to mapBindings for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id in the layout to its slot in the bindings array; slots 0 and 1 are absent
     * here and are found through their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must agree with the casts in the private constructor: for example iv_home
        // lands in slot 2, and bindings[2] is cast to ImageView and passed on as ivHome.
        sViewsWithIds.put(R.id.iv_home, 2);
        sViewsWithIds.put(R.id.iv_options, 3);
        sViewsWithIds.put(R.id.iv_nfc, 4);
        sViewsWithIds.put(R.id.rl_title, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_emergency_mode, 7);
        sViewsWithIds.put(R.id.ll_totals, 8);
        sViewsWithIds.put(R.id.tv_summary, 9);
        sViewsWithIds.put(R.id.ll_reconnecting, 10);
        sViewsWithIds.put(R.id.ll_emergency_mode, 11);
        sViewsWithIds.put(R.id.tv_emergency_plate, 12);
        sViewsWithIds.put(R.id.pb_loading, 13);
        sViewsWithIds.put(R.id.ll_list, 14);
        sViewsWithIds.put(R.id.et_search, 15);
        sViewsWithIds.put(R.id.srl_refresh, 16);
        sViewsWithIds.put(R.id.lv_trackables, 17);
        sViewsWithIds.put(R.id.rl_map, 18);
        sViewsWithIds.put(R.id.mv_map, 19);
        sViewsWithIds.put(R.id.rl_speed_oval, 20);
        sViewsWithIds.put(R.id.tv_speed_small, 21);
        sViewsWithIds.put(R.id.rl_focus, 22);
        sViewsWithIds.put(R.id.iv_waze, 23);
        sViewsWithIds.put(R.id.ll_stops_container, 24);
        sViewsWithIds.put(R.id.ll_stops, 25);
        sViewsWithIds.put(R.id.tv_eta_next_stop, 26);
        sViewsWithIds.put(R.id.ll_next_stop, 27);
        sViewsWithIds.put(R.id.rl_circle, 28);
        sViewsWithIds.put(R.id.tv_stop_number, 29);
        sViewsWithIds.put(R.id.tv_stop_address, 30);
        sViewsWithIds.put(R.id.tv_total_passengers, 31);
        sViewsWithIds.put(R.id.b_skip_stop, 32);
        sViewsWithIds.put(R.id.b_confirm_stop, 33);
        sViewsWithIds.put(R.id.rl_at_stop, 34);
        sViewsWithIds.put(R.id.rl_circle_at_stop, 35);
        sViewsWithIds.put(R.id.tv_stop_number_at_stop, 36);
        sViewsWithIds.put(R.id.tv_stop_address_at_stop, 37);
        sViewsWithIds.put(R.id.ll_stats, 38);
        sViewsWithIds.put(R.id.tv_total_passengers_at_stop, 39);
        sViewsWithIds.put(R.id.iv_multi_check, 40);
        sViewsWithIds.put(R.id.lv_stop_trackables, 41);
        sViewsWithIds.put(R.id.b_hide_stop, 42);
        sViewsWithIds.put(R.id.rl_errors, 43);
        sViewsWithIds.put(R.id.lv_errors, 44);
        sViewsWithIds.put(R.id.rl_bad_gps, 45);
        sViewsWithIds.put(R.id.b_diagnostic, 46);
        sViewsWithIds.put(R.id.iv_close, 47);
        sViewsWithIds.put(R.id.rl_list_selector, 48);
        sViewsWithIds.put(R.id.iv_list, 49);
        sViewsWithIds.put(R.id.rl_map_selector, 50);
        sViewsWithIds.put(R.id.iv_map, 51);
        sViewsWithIds.put(R.id.rl_errors_selector, 52);
        sViewsWithIds.put(R.id.iv_errors, 53);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 0 is the layout's top LinearLayout; this RelativeLayout from slot 1 is the view whose
     * background executeBindings sets.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    /**
     * mapBindings walks the view tree under root once and returns 54 slots (indices 0 to 53),
     * filled by id through sViewsWithIds and by tag for slots 0 and 1.
     */
    public FragmentTrackablesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its declared type in the parent's parameter order; a layout change that
     * alters a view's class would surface here as a ClassCastException. The 0 passed as local
     * field count means no observable fields are registered.
     */
    private FragmentTrackablesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[33]
            , (com.google.android.material.button.MaterialButton) bindings[46]
            , (com.google.android.material.button.MaterialButton) bindings[42]
            , (com.google.android.material.button.MaterialButton) bindings[32]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ListView) bindings[44]
            , (android.widget.ListView) bindings[41]
            , (android.widget.ListView) bindings[17]
            , (com.google.android.gms.maps.MapView) bindings[19]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[26]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (com.google.android.material.textview.MaterialTextView) bindings[37]
            , (com.google.android.material.textview.MaterialTextView) bindings[29]
            , (com.google.android.material.textview.MaterialTextView) bindings[36]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[31]
            , (com.google.android.material.textview.MaterialTextView) bindings[39]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag was needed only so mapBindings could find this view; once the view is held in a
        // field, the tag is reset to null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind on that view finds this instance
        // instead of building another.
        setRootTag(root);
        // Must run after the fields above are set, because the rebind it schedules ends in
        // executeBindings, which writes to mboundView1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit executeBindings tests for its work; assigning instead of OR-ing
                // also replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now; the base class decides when it
        // runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings, since only executeBindings
            // resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is recognised; any other id leaves the state untouched and returns
        // false.
        if (13 == variableId) {
            // The cast throws ClassCastException if an object that is not a RouteSchedule comes in
            // under id 13; null passes through.
            setRouteSchedule((co.pellavio.ontracktrackables.entities.RouteSchedule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRouteSchedule(@Nullable co.pellavio.ontracktrackables.entities.RouteSchedule RouteSchedule) {
        // Stores the reference only: no dirty bit is set and no rebind is requested, and
        // executeBindings does not read mRouteSchedule.
        this.mRouteSchedule = RouteSchedule;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing observable is registered, so there is never a
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock, so an invalidateAll that runs at the same time either
        // lands before the snapshot or sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer bindingBackgroundTrainingMode = null;
        boolean trainingModeEnabledUtilOnTrackManagerIsTrainingModeEnabled = false;

        if ((dirtyFlags & 0x2L) != 0) {



            // read OnTrackManager.isTrainingModeEnabled()
            trainingModeEnabledUtilOnTrackManagerIsTrainingModeEnabled = co.pellavio.ontracktrackables.managers.OnTrackManager.isTrainingModeEnabled();
            // 0x8 records the training branch and 0x4 the other, in the local copy only; for
            // example, with training mode on, 0x2 becomes 0xA.
            if((dirtyFlags & 0x2L) != 0) {
                if(trainingModeEnabledUtilOnTrackManagerIsTrainingModeEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read OnTrackManager.isTrainingModeEnabled() ? @color/colorTraining : @color/colorPrimary
            bindingBackgroundTrainingMode = ((trainingModeEnabledUtilOnTrackManagerIsTrainingModeEnabled) ? (getColorFromResource(mboundView1, R.color.colorTraining)) : (getColorFromResource(mboundView1, R.color.colorPrimary)));
        }
        // Wraps the chosen color in a drawable and sets it as mboundView1's background:
        // colorTraining when training mode is on, otherwise colorPrimary, both resolved against
        // that view's context. The mode is read only when a rebind runs, so a change to it appears
        // after the next invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(bindingBackgroundTrainingMode));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
