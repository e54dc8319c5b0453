/*
 * Shows a CCU caretaker as an image, a full name, and ID and mobile phone lines. Each line is
 * formatted from a string resource and set to GONE when its value is null or empty. setCaretaker
 * sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings snapshots and clears mDirtyFlags
 * under the lock and, when either bit is set (mask 0x3), reads the caretaker once and pushes all
 * six view updates. Higher bits are ORed only into the local copy to record which null branch was
 * taken, and some of them gate the isEmpty reads.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;

public class CcuCaretakerRowBindingImpl extends CcuCaretakerRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView1;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;

    public CcuCaretakerRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views: 0 the root, 1 the image, 2 the name, 3 the ID line, 4 the phone line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CcuCaretakerRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views go to the base class; each one is held in a private field here.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With only two bits in use, mask 0x3 covers every change.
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
        // Only id 4 is recognised; any other id returns false.
        if (4 == variableId) {
            setCaretaker((GetCcuInfoResponse.Caretaker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCaretaker(@Nullable GetCcuInfoResponse.Caretaker Caretaker) {
        this.mCaretaker = Caretaker;
        synchronized(this) {
            // OR keeps a pending invalidate bit from being overwritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock so a concurrent setCaretaker triggers a later pass
        // instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String caretakerIdNumber = null;
        java.lang.String caretakerFullName = null;
        boolean caretakerIdNumberNotNull = false;
        boolean caretakerIdNumberEmpty = false;
        java.lang.String caretakerImage = null;
        java.lang.String caretakerMobilePhone = null;
        GetCcuInfoResponse.Caretaker caretaker = mCaretaker;
        // Empty defaults are what the two lines get when their value is null or empty.
        java.lang.String androidStringCcuFragmentNoveltyAuthorizedPersonIdCaretakerIdNumber = "";
        java.lang.String androidStringCcuFragmentNoveltyAuthorizedPersonMobilePhoneCaretakerMobilePhone = "";
        boolean caretakerMobilePhoneEmpty = false;
        boolean CaretakerMobilePhoneNotNull = false;
        int caretakerIdNumberViewVISIBLEViewGONE = 0;
        int CaretakerMobilePhoneViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null caretaker leaves every field null, so both lines become GONE with empty
                // text and the name view gets null.
                if (caretaker != null) {
                    // read caretaker.fullName
                    caretakerFullName = caretaker.getFullName();
                    // read caretaker.idNumber
                    caretakerIdNumber = caretaker.getIdNumber();
                    // read caretaker.image
                    caretakerImage = caretaker.getImage();
                    // read caretaker.mobilePhone
                    caretakerMobilePhone = caretaker.getMobilePhone();
                }


                // read caretaker.idNumber != null
                caretakerIdNumberNotNull = caretakerIdNumber != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(caretakerIdNumberNotNull) {
                        // 0x2000 marks a non-null ID number and gates its isEmpty read further
                        // down; 0x1000 marks the null case.
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read caretaker.idNumber neither null nor empty ? View.VISIBLE : View.GONE
                caretakerIdNumberViewVISIBLEViewGONE = ((caretakerIdNumberNotNull && !caretakerIdNumber.isEmpty()) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read caretaker.mobilePhone != null
                CaretakerMobilePhoneNotNull = caretakerMobilePhone != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(CaretakerMobilePhoneNotNull) {
                        // 0x8 marks a non-null phone and gates its isEmpty read; 0x4 marks the
                        // null case.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read caretaker.mobilePhone neither null nor empty ? View.VISIBLE : View.GONE
                CaretakerMobilePhoneViewVISIBLEViewGONE = ((CaretakerMobilePhoneNotNull && !caretakerMobilePhone.isEmpty()) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x8L) != 0) {



                // A null phone reports not empty here, but the text choice below still blanks it
                // through its not-null test.
                if (caretakerMobilePhone != null) {
                    // read caretaker.mobilePhone.empty
                    caretakerMobilePhoneEmpty = caretakerMobilePhone.isEmpty();
                } else {
                    // read caretaker.mobilePhone.empty
                    caretakerMobilePhoneEmpty = false;
                }
        }
        if ((dirtyFlags & 0x2000L) != 0) {



                if (caretakerIdNumber != null) {
                    // read caretaker.idNumber.empty
                    caretakerIdNumberEmpty = caretakerIdNumber.isEmpty();
                } else {
                    // read caretaker.idNumber.empty
                    caretakerIdNumberEmpty = false;
                }
        }
        // Example: idNumber "AB12" is shown and formatted, while "" or null gives GONE and empty
        // text.
        if ((dirtyFlags & 0x3L) != 0) {

                if(caretakerIdNumberEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                // null or empty caretaker.idNumber ? "" : @string/ccu_fragment_novelty_authorized_person_id, caretaker.idNumber
                androidStringCcuFragmentNoveltyAuthorizedPersonIdCaretakerIdNumber = ((!caretakerIdNumberNotNull || caretakerIdNumberEmpty) ? ("") : (String.format(mboundView3.getResources().getString(R.string.ccu_fragment_novelty_authorized_person_id), caretakerIdNumber)));
            // Same rule for the phone: formatted only when it is neither null nor empty.
            if((dirtyFlags & 0x3L) != 0) {
                if(caretakerMobilePhoneEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // null or empty caretaker.mobilePhone ? "" : @string/ccu_fragment_novelty_authorized_person_mobile_phone, caretaker.mobilePhone
                androidStringCcuFragmentNoveltyAuthorizedPersonMobilePhoneCaretakerMobilePhone = ((!CaretakerMobilePhoneNotNull || caretakerMobilePhoneEmpty) ? ("") : (String.format(mboundView4.getResources().getString(R.string.ccu_fragment_novelty_authorized_person_mobile_phone), caretakerMobilePhone)));
        }
        // Visibility and text for each line come from the same snapshot, so a hidden line never
        // keeps stale text from an older caretaker.
        if ((dirtyFlags & 0x3L) != 0) {

            // Image value as read; null when no caretaker or no image is set.
            co.pellavio.ontracktrackables.entities.Person.setImageDrawable(this.mboundView1, caretakerImage);
            TextViewBindingAdapter.setText(this.mboundView2, caretakerFullName);
            this.mboundView3.setVisibility(caretakerIdNumberViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView3, androidStringCcuFragmentNoveltyAuthorizedPersonIdCaretakerIdNumber);
            this.mboundView4.setVisibility(CaretakerMobilePhoneViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView4, androidStringCcuFragmentNoveltyAuthorizedPersonMobilePhoneCaretakerMobilePhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
