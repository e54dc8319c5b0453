/*
 * Binds the additional passengers layout, where the only dynamic value is the toolbar background
 * color, which depends on OnTrackManager's training mode flag. The public constructor gathers the
 * view tree into a 7-slot array and the private one hands the typed views to the parent before
 * calling invalidateAll. Dirty bit 0x1 then makes executeBindings read the flag and set the
 * toolbar background. Because the flag is polled rather than observed, the color changes only when
 * invalidateAll runs again.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

public class FragmentAdditionalPassengersBindingImpl extends FragmentAdditionalPassengersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 6 hold views found by id; slot 0 is the root and slot 1 the toolbar, both
        // tagged for their expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.abl_layout, 2);
        sViewsWithIds.put(R.id.ll_scan, 3);
        sViewsWithIds.put(R.id.ll_nfc, 4);
        sViewsWithIds.put(R.id.ll_all_passengers, 5);
        sViewsWithIds.put(R.id.ll_external_passenger, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAdditionalPassengersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one past the highest slot index, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAdditionalPassengersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tag used to find the toolbar is cleared now that tbBar holds it.
        this.tbBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier flags with 0x1, the single bit executeBindings checks.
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
        // No variables exist in this layout; any id yields true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed together under the lock, so an invalidation arriving
        // mid-pass triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isTrainingModeOntrackManagerIsTrainingModeEnabled = false;
        int androidColorColorTrainingAndroidColorColorPrimary = 0;

        if ((dirtyFlags & 0x1L) != 0) {

                // Polled once per full pass; nothing notifies this binding if the flag changes.
                isTrainingModeOntrackManagerIsTrainingModeEnabled = co.pellavio.ontracktrackables.managers.OnTrackManager.isTrainingModeEnabled();
        }
        if (((dirtyFlags & 0x1L) != 0)) {
            if(isTrainingModeOntrackManagerIsTrainingModeEnabled) {
                    dirtyFlags |= 0x4L;
            }
            else {
                    dirtyFlags |= 0x2L;
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // colorTraining while training mode is on, colorPrimary otherwise.
                androidColorColorTrainingAndroidColorColorPrimary = isTrainingModeOntrackManagerIsTrainingModeEnabled ? getColorFromResource(tbBar, R.color.colorTraining) : getColorFromResource(tbBar, R.color.colorPrimary);
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The chosen color is wrapped as a ColorDrawable and becomes the toolbar background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tbBar, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorColorTrainingAndroidColorColorPrimary));
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
