/*
 * Fills the vehicle row by copying the bound Vehicle's plate and alias into the two text views.
 * Setters and invalidateAll set bits in mDirtyFlags under the instance lock and then request a
 * rebind; executeBindings later takes and clears those bits, reads the Vehicle once and writes
 * both texts. Bit 0x1 marks a new Vehicle and 0x2 a full refresh, and the constructor calls
 * invalidateAll so the first pass writes the views.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class VehicleRowBindingImpl extends VehicleRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public VehicleRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 3 views: index 0 is the root LinearLayout,
        // 1 the route name view and 2 the route information view, as the private constructor reads
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VehicleRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange never has a field to track.
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that were used to find views during mapping, now that the views are held
        // in fields.
        this.mboundView0.setTag(null);
        this.tvRouteInformation.setTag(null);
        this.tvRouteName.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone still
                // passes the 0x3 check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, between a setter or invalidateAll and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 21 is accepted, the same id setVehicle reports through
        // notifyPropertyChanged; a non-Vehicle object here throws ClassCastException, and any
        // other id returns false without any change.
        if (21 == variableId) {
            setVehicle((co.pellavio.ontracktrackables.entities.Vehicle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVehicle(@Nullable co.pellavio.ontracktrackables.entities.Vehicle Vehicle) {
        // The field is written outside the lock; only the dirty bits are guarded.
        this.mVehicle = Vehicle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of id 21 are told before the rebind is requested; the views change only once
        // executeBindings runs.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String juniorPlate = null;
        java.lang.String juniorAlias = null;
        co.pellavio.ontracktrackables.entities.Vehicle Vehicle = mVehicle;

        // The 0x3 mask covers both a new Vehicle (0x1) and a full refresh (0x2); after setVehicle
        // alone dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null Vehicle leaves both strings null, and null is then passed to both text
                // views.
                if (Vehicle != null) {
                    // read vehicle.plate
                    juniorPlate = Vehicle.getPlate();
                    // read vehicle.alias
                    juniorAlias = Vehicle.getAlias();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // tvRouteInformation receives the alias and tvRouteName receives the plate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRouteInformation, juniorAlias);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRouteName, juniorPlate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vehicle
        flag 1 (0x2L): null
    flag mapping end*/
}
