/*
 * Shows one Stop in a row. setStop stores the Stop, marks the stop bit dirty and requests a
 * rebind. executeBindings later writes the Stop's toString() into tvStopNumber and its first
 * arrival date into tvStopTime. setStop and invalidateAll feed the same dirty word, and the pass
 * tests both bits through one mask, so either call rewrites both texts on the next pass.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.entities.Stop;

public class SummaryStopRowBindingImpl extends SummaryStopRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public SummaryStopRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: bindings[0] is the root, and bindings[1] and bindings[2] are
        // the two text views handed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SummaryStopRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mapBindings has already located these views, so their tags are cleared.
        this.mboundView0.setTag(null);
        this.tvStopNumber.setTag(null);
        this.tvStopTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit. executeBindings tests it together with the stop bit
            // 0x1 through the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted, and it is routed to setStop. Any other id returns false
        // and changes nothing, and a non-Stop value for id 17 fails the cast with
        // ClassCastException.
        if (17 == variableId) {
            setStop((Stop) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStop(@Nullable Stop Stop) {
        this.mStop = Stop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        // Fires the change for id 17 before scheduling the rebind. The new Stop therefore reaches
        // the text views only on the next executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock. A setStop call made while binding then
        // sets a fresh bit and schedules another pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stopArrivalFormattedDate = null;
        co.pellavio.ontracktrackables.entities.Stop stop = mStop;
        boolean stopFirstArrivalFormattedDateNotEquals = false;
        java.lang.String toStringStop = null;
        java.lang.String stateFormatted = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null Stop leaves both strings null, so tvStopNumber receives null and
                // tvStopTime receives the empty string.
                if (stop != null) {
                    // read stop.firstArrivalFormattedDate
                    stopArrivalFormattedDate = stop.getFirstArrivalFormattedDate();
                    // read stop.toString()
                    toStringStop = stop.toString();
                }


                // read (stop.firstArrivalFormattedDate) != (null)
                stopFirstArrivalFormattedDateNotEquals = (stopArrivalFormattedDate) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(stopFirstArrivalFormattedDateNotEquals) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


// read (stop.firstArrivalFormattedDate) != (null) ? (stop.firstArrivalFormattedDate) : ("")
            stateFormatted = ((stopFirstArrivalFormattedDateNotEquals) ? (stopArrivalFormattedDate) : (""));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStopNumber, toStringStop);
            // Example: a Stop whose first arrival date is null still shows its toString() in
            // tvStopNumber, while tvStopTime is set to "" rather than null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStopTime, stateFormatted);
        }
    }
}
