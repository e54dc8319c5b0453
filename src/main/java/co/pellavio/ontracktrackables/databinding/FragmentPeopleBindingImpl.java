/*
 * Binds the people search screen, whose only computed value is the toolbar background, either the
 * training or the primary color. The public constructor has mapBindings collect the tagged and id
 * views, and the private constructor hands them to the parent's fields and calls invalidateAll.
 * That sets the single dirty bit and requests a rebind, and executeBindings then reads training
 * mode and paints the toolbar. With no variables and no observed fields, the color is recomputed
 * only when invalidateAll runs again.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.pellavio.ontracktrackables.R;

public class FragmentPeopleBindingImpl extends FragmentPeopleBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Index 0 is the root and 1 the toolbar, both found by tag. Plain id views use 2 to 5, so
        // mapBindings is given a count of 6.
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.b_search, 3);
        sViewsWithIds.put(R.id.lv_people, 4);
        sViewsWithIds.put(R.id.pb_loading, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPeopleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPeopleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The casts follow the parent's parameter
        // order, so the button at index 3 comes before the search field at index 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.ListView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag that was used to locate the toolbar during mapping.
        this.tbBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The toolbar color is the sole expression in this layout, so one bit is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that writers take.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means an invalidateAll made during binding sets
        // a fresh bit for the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int toolbarColor = 0;

        if ((dirtyFlags & 0x1L) != 0) {
                // The mode is checked only here while the bit is set, so a mode change does not
                // recolor the toolbar until the next invalidateAll.
                boolean trainingModeEnabled = co.pellavio.ontracktrackables.managers.OnTrackManager.isTrainingModeEnabled();
                toolbarColor = trainingModeEnabled
                    ? getColorFromResource(tbBar, R.color.colorTraining)
                    : getColorFromResource(tbBar, R.color.colorPrimary);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The color int is wrapped in a Drawable because setBackground expects one.
            ViewBindingAdapter.setBackground(this.tbBar, Converters.convertColorToDrawable(toolbarColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
