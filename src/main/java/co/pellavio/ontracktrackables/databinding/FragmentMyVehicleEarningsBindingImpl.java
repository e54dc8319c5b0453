/*
 * Concrete binding for the vehicle earnings layout. The constructor maps five views into an array,
 * passes four of them to the base class, keeps the root, and requests a first rebind. The only
 * bound value is the toolbar background, guarded by dirty bit 0x1: invalidateAll sets the bit, and
 * executeBindings clears the flags and chooses the training or primary color from
 * OnTrackManager.isTrainingModeEnabled(). Nothing else marks the binding dirty.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

public class FragmentMyVehicleEarningsBindingImpl extends FragmentMyVehicleEarningsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-found views take slots 2 to 4. Slot 0 is the root LinearLayout and slot 1 is the
        // toolbar, as the constructor's casts expect.
        sViewsWithIds.put(R.id.abl_layout, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.lv_my_vehicle_earnings, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentMyVehicleEarningsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMyVehicleEarningsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: slot 4 (the earnings list) comes before
        // slot 3 (the progress bar).
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ListView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After mapping, the lookup tags on the root and toolbar are cleared, and setRootTag links
        // the root to this binding.
        this.tbBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1, the bit executeBindings tests, makes the next pass recolor the
                // toolbar.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields, no observable is registered, so this path never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed together under the lock, so an invalidation arriving
            // mid-pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int roleColor = 0;
        boolean trainingModeEnabledJavaLangObjectNullOrJavaLangBooleanTrue = false;

        if ((dirtyFlags & 0x1L) != 0) {
            // read roleColor
            trainingModeEnabledJavaLangObjectNullOrJavaLangBooleanTrue = co.pellavio.ontracktrackables.managers.OnTrackManager.isTrainingModeEnabled();
            if((dirtyFlags & 0x1L) != 0) {
                if(trainingModeEnabledJavaLangObjectNullOrJavaLangBooleanTrue) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }

            // When training mode is on the toolbar gets colorTraining, otherwise colorPrimary,
            // each resolved through the toolbar's context.
            roleColor = trainingModeEnabledJavaLangObjectNullOrJavaLangBooleanTrue ? getColorFromResource(this.tbBar, R.color.colorTraining) : getColorFromResource(this.tbBar, R.color.colorPrimary);
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // The resolved color is converted to a ColorDrawable and applied as the toolbar
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tbBar, androidx.databinding.adapters.Converters.convertColorToDrawable(roleColor));
        }
    }
}
