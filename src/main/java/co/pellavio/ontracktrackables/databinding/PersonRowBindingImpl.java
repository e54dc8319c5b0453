/*
 * Renders a person row: setPerson stores a GetPeopleResponse.Person, sets dirty bit 0x1 and
 * requests a rebind, and executeBindings copies the first name, last name and image into their
 * views and picks a role label from the person's type. A type of 3 yields the student string.
 * Every other value yields the employee string, including the 0 used when no person is set. The
 * dirty flags, guarded by the instance lock, are the state shared between the setters and the
 * binding pass.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetPeopleResponse;

public class PersonRowBindingImpl extends PersonRowBinding  {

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
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;

    public PersonRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 views: 0 the root RelativeLayout, 1 the circular image, 2 the
        // first name, 3 the last name and 4 the role label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PersonRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        // Clears the tags from inflation once the views are captured; setRootTag then links this
        // binding to the root view.
        this.civTrackableImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Forces a first pass even if setPerson is never called, so the role label still shows the
        // employee text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh; together with 0x1 it forms the 0x3 mask that
                // gates the whole binding pass.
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
        // 12 is the same id setPerson announces through notifyPropertyChanged; other ids change
        // nothing and return false.
        if (12 == variableId) {
            setPerson((GetPeopleResponse.Person) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPerson(@Nullable GetPeopleResponse.Person Person) {
        this.mPerson = Person;
        synchronized(this) {
            // Set under the lock so a concurrent snapshot in executeBindings cannot drop it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
            // Taking and clearing the flags in one locked step means a setPerson during this pass
            // triggers a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String personFirstName = null;
        java.lang.String greaterRoleTextGetResourcesGetStringPersonRowStudentJavaLangString = null;
        boolean greaterRolePersonTypeGet3 = false;
        java.lang.String personImage = null;
        int personTypeGet = 0;
        java.lang.String personLastName = null;
        java.lang.String greaterRoleTextGetResourcesGetStringPersonRowEmployeeJavaLangString = null;
        co.pellavio.ontracktrackables.apiResponseEntities.GetPeopleResponse.Person person = mPerson;

        if ((dirtyFlags & 0x3L) != 0) {



                // When person is null all strings stay null and personTypeGet stays 0, so the
                // texts and image are cleared and the role falls to the employee text.
                if (person != null) {
                    // read person.firstName
                    personFirstName = person.getFirstName();
                    // read person.type
                    personTypeGet = person.getType();
                    // read person.image
                    personImage = person.getImage();
                    // read person.lastName
                    personLastName = person.getLastName();
                }


                // read person.type == 3
                greaterRolePersonTypeGet3 = (personTypeGet) == (3);
            // Bits 0x4 and 0x8 are recorded only in the local copy, to mark which role string was
            // chosen; mDirtyFlags is not changed.
            if((dirtyFlags & 0x3L) != 0) {
                if(greaterRolePersonTypeGet3) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Only the chosen string is loaded, from the role label's own resources. Example:
                // type 3 loads the student string, and type 1 loads the employee string.
                if (greaterRolePersonTypeGet3) {
                        // read @string/organization_trackables_fragment_student
                        greaterRoleTextGetResourcesGetStringPersonRowStudentJavaLangString = mboundView4.getResources().getString(R.string.organization_trackables_fragment_student);
                }
                else {
                        // read @string/organization_trackables_fragment_employee
                        greaterRoleTextGetResourcesGetStringPersonRowEmployeeJavaLangString = mboundView4.getResources().getString(R.string.organization_trackables_fragment_employee);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image goes through Trackable.setImageDrawable, with the person's image string or
            // null when no person is set.
            co.pellavio.ontracktrackables.entities.Trackable.setImageDrawable(this.civTrackableImage, personImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, personFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, personLastName);
            // Tests the same boolean that chose which string to load, so the label gets exactly
            // the string that was read.
            if(greaterRolePersonTypeGet3) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, greaterRoleTextGetResourcesGetStringPersonRowStudentJavaLangString);
            }
            else {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, greaterRoleTextGetResourcesGetStringPersonRowEmployeeJavaLangString);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): person
        flag 1 (0x2L): null
        flag 2 (0x4L): greaterRole TextGetResourcesGetStringPersonRowEmployeeJavaLangString
        flag 3 (0x8L): greaterRole TextGetResourcesGetStringPersonRowStudentJavaLangString
    flag mapping end*/
}
