/*
 * Fills an organization row from its Organization: setOrganization stores the object, marks a
 * dirty bit and asks for a rebind, and executeBindings later copies the name into the text view
 * and the image string into the circular image. The dirty flags are the only state shared between
 * these steps. Setters and invalidateAll write the flags under the instance lock, and
 * executeBindings takes a snapshot and clears them in one step before it touches any view.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.entities.Organization;

public class OrganizationRowBindingImpl extends OrganizationRowBinding  {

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
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;

    public OrganizationRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 3 views: index 0 is the root
        // RelativeLayout, 1 the circular image and 2 the text view. The private constructor casts
        // each one into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OrganizationRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        // Clears the tags the views carried from inflation once they are captured; setRootTag then
        // ties this binding to the root so later bind calls on the same view can find it.
        this.civImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills the views even if no organization is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 alone is enough: executeBindings treats
                // 0x1 and 0x2 alike through the 0x3 mask.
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
        // 11 is the same id setOrganization passes to notifyPropertyChanged; any other id changes
        // nothing and returns false.
        if (11 == variableId) {
            setOrganization((Organization) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrganization(@Nullable Organization Organization) {
        this.mOrganization = Organization;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost while executeBindings is
            // clearing the flags; the rebind request then schedules a pass that sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes zero local fields), so a
        // field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together, so a setOrganization that arrives during this
            // pass sets a fresh bit and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String organizationName = null;
        java.lang.String organizationImage = null;
        co.pellavio.ontracktrackables.entities.Organization organization = mOrganization;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null organization both strings stay null and the views are still updated,
                // which clears the text and passes null to the image setter. Example: after
                // setOrganization(null) the snapshot is 0x1, 0x1 & 0x3 is nonzero, and the text is
                // set to null.
                if (organization != null) {
                    // read organization.name
                    organizationName = organization.getName();
                    // read organization.image
                    organizationImage = organization.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            co.pellavio.ontracktrackables.entities.Organization.setImageDrawable(this.civImage, organizationImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, organizationName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): organization
        flag 1 (0x2L): null
    flag mapping end*/
}
