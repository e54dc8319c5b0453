/*
 * Wires the announcements layout's views into the abstract binding and colors the toolbar
 * according to training mode. The constructor collects the views into a six-slot array and hands
 * them to the superclass. It then calls invalidateAll, which sets the single dirty bit and
 * schedules executeBindings. executeBindings takes and clears the dirty bits under the object's
 * lock, reads OnTrackManager.isTrainingModeEnabled and sets the toolbar background to the matching
 * color. Training mode is not observed, so a later change only shows after invalidateAll is called
 * again.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

public class FragmentAnnouncementsBindingImpl extends FragmentAnnouncementsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found by id rather than by binding tag go to fixed slots 2 through 5; slot 0 is
        // the root LinearLayout and slot 1 the toolbar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.abl_layout, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.lv_announcements, 4);
        sViewsWithIds.put(R.id.tv_no_announcements, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAnnouncementsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills six slots; the size must cover the highest
        // index used, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAnnouncementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ListView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing these tags removes the markers mapBindings used to find the views, and
        // setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        this.tbBar.setTag(null);
        setRootTag(root);
        // Without this first invalidation the toolbar keeps its layout color until something else
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only input this binding tests, so setting it alone makes the next
                // executeBindings redo the toolbar color.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a flag set while this pass runs
            // schedules a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxTrainingMode = false;
        int androidxDatabindingViewDataBindingSafeUnboxToolbarColor = 0;

        if ((dirtyFlags & 0x1L) != 0) {

            androidxDatabindingViewDataBindingSafeUnboxTrainingMode = co.pellavio.ontracktrackables.managers.OnTrackManager.isTrainingModeEnabled();


            if((dirtyFlags & 0x1L) != 0) {
                // Example: with training mode on the toolbar gets colorTraining, and with it off
                // colorPrimary; both are resolved through the toolbar's context.
                if(androidxDatabindingViewDataBindingSafeUnboxTrainingMode) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }
            // read trainingMode ? @color/colorTraining : @color/colorPrimary
            androidxDatabindingViewDataBindingSafeUnboxToolbarColor = androidxDatabindingViewDataBindingSafeUnboxTrainingMode ? getColorFromResource(tbBar, R.color.colorTraining) : getColorFromResource(tbBar, R.color.colorPrimary);
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The int color is wrapped in a ColorDrawable so it can be used as a background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tbBar, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxToolbarColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trainingMode
        flag 1 (0x2L): trainingMode ? @color/colorTraining : @color/colorPrimary
        flag 2 (0x4L): trainingMode ? @color/colorTraining : @color/colorPrimary
    flag mapping end*/
}
