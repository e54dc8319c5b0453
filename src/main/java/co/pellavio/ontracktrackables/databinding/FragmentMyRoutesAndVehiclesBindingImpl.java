/*
 * Concrete binding for the routes-and-vehicles layout. The constructor collects its eleven views
 * into an array, passes them to the base class and requests a first rebind. Only the toolbar
 * background is bound, and it is controlled by one dirty bit, 0x1: invalidateAll sets the bit, and
 * executeBindings clears the flags and picks the training or primary color from
 * OnTrackManager.isTrainingModeEnabled(). No variable or observable field feeds the bindings, so a
 * rebind happens only after invalidateAll.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

public class FragmentMyRoutesAndVehiclesBindingImpl extends FragmentMyRoutesAndVehiclesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 10 hold views found by id. Slot 0 is the root LinearLayout and slot 1 is the
        // toolbar; the constructor's casts rely on exactly this numbering.
        sViewsWithIds.put(R.id.abl_layout, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.ll_routes, 4);
        sViewsWithIds.put(R.id.tv_routes, 5);
        sViewsWithIds.put(R.id.v_routes, 6);
        sViewsWithIds.put(R.id.ll_vehicles, 7);
        sViewsWithIds.put(R.id.tv_vehicles, 8);
        sViewsWithIds.put(R.id.v_vehicles, 9);
        sViewsWithIds.put(R.id.lv_routes, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentMyRoutesAndVehiclesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 matches slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMyRoutesAndVehiclesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot goes to its matching parameter, not in slot order. For example slot 10
        // (lv_routes) is the fourth view argument and slot 3 (pb_loading) is the fifth.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ListView) bindings[10]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // With the views mapped, the lookup tags on the root and toolbar are cleared, and
        // setRootTag then ties the root to this binding.
        this.tbBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit executeBindings checks, so setting it forces the toolbar to
                // be recolored on the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True as long as any flag bit remains set.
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
        // The local field count is 0, so no observable is ever registered here and nothing
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a concurrent invalidateAll
            // schedule a fresh pass rather than be wiped.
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

            // Training mode on selects colorTraining; off selects colorPrimary. Both resolve
            // through the toolbar's context.
            roleColor = trainingModeEnabledJavaLangObjectNullOrJavaLangBooleanTrue ? getColorFromResource(this.tbBar, R.color.colorTraining) : getColorFromResource(this.tbBar, R.color.colorPrimary);
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // The chosen color int becomes a ColorDrawable that is set as the toolbar background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tbBar, androidx.databinding.adapters.Converters.convertColorToDrawable(roleColor));
        }
    }
}
