package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.entities.AdditionalPassenger;

import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shows one additional passenger: photo and full name. A null passenger gives a null name and the
 * default photo.
 */
public class SummaryAdditionalPassengerRowBindingImpl extends SummaryAdditionalPassengerRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final CircleImageView mboundView1;
    @NonNull
    private final MaterialTextView mboundView2;

    public SummaryAdditionalPassengerRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views: 0 root, 1 photo, 2 full name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SummaryAdditionalPassengerRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules a first full pass, so the row is bound even if setAdditionalPassenger is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "rebind all" flag. executeBindings tests 0x3, so either this flag or
                // the passenger flag triggers the update.
                mDirtyFlags = 0x2L;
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
        // 2 is the additionalPassenger variable id. Other ids return false.
        if (2 == variableId) {
            setAdditionalPassenger((AdditionalPassenger) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdditionalPassenger(@Nullable AdditionalPassenger AdditionalPassenger) {
        this.mAdditionalPassenger = AdditionalPassenger;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String additionalPassengerFullName = null;
        java.lang.String additionalPassengerImage = null;
        AdditionalPassenger additionalPassenger = mAdditionalPassenger;

        if ((dirtyFlags & 0x3L) != 0) {

                if (additionalPassenger != null) {
                    // read additionalPassenger.fullName
                    additionalPassengerFullName = additionalPassenger.getFullName();
                    // read additionalPassenger.image
                    additionalPassengerImage = additionalPassenger.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null image url shows the default user picture.
            AdditionalPassenger.setImageDrawable(this.mboundView1, additionalPassengerImage);
            TextViewBindingAdapter.setText(this.mboundView2, additionalPassengerFullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): additionalPassenger
        flag 1 (0x2L): null
    flag mapping end*/
}
