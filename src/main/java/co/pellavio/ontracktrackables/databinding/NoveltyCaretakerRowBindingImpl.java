/*
 * Keeps one caretaker row in sync with a NoveltyPerson. setCaretaker or invalidateAll sets dirty
 * bits and requests a rebind, and executeBindings later copies the person's image, first name,
 * last name and formatted ID number onto the row's views. mDirtyFlags is read and written only
 * while holding this object's lock, and executeBindings takes the bits and clears them in one
 * step. No observable fields are registered, so the row refreshes only when a new caretaker is set
 * or everything is invalidated.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Person;

public class NoveltyCaretakerRowBindingImpl extends NoveltyCaretakerRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;

    public NoveltyCaretakerRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the five views of the row layout into the bindings array. Index 1 is the circular
        // image view handed to the superclass, and indexes 0, 2, 3 and 4 are kept in this class's
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NoveltyCaretakerRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        this.civCaretakerImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so a fresh row shows its empty-caretaker state before any
        // caretaker is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits instead of OR-ing them in. Bit 0x2 stands for a full refresh,
                // and executeBindings treats it like a new caretaker because both fall under mask
                // 0x3.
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
        // Variable id 4 is the caretaker, and any other id is reported as not handled. A value
        // that is not a NoveltyPerson fails the cast with a ClassCastException.
        if (4 == variableId) {
            setCaretaker((co.pellavio.ontracktrackables.entities.Novelty.NoveltyPerson) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCaretaker(@Nullable co.pellavio.ontracktrackables.entities.Novelty.NoveltyPerson Caretaker) {
        this.mCaretaker = Caretaker;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 is set before listeners are notified and the rebind is requested, so the
        // scheduled pass sees the change.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the same lock, so a setCaretaker call made
            // during this pass leaves a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showIdNumber = false;
        java.lang.String idNumberText = null;
        java.lang.String caretakerImage = null;
        java.lang.String caretakerFirstName = null;
        java.lang.String caretakerLastName = null;
        java.lang.String caretakerIdNumber = null;

        // Reading the field once into a local means every view in this pass uses the same person,
        // even if mCaretaker changes meanwhile.
        co.pellavio.ontracktrackables.entities.Novelty.NoveltyPerson caretaker = mCaretaker;
        boolean caretakerIdNumberNeqNull = false;

        if ((dirtyFlags & 0x3L) != 0) {



                    // With a null caretaker all four values stay null. The name views are then
                    // cleared, the image helper receives null, and the ID text falls back to N/A.
                    if (caretaker != null) {
                        // read caretaker.firstName
                        caretakerFirstName = caretaker.getFirstName();
                        // read caretaker.idNumber
                        caretakerIdNumber = caretaker.getIdNumber();
                        // read caretaker.image
                        caretakerImage = caretaker.getImage();
                        // read caretaker.lastName
                        caretakerLastName = caretaker.getLastName();
                    }
                    // read caretaker.idNumber != null
                    caretakerIdNumberNeqNull = (caretakerIdNumber) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(caretakerIdNumberNeqNull) {
                        // Bits 0x4 and 0x8 exist only in the local copy and record which branch
                        // the ID check took; 0x8 means the ID number is non-null.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // Only a non-null ID reaches this step. showIdNumber is true unless the ID is empty, so
        // "A12" gives true and "" gives false.
        if ((dirtyFlags & 0x8L) != 0) {

                    // read !caretaker.idNumber.isEmpty()
                    showIdNumber = !(caretakerIdNumber != null ? caretakerIdNumber.isEmpty() : false);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // A null ID forces the flag to false whatever the step above computed.
                if (!caretakerIdNumberNeqNull) {
                    showIdNumber = false;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(showIdNumber) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        else {
                showIdNumber = false;
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // a missing or empty ID number is shown as "N/A"
                java.lang.String shownIdNumber = !showIdNumber ? "N/A" : caretakerIdNumber;
                // The string resource serves as a String.format pattern with a single argument,
                // the ID chosen on the line above.
                idNumberText = String.format(this.mboundView4.getResources().getString(R.string.trackable_dialog_fragment_id_number), shownIdNumber);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // All four views are written together whenever bit 0x1 or 0x2 is set, so a single
                // refresh redraws the whole row.
                Person.setImageDrawable(this.civCaretakerImage, caretakerImage);
                TextViewBindingAdapter.setText(this.mboundView2, caretakerFirstName);
                TextViewBindingAdapter.setText(this.mboundView3, caretakerLastName);
                TextViewBindingAdapter.setText(this.mboundView4, idNumberText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
}
