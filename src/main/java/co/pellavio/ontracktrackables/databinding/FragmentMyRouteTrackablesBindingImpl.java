/*
 * Concrete binding for the route trackables layout. The constructor maps the layout's views into
 * an array, hands them to the base class and requests a first rebind. Only the toolbar background
 * is bound, and one dirty bit (0x2) controls it: invalidateAll sets the bit and requests a rebind,
 * then executeBindings clears the flags and colors the toolbar from
 * OnTrackManager.isTrainingModeEnabled(). setVariable accepts only id 13, and setRouteSchedule
 * stores its value without marking anything dirty.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

public class FragmentMyRouteTrackablesBindingImpl extends FragmentMyRouteTrackablesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without a binding expression get fixed slots in the bindings array: abl_layout at
        // 2 and lv_trackables at 3. Slot 0 is the root LinearLayout and slot 1 is the toolbar, as
        // the constructor's casts show.
        sViewsWithIds.put(R.id.abl_layout, 2);
        sViewsWithIds.put(R.id.lv_trackables, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentMyRouteTrackablesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array and matches slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMyRouteTrackablesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ListView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After the views are mapped, their lookup tags are cleared, and setRootTag then ties the
        // root view to this binding.
        this.mboundView0.setTag(null);
        this.tbBar.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so that the first executeBindings paints the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings tests only 0x2, so writing it here is what makes the next pass
                // recolor the toolbar.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true whenever any bit is set, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the id of the routeSchedule variable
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
        // No dirty bit is set and no rebind is requested, so a new schedule leaves every bound
        // view unchanged.
        this.mRouteSchedule = RouteSchedule;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a bit set while the rest of this
            // method runs starts another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int roleColor = 0;
        boolean trainingModeEnabledJavaLangObjectNullOrJavaLangBooleanTrue = false;

        if ((dirtyFlags & 0x2L) != 0) {
            // read roleColor
            trainingModeEnabledJavaLangObjectNullOrJavaLangBooleanTrue = co.pellavio.ontracktrackables.managers.OnTrackManager.isTrainingModeEnabled();
            if((dirtyFlags & 0x2L) != 0) {
                if(trainingModeEnabledJavaLangObjectNullOrJavaLangBooleanTrue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // With training mode on, roleColor is colorTraining resolved through the toolbar's
            // context. With it off, roleColor is colorPrimary.
            roleColor = trainingModeEnabledJavaLangObjectNullOrJavaLangBooleanTrue ? getColorFromResource(this.tbBar, R.color.colorTraining) : getColorFromResource(this.tbBar, R.color.colorPrimary);
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // The color int is wrapped as a ColorDrawable and set as the toolbar background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tbBar, androidx.databinding.adapters.Converters.convertColorToDrawable(roleColor));
        }
    }
}
