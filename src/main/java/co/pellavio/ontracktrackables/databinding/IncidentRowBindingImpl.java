/*
 * Binds one Incident to a row made of a root RelativeLayout, an ImageView and three Material text
 * views. The constructor maps the five views into an array, keeps them, and calls invalidateAll.
 * setIncident and invalidateAll each record a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads the incident's
 * image, title, formatted time and description, and pushes them to the views. Bit 0x1 marks a
 * changed incident and bit 0x2 marks a full refresh.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class IncidentRowBindingImpl extends IncidentRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;

    public IncidentRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills an array of 5 slots, which the
        // private constructor then casts by index: 0 is the root, 1 the image, and 2 to 4 the text
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncidentRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; none are observed, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Each mapped view has its tag cleared, and setRootTag stores this binding on the root so
        // a later bind call on that view can find it.
        this.ivImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2, so the first executeBindings still
        // sees a dirty bit and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is dropped; 0x2 alone
                // still passes the 0x3 check in executeBindings.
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
        // 7 is the binding id of the incident variable
        if (7 == variableId) {
            // A null value passes the cast; a value of another type for id 7 throws
            // ClassCastException.
            setIncident((co.pellavio.ontracktrackables.entities.Incident) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIncident(@Nullable co.pellavio.ontracktrackables.entities.Incident Incident) {
        this.mIncident = Incident;
        synchronized(this) {
            // Raised under the same lock that executeBindings uses to copy and clear the flags, so
            // a bit set after that copy survives for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            // Copy and zero happen in one locked step. Example: the field holds 0x1, the local
            // becomes 0x1 and the field 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String incidentImage = null;
        java.lang.String incidentTitle = null;
        java.lang.String incidentDateString = null;
        java.lang.String incidentDescription = null;
        co.pellavio.ontracktrackables.entities.Incident incident = mIncident;

        // The 0x3 mask covers both bits: setIncident leaves 0x1 and invalidateAll leaves 0x2, and
        // either one passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null incident all four values stay null and are still written below, so
                // the views receive null rather than keeping an earlier incident's data.
                if (incident != null) {
                    // read incident.image
                    incidentImage = incident.getImage();
                    // read incident.title
                    incidentTitle = incident.getTitle();
                    // read incident.formattedTime
                    incidentDateString = incident.getFormattedTime();
                    // read incident.description
                    incidentDescription = incident.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image string goes through the static Incident.setImageDrawable. Views 2, 3 and 4
            // receive the title, the formatted time and the description, in that order.
            co.pellavio.ontracktrackables.entities.Incident.setImageDrawable(this.ivImage, incidentImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, incidentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, incidentDateString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, incidentDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incident
        flag 1 (0x2L): null
    flag mapping end*/
}
