/*
 * Concrete binding for the emergency-mode layout. It maps the inflated views into an array, keeps
 * a bit set of pending changes, and updates the toolbar color and route name when the runtime runs
 * executeBindings. Bit 0x1 marks a new RouteSchedule from setRouteSchedule, and bit 0x2 marks a
 * full refresh from invalidateAll. Every read and write of the bits holds synchronized(this), so a
 * setter on one thread and a binding pass on another can't lose a bit. The toolbar color depends
 * only on OnTrackManager.isTrainingModeEnabled() and is recomputed only on a full refresh.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.pellavio.ontracktrackables.R;

public class FragmentEmergencyModeBindingImpl extends FragmentEmergencyModeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.abl_layout, 3);
        sViewsWithIds.put(R.id.pb_loading, 4);
        sViewsWithIds.put(R.id.et_vehicle_plate, 5);
        sViewsWithIds.put(R.id.b_done, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentEmergencyModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, one slot for each index from 0 to 6 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEmergencyModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Once mapping is done, the tags the layout used to mark bound views are cleared.
        this.mboundView0.setTag(null);
        this.tbBar.setTag(null);
        this.tvRouteName.setTag(null);
        // Links this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // Starts with a full refresh so that the first pass sets both the toolbar color and the
        // route name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces the all-ones starting value
                // with only the full-refresh bit. Every branch in executeBindings tests a mask
                // that includes 0x2.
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
        // 13 is the id this binding also passes to notifyPropertyChanged. Any other id returns
        // false, telling the caller the layout has no such variable. A value of the wrong type
        // fails at the cast.
        if (13 == variableId) {
            setRouteSchedule((co.pellavio.ontracktrackables.entities.RouteSchedule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRouteSchedule(@Nullable co.pellavio.ontracktrackables.entities.RouteSchedule RouteSchedule) {
        this.mRouteSchedule = RouteSchedule;
        synchronized(this) {
            // OR keeps any full-refresh bit already pending.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks added with addOnPropertyChangedCallback that the schedule changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a change made during this pass
            // sets new bits and leads to another pass instead of being wiped.
            mDirtyFlags = 0;
        }
        co.pellavio.ontracktrackables.entities.RouteSchedule RouteSchedule = mRouteSchedule;
        co.pellavio.ontracktrackables.entities.Route routeRouteSchedule = null;
        int androidxDatabindingViewDataBindingSafeUnboxColorOnTrackManagerIsTrainingModeEnabledTbBarAndroidColorRedColor = 0;

        // Training mode is read only on a full refresh. If it changes later, the toolbar keeps its
        // old color until invalidateAll runs again.
        if ((dirtyFlags & 0x2L) != 0) {
                boolean trainingModeEnabled = co.pellavio.ontracktrackables.managers.OnTrackManager.isTrainingModeEnabled();
                dirtyFlags |= trainingModeEnabled ? 0x8L : 0x4L;
                androidxDatabindingViewDataBindingSafeUnboxColorOnTrackManagerIsTrainingModeEnabledTbBarAndroidColorRedColor = trainingModeEnabled
                    ? getColorFromResource(tbBar, R.color.colorTraining)
                    : getColorFromResource(tbBar, R.color.colorPrimary);
        }
        // Mask 0x3 matches either a new schedule or a full refresh. For example, after
        // setRouteSchedule alone dirtyFlags is 0x1: the color branch is skipped and only the route
        // is read again.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null schedule leaves routeRouteSchedule null, which makes the route name text
                // null.
                if (RouteSchedule != null) {
                    // read RouteSchedule.route
                    routeRouteSchedule = RouteSchedule.getRoute();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // convertColorToDrawable wraps the color int in a ColorDrawable so it can serve as the
            // background.
            ViewBindingAdapter.setBackground(this.tbBar, Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxColorOnTrackManagerIsTrainingModeEnabledTbBarAndroidColorRedColor));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null route sets null text, so an earlier route name is not left on screen.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRouteName, routeRouteSchedule == null ? null : routeRouteSchedule.getName());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
