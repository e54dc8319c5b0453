/*
 * Shows the text of a Stop's toString in the single number view of a stop row. setStop stores the
 * stop, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags under the lock and writes the text whenever either bit is set.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MyRouteStopRowBindingImpl extends MyRouteStopRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MyRouteStopRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root RelativeLayout and 1 is the number view passed to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MyRouteStopRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStopNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value on construction, so the first pass writes
                // the view.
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
        // 17 is the binding id of the stop variable
        if (17 == variableId) {
            // A null stop passes the cast and leads to null text; a value of another type throws
            // ClassCastException.
            setStop((co.pellavio.ontracktrackables.entities.Stop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStop(@Nullable co.pellavio.ontracktrackables.entities.Stop Stop) {
        this.mStop = Stop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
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
            // Copy and clear under the lock shared with setStop, so a stop set mid-pass keeps its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String stopSequence = null;
        co.pellavio.ontracktrackables.entities.Stop stop = mStop;

        // Example: setStop(null) leaves 0x1, which passes the 0x3 mask; stopSequence stays null
        // and the view receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (stop != null) {
                // The text comes from toString rather than a getter, so whatever Stop.toString
                // returns is what the row shows.
                stopSequence = stop.toString();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStopNumber, stopSequence);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stop
        flag 1 (0x2L): null
    flag mapping end*/
}
