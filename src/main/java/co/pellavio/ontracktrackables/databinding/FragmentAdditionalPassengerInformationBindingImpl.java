/*
 * Binds the additional passenger information layout, whose only dynamic value is the toolbar
 * background color chosen from the training mode flag. The public constructor maps the view tree
 * into an 11-slot array, the private one passes typed views to the parent and calls invalidateAll.
 * That sets dirty bit 0x1, and executeBindings reads OnTrackManager.isTrainingModeEnabled() and
 * colors the toolbar. The flag is read, not observed, so a change in training mode shows only
 * after another invalidateAll.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

public class FragmentAdditionalPassengerInformationBindingImpl extends FragmentAdditionalPassengerInformationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions take slots 2 to 10; slot 0 is the root and slot 1 the
        // toolbar, whose tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.abl_layout, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.til_id, 4);
        sViewsWithIds.put(R.id.et_id, 5);
        sViewsWithIds.put(R.id.til_name, 6);
        sViewsWithIds.put(R.id.et_name, 7);
        sViewsWithIds.put(R.id.til_comments, 8);
        sViewsWithIds.put(R.id.et_comments, 9);
        sViewsWithIds.put(R.id.b_add, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentAdditionalPassengerInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the highest slot, 10, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentAdditionalPassengerInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The toolbar was found by its tag because it carries a binding expression; the tag is
        // cleared once it is held in tbBar.
        this.tbBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit executeBindings tests, so setting it alone is enough to
                // recompute everything.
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
        // The layout declares no variables, so this returns true for any id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock so a concurrent invalidateAll is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isTrainingModeOntrackManagerIsTrainingModeEnabled = false;
        int androidColorColorTrainingAndroidColorColorPrimary = 0;

        if ((dirtyFlags & 0x1L) != 0) {

                // A static read happens on every full pass; nothing listens for changes.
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

                // Training mode gives colorTraining, otherwise colorPrimary.
                androidColorColorTrainingAndroidColorColorPrimary = isTrainingModeOntrackManagerIsTrainingModeEnabled ? getColorFromResource(tbBar, R.color.colorTraining) : getColorFromResource(tbBar, R.color.colorPrimary);
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The color becomes a ColorDrawable set as the toolbar background, replacing any
            // background the layout gave it.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tbBar, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorColorTrainingAndroidColorColorPrimary));
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
