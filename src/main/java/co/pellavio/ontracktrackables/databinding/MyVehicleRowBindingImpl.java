package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Vehicle;

import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Dirty bits: 0x1 means vehicle changed and 0x2 means full invalidation, so the mask 0x3 means
 * "either". 0x4/0x8 record the alias hidden/shown branch.
 */
public class MyVehicleRowBindingImpl extends MyVehicleRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CircleImageView mboundView1;
    @NonNull
    private final MaterialTextView mboundView2;
    @NonNull
    private final MaterialTextView mboundView3;
    @NonNull
    private final MaterialTextView mboundView4;

    public MyVehicleRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are root 0, the vehicle image 1, plate 2, make and model 3 and alias 4, all
        // found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyVehicleRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The views are now held in fields, so the tags used to find them while mapping are
        // cleared.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views show defaults even if setVehicle is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // variable id of "vehicle"
        if (21 == variableId) {
            setVehicle((Vehicle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVehicle(@Nullable Vehicle Vehicle) {
        this.mVehicle = Vehicle;
        synchronized(this) {
            // OR keeps a full invalidation that is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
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
            // Reading and clearing under the lock means a setVehicle made during this pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Vehicle vehicle = mVehicle;
        java.lang.String vehicleImage = null;
        java.lang.String vehiclePlate = null;
        java.lang.String vehicleMakeAndModel = null;
        java.lang.String vehicleAliasText = null;
        int vehicleAliasVisibility = 0;

        // With a null vehicle the image falls back to the default drawable, the texts are cleared
        // and the alias line is hidden.
        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String vehicleAlias = null;
                java.lang.String vehicleManufacturer = null;
                java.lang.String vehicleModel = null;

                if (vehicle != null) {
                    // read vehicle.image
                    vehicleImage = vehicle.getImage();
                    // read vehicle.plate
                    vehiclePlate = vehicle.getPlate();
                    // read vehicle.alias
                    vehicleAlias = vehicle.getAlias();
                    // read vehicle.manufacturer
                    vehicleManufacturer = vehicle.getManufacturer();
                    // read vehicle.model
                    vehicleModel = vehicle.getModel();
                }
                // read vehicle.alias != null && !vehicle.alias.isEmpty()
                boolean vehicleAliasNotEmpty = vehicleAlias != null && !vehicleAlias.isEmpty();
            if((dirtyFlags & 0x3L) != 0) {
                if(vehicleAliasNotEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // "Make Model", leaving out a missing part: null and "Van" give "Van".
                if (vehicleManufacturer != null && !vehicleManufacturer.isEmpty()) {
                    vehicleMakeAndModel = vehicleManufacturer;
                }
                if (vehicleModel != null && !vehicleModel.isEmpty()) {
                    vehicleMakeAndModel = vehicleMakeAndModel == null ? vehicleModel : vehicleMakeAndModel + " " + vehicleModel;
                }
                // read vehicle.alias != null && !vehicle.alias.isEmpty() ? View.VISIBLE : View.GONE
                vehicleAliasVisibility = vehicleAliasNotEmpty ? View.VISIBLE : View.GONE;
                if (vehicleAliasNotEmpty) {
                    // read String.format(@string/check_vehicle_fragment_alias, vehicle.alias)
                    vehicleAliasText = String.format(this.mboundView4.getResources().getString(R.string.check_vehicle_fragment_alias), vehicleAlias);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image string goes to Vehicle.setImageDrawable as is; null gives default_vehicle.
            Vehicle.setImageDrawable(this.mboundView1, vehicleImage);
            TextViewBindingAdapter.setText(this.mboundView2, vehiclePlate);
            TextViewBindingAdapter.setText(this.mboundView3, vehicleMakeAndModel);
            TextViewBindingAdapter.setText(this.mboundView4, vehicleAliasText);
            this.mboundView4.setVisibility(vehicleAliasVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vehicle
        flag 1 (0x2L): null
        flag 2 (0x4L): alias hidden
        flag 3 (0x8L): alias shown
    flag mapping end*/
}
