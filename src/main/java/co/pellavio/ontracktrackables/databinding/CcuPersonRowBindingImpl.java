package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuPeopleResponse;

/**
 * Dirty bits: 0x1 person, 0x2 invalidate-all. Every view depends only on person, so the single
 * mask 0x3 gates all reads and writes.
 */
public class CcuPersonRowBindingImpl extends CcuPersonRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;

    public CcuPersonRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: root at 0, image at 1, full name at 2 and course at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CcuPersonRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        // The tags only served mapBindings to locate the views, so they are cleared once each view
        // is mapped.
        this.civPersonImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and mask 0x3 covers it together with the person
                // bit.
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
        // 12 matches the id passed to notifyPropertyChanged. Any other id returns false.
        if (12 == variableId) {
            setPerson((GetCcuPeopleResponse.CcuPerson) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPerson(@Nullable GetCcuPeopleResponse.CcuPerson Person) {
        this.mPerson = Person;
        synchronized(this) {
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
            // Copy and clear under the lock, so a set made during the pass schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String personFullName = null;
        java.lang.String personImage = null;
        java.lang.String personCourse = null;
        java.lang.String stringFormatTrackableDialogFragmentCoursePersonCourse = null;
        GetCcuPeopleResponse.CcuPerson person = mPerson;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null person leaves every value null; the course line then shows "N/A".
                if (person != null) {
                    // read person.fullName
                    personFullName = person.getFullName();
                    // read person.image
                    personImage = person.getImage();
                    // read person.course (already "N/A" when missing or empty)
                    personCourse = person.getCourse();
                }
                if (personCourse == null) {
                    personCourse = "N/A";
                }

                // read String.format(@string/trackable_dialog_fragment_course, person.course)
                stringFormatTrackableDialogFragmentCoursePersonCourse = String.format(mboundView3.getResources().getString(R.string.trackable_dialog_fragment_course), personCourse);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // CCU people are passengers, so their picture falls back to the trackable placeholder.
            co.pellavio.ontracktrackables.entities.Trackable.setImageDrawable(this.civPersonImage, personImage);
            TextViewBindingAdapter.setText(this.mboundView2, personFullName);
            TextViewBindingAdapter.setText(this.mboundView3, stringFormatTrackableDialogFragmentCoursePersonCourse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): person
        flag 1 (0x2L): null
    flag mapping end*/
}
