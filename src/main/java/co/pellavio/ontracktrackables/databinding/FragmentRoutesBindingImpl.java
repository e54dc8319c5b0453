/*
 * Connects the routes layout's views to the FragmentRoutesBinding fields and tints the toolbar by
 * training mode. With no bound variables, one dirty bit, 0x1, means a full refresh. invalidateAll
 * sets it, and executeBindings clears it, reads the training mode from OnTrackManager and sets the
 * toolbar background.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public class FragmentRoutesBindingImpl extends FragmentRoutesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids with their slots in the 7-entry bindings array; slot 0 is the root and slot 1 the
        // toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pb_loading, 2);
        sViewsWithIds.put(R.id.tc_current_time, 3);
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.lv_routes, 5);
        sViewsWithIds.put(R.id.b_show_more_routes, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentRoutesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover index 0 up to the show-more button at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRoutesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views in its own order; e.g. slot 6 is passed first, as the show-more
        // button.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[6]
            , (TextInputEditText) bindings[4]
            , (ListView) bindings[5]
            , (ProgressBar) bindings[2]
            , (Toolbar) bindings[1]
            , (TextClock) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tbBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit executeBindings checks.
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
        // Returns true for any id and keeps nothing.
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
        synchronized(this) {
            // Taking and clearing the flags under the lock lets an invalidateAll during the pass
            // schedule a fresh one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int toolbarColor = 0;
        boolean trainingModeEnabled = false;

        if ((dirtyFlags & 0x1L) != 0) {
                // Training mode is read only in a pass, so the tint changes after a mode switch
                // only once invalidateAll runs again.
                trainingModeEnabled = OnTrackManager.isTrainingModeEnabled();
            if((dirtyFlags & 0x1L) != 0) {
                if(trainingModeEnabled) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }

                // toolbar color depends on whether training mode is on
                toolbarColor = ((trainingModeEnabled) ? (getColorFromResource(tbBar, R.color.colorTraining)) : (getColorFromResource(tbBar, R.color.colorPrimary)));
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // colorTraining when training mode is on, else colorPrimary, wrapped in a drawable for
            // the background.
            ViewBindingAdapter.setBackground(this.tbBar, Converters.convertColorToDrawable(toolbarColor));
        }
    }
    /**
     * All bits start set until the constructor's invalidateAll narrows them to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
