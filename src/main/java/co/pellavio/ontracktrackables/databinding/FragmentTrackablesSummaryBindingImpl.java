package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.Vehicle;

/**
 * Concrete binding for fragment_trackables_summary. The toolbar and the header strip follow
 * training mode; the header shows the route name and the vehicle of the schedule.
 */
public class FragmentTrackablesSummaryBindingImpl extends FragmentTrackablesSummaryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indices 0 to 4 are the root, toolbar, header strip and two header texts found by tag.
        // Plain id views use 5 to 7, so mapBindings is given a count of 8.
        sViewsWithIds.put(R.id.abl_layout, 5);
        sViewsWithIds.put(R.id.et_search, 6);
        sViewsWithIds.put(R.id.lv_trackables, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;

    public FragmentTrackablesSummaryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTrackablesSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.ListView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tbBar.setTag(null);
        // Lets bind() find this binding again from the root view.
        setRootTag(root);
        // Schedules the first pass so colours and the route texts are set before display.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 covers both background colours. It also satisfies the 0x3 mask, so the
                // route and vehicle text are rebound as well.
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
            // Bit 0x1 refreshes only the route name and vehicle line.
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
        co.pellavio.ontracktrackables.entities.RouteSchedule RouteSchedule = mRouteSchedule;
        java.lang.String routeInformationVehicleAlias = null;
        java.lang.String routeName = null;
        int toolbarColor = 0;
        int headerColor = 0;

        if ((dirtyFlags & 0x2L) != 0) {
            // Read only on a full invalidation. Both the toolbar and the header strip follow it,
            // so call invalidateAll after it changes.
            boolean trainingModeEnabled = co.pellavio.ontracktrackables.managers.OnTrackManager.isTrainingModeEnabled();
            // Sets two bits per branch, one for each coloured view: 0x28 is 0x20|0x08 and 0x14 is
            // 0x10|0x04. Nothing later in this method reads them.
            dirtyFlags |= trainingModeEnabled ? 0x28L : 0x14L;

                toolbarColor = trainingModeEnabled
                    ? getColorFromResource(tbBar, R.color.colorTraining)
                    : getColorFromResource(tbBar, R.color.colorPrimary);

                headerColor = trainingModeEnabled
                    ? getColorFromResource(mboundView2, R.color.colorTraining)
                    : getColorFromResource(mboundView2, R.color.colorPrimary);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                Vehicle vehicle = null;
                Route route = null;
                java.lang.String plate = null;
                java.lang.String alias = null;
                // Each lookup tolerates null. A missing schedule, vehicle or route leaves the
                // values derived from it null.
                if (RouteSchedule != null) {
                    vehicle = RouteSchedule.getVehicle();
                    route = RouteSchedule.getRoute();
                }
                if (vehicle != null) {
                    alias = vehicle.getAlias();
                    plate = vehicle.getPlate();
                }
                if (route != null) {
                    routeName = route.getName();
                }

                // Plate comes first and alias second. Without a vehicle the line stays empty
                // instead of showing "null".
                if (vehicle != null) {
                    routeInformationVehicleAlias = java.lang.String.format(mboundView4.getResources().getString(R.string.attendance_fragment_route_information), plate, alias);
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(headerColor));
            ViewBindingAdapter.setBackground(this.tbBar, Converters.convertColorToDrawable(toolbarColor));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null route name is passed straight through to the text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, routeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, routeInformationVehicleAlias);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
