/*
 * Shows a VehicleEarnings value's plate and total in the two text views of the earnings row. The
 * constructor maps the root and both texts into a three-slot array and marks the binding fully
 * invalid. setVehicleEarnings stores the value, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the bits under the lock and writes both texts. Bit 0x2 means a
 * full refresh, so the combined mask 0x3 covers both causes.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.entities.VehicleEarnings;

public class VehicleEarningsRowBindingImpl extends VehicleEarningsRowBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view in this row is looked up by id, so there is no id map.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public VehicleEarningsRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root at index 0, the plate text at 1 and the
        // total at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VehicleEarningsRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks everything invalid. executeBindings tests 0x3, so this bit alone
                // forces both texts to be rewritten.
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
        if (22 == variableId) {
            setVehicleEarnings((VehicleEarnings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVehicleEarnings(@Nullable VehicleEarnings VehicleEarnings) {
        // Null is accepted, and the next bind then clears both texts.
        this.mVehicleEarnings = VehicleEarnings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flags inside the lock lets a setter call made during binding schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vehicleEarningsTotal = null;
        java.lang.String vehicleEarningsPlate = null;
        co.pellavio.ontracktrackables.entities.VehicleEarnings vehicleEarnings = mVehicleEarnings;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null earnings both strings stay null, so both text views are given null
                // text.
                if (vehicleEarnings != null) {
                    // read vehicleEarnings.total
                    vehicleEarningsTotal = vehicleEarnings.getTotal();
                    // read vehicleEarnings.plate
                    vehicleEarningsPlate = vehicleEarnings.getPlate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Index 1 shows the plate and index 2 the total, so swapping these lines swaps what
            // the row shows.
            TextViewBindingAdapter.setText(this.mboundView1, vehicleEarningsPlate);
            TextViewBindingAdapter.setText(this.mboundView2, vehicleEarningsTotal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
