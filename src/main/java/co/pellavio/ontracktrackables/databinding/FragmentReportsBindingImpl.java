/*
 * Connects the reports layout's views to the FragmentReportsBinding fields and keeps the toolbar
 * background in step with training mode. No variables are bound, so one dirty bit, 0x1, stands for
 * a full refresh: invalidateAll sets it and requests a rebind. executeBindings then clears it,
 * reads training mode and recolours the toolbar.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;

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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentReportsBindingImpl extends FragmentReportsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the 16-entry bindings array; slot 0 is the root LinearLayout
        // and slot 1 the toolbar, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl_layout, 2);
        sViewsWithIds.put(R.id.pb_loading, 3);
        sViewsWithIds.put(R.id.rg_report_type, 4);
        sViewsWithIds.put(R.id.rb_route, 5);
        sViewsWithIds.put(R.id.rb_otc, 6);
        sViewsWithIds.put(R.id.rg_route_events, 7);
        sViewsWithIds.put(R.id.rg_otc_events, 8);
        sViewsWithIds.put(R.id.ll_passenger, 9);
        sViewsWithIds.put(R.id.sp_passengers, 10);
        sViewsWithIds.put(R.id.ll_predefined_message, 11);
        sViewsWithIds.put(R.id.sp_predefined_messages, 12);
        sViewsWithIds.put(R.id.til_message, 13);
        sViewsWithIds.put(R.id.et_message, 14);
        sViewsWithIds.put(R.id.b_send_report, 15);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentReportsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover index 0 through the send button at 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentReportsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the parent constructor expects, not slot order; e.g. the
        // send button comes second, from slot 15.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (MaterialButton) bindings[15]
            , (TextInputEditText) bindings[14]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[11]
            , (ProgressBar) bindings[3]
            , (MaterialRadioButton) bindings[6]
            , (MaterialRadioButton) bindings[5]
            , (RadioGroup) bindings[8]
            , (RadioGroup) bindings[4]
            , (RadioGroup) bindings[7]
            , (Spinner) bindings[10]
            , (Spinner) bindings[12]
            , (Toolbar) bindings[1]
            , (TextInputLayout) bindings[13]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the toolbar have their tags cleared here.
        this.tbBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit executeBindings tests.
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
        // Any variable id returns true, and nothing is stored or scheduled.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps an invalidateAll made during the pass from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int toolbarColor = 0;
        boolean trainingModeEnabled = false;

        if ((dirtyFlags & 0x1L) != 0) {
                // Training mode is queried only in a pass, and a pass runs only after
                // invalidateAll, so a later mode switch shows once invalidateAll is called again.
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
            // colorTraining is used when training mode is on and colorPrimary otherwise, and the
            // int is wrapped in a drawable for the background.
            ViewBindingAdapter.setBackground(this.tbBar, Converters.convertColorToDrawable(toolbarColor));
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
