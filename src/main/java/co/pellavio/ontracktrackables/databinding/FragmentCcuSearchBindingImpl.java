/*
 * Binds the CCU search layout's views and keeps its toolbar background in step with the training
 * mode that OnTrackManager reports. The constructor maps seven view slots into an array, passes
 * the six public views to the superclass, keeps the root privately, and then marks everything
 * dirty so the first rebind paints the toolbar. Each invalidateAll call sets the single dirty bit
 * and requests a rebind. executeBindings later swaps that bit out under the lock and, if it was
 * set, reads the training flag and applies the matching colour. The layout has no variables, so
 * the colour changes only when something invalidates the binding.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentCcuSearchBindingImpl extends FragmentCcuSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view that has an ID but no binding expression to its slot in the bindings
        // array. Slots 0 and 1 are not listed; the constructor reads them as the root layout and
        // the toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl_layout, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.til_keyword, 4);
        sViewsWithIds.put(R.id.et_keyword, 5);
        sViewsWithIds.put(R.id.lv_people, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentCcuSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 covers indices 0 to 6: the root, the toolbar and the five views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCcuSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (TextInputEditText) bindings[5]
            , (ListView) bindings[6]
            , (ProgressBar) bindings[3]
            , (Toolbar) bindings[1]
            , (TextInputLayout) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tbBar.setTag(null);
        setRootTag(root);
        // Without this call the first executeBindings would find no dirty bit, and the toolbar
        // would keep the background from the layout file.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because with only one flag in use a full invalidation
                // and a single change mean the same thing.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. An invalidation that arrives while views
        // are being updated then sets a fresh bit and schedules another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int toolbarColor = 0;
        boolean trainingModeEnabled = false;

        if ((dirtyFlags & 0x1L) != 0) {

                    // toolbar colour follows the training mode
                    trainingModeEnabled = OnTrackManager.isTrainingModeEnabled();
                if((dirtyFlags & 0x1L) != 0) {
                    if(trainingModeEnabled) {
                            dirtyFlags |= 0x4L;
                    }
                    else {
                            dirtyFlags |= 0x2L;
                    }
                }

                // Training mode on gives colorTraining, off gives colorPrimary, both resolved
                // through the toolbar's resources. The colour int is then wrapped in a drawable,
                // because the background setter takes a drawable.
                toolbarColor = trainingModeEnabled ? getColorFromResource(tbBar, R.color.colorTraining) : getColorFromResource(tbBar, R.color.colorPrimary);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapter.setBackground(this.tbBar, Converters.convertColorToDrawable(toolbarColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar background colour
    flag mapping end*/
}
