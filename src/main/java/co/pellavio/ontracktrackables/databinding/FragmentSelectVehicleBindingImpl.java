package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.RouteSchedule;

/**
 * Concrete binding for fragment_select_vehicle. The toolbar follows training mode and the header
 * shows the route name and the route information of the selected schedule.
 */
public class FragmentSelectVehicleBindingImpl extends FragmentSelectVehicleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indices 0 to 3 are the root, toolbar and two header texts found by tag. Plain id views
        // use 4 and 5, so mapBindings is given a count of 6.
        sViewsWithIds.put(R.id.lv_vehicles, 4);
        sViewsWithIds.put(R.id.b_none, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;

    public FragmentSelectVehicleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSelectVehicleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ListView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tbBar.setTag(null);
        // Lets bind() find this binding again from the root view.
        setRootTag(root);
        // Schedules the first pass so the toolbar colour and the header are set before display.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 covers the toolbar colour. It also satisfies the 0x3 mask, so the header
                // texts are rebound as well.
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
        if (13 == variableId) {
            setRouteSchedule((RouteSchedule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRouteSchedule(@Nullable RouteSchedule RouteSchedule) {
        this.mRouteSchedule = RouteSchedule;
        synchronized(this) {
            // Bit 0x1 refreshes only the header texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a bit set by a concurrent setter is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RouteSchedule routeSchedule = mRouteSchedule;
        java.lang.String routeName = null;
        java.lang.String routeInformation = null;
        int toolbarColor = 0;

        if ((dirtyFlags & 0x2L) != 0) {
            // Read only on a full invalidation; call invalidateAll after training mode changes.
            boolean trainingModeEnabled = co.pellavio.ontracktrackables.managers.OnTrackManager.isTrainingModeEnabled();
            // Records which colour branch was chosen. Nothing later in this method reads it.
            dirtyFlags |= trainingModeEnabled ? 0x8L : 0x4L;

                toolbarColor = trainingModeEnabled
                    ? getColorFromResource(tbBar, R.color.colorTraining)
                    : getColorFromResource(tbBar, R.color.colorPrimary);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                Route route = null;
                // A missing schedule or route leaves both header texts null.
                if (routeSchedule != null) {
                    route = routeSchedule.getRoute();
                }
                if (route != null) {
                    routeName = route.getName();
                    // getInformation reads the route type, so it is only called with a route.
                    // Example: "Pick-up · Vehicle ABC123 (Bus 4)".
                    routeInformation = routeSchedule.getInformation();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setBackground(this.tbBar, Converters.convertColorToDrawable(toolbarColor));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, routeName);
            TextViewBindingAdapter.setText(this.mboundView3, routeInformation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): routeSchedule
        flag 1 (0x2L): toolbar background colour
        flag 2 (0x4L): training mode off
        flag 3 (0x8L): training mode on
    flag mapping end*/
}
