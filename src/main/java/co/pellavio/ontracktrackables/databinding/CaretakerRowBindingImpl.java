/*
 * Fills a caretaker row with an image, first and last name, and a formatted mobile phone line
 * whose visibility follows the organization's MAKE_PHONE_CALLS permission. setCaretaker and
 * setOrganization store their value, OR a bit into mDirtyFlags (0x1 caretaker, 0x2 organization;
 * invalidateAll sets 0x4), notify and request a rebind. executeBindings takes and clears the flags
 * under the lock and recomputes only what changed: mask 0x5 covers the caretaker text and image,
 * mask 0x6 covers the phone line's visibility. The methods here touch the flags only while holding
 * the lock on this.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.entities.Person;

public class CaretakerRowBindingImpl extends CaretakerRowBinding  {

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
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;

    public CaretakerRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are collected: index 0 is the root layout, 1 the image, and 2 to 4 the three
        // text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CaretakerRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image at index 1 goes to the base class, which exposes it as civCaretakerImage.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks 0x5 and 0x6, so a full invalidate recomputes every
                // value.
                mDirtyFlags = 0x4L;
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
        // Ids 4 and 11 are the same ids the two setters pass to notifyPropertyChanged. Any other
        // id returns false so the caller knows it was not applied.
        if (4 == variableId) {
            setCaretaker((Person) variable);
        }
        else if (11 == variableId) {
            setOrganization((Organization) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCaretaker(@Nullable Person Caretaker) {
        this.mCaretaker = Caretaker;
        synchronized(this) {
            // OR keeps bits from changes not yet bound, so two setter calls before one rebind both
            // take effect.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setOrganization(@Nullable Organization Organization) {
        this.mOrganization = Organization;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy, then clear, under the lock: a setter that runs during this pass sets a fresh bit
        // and another pass picks it up.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String caretakerLastName = null;
        java.lang.String caretakerFirstName = null;
        boolean organizationHasPermissionMakePhoneCalls = false;
        int organizationHasPermissionMakePhoneCallsViewVISIBLEViewGONE = 0;
        boolean caretakerMobilePhoneEmpty = false;
        // "N/A" stays when the phone is null, because the 0x10 branch that could replace it is
        // skipped.
        java.lang.String stringValueOfCaretakerMobilePhoneString = "N/A";
        boolean CaretakerMobilePhoneNotNull = false;
        java.lang.String caretakerImage = null;
        java.lang.String caretakerMobilePhone = null;
        Person caretaker = mCaretaker;
        Organization organization = mOrganization;
        java.lang.String androidStringTrackableDialogFragmentMobilePhoneMCaretakerMobilePhone = "";

        if ((dirtyFlags & 0x5L) != 0) {



                // A null caretaker leaves names, image and phone null, so the name views get null
                // text and the phone line shows "N/A".
                if (caretaker != null) {
                    // read caretaker.lastName
                    caretakerLastName = caretaker.getLastName();
                    // read caretaker.firstName
                    caretakerFirstName = caretaker.getFirstName();
                    // read caretaker.image
                    caretakerImage = caretaker.getImage();
                    // read caretaker.mobilePhone
                    caretakerMobilePhone = caretaker.getMobilePhone();
                }


                // read caretaker.mobilePhone != null
                CaretakerMobilePhoneNotNull = caretakerMobilePhone != null;
            if((dirtyFlags & 0x5L) != 0) {
                if(CaretakerMobilePhoneNotNull) {
                        // 0x10 marks a non-null phone, and only then is the empty-or-value choice
                        // made below; 0x8 marks the null case.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if (CaretakerMobilePhoneNotNull) {
                    // read caretaker.mobilePhone.empty
                    caretakerMobilePhoneEmpty = caretakerMobilePhone.isEmpty();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null organization counts as lacking the permission, so the phone line is
                // hidden.
                if (organization != null) {
                    // read organization.hasPermission(MAKE_PHONE_CALLS)
                    organizationHasPermissionMakePhoneCalls = organization.hasPermission(co.pellavio.ontracktrackables.entities.Permission.Abbreviation.MAKE_PHONE_CALLS);
                } else {
                    // read organization.hasPermission(MAKE_PHONE_CALLS)
                    organizationHasPermissionMakePhoneCalls = false;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(organizationHasPermissionMakePhoneCalls) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read organization.hasPermission(MAKE_PHONE_CALLS) ? View.VISIBLE : View.GONE
                organizationHasPermissionMakePhoneCallsViewVISIBLEViewGONE = ((organizationHasPermissionMakePhoneCalls) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: phone "" sets 0x10 with empty true, giving "N/A"; phone "12345" gives "12345".
        if ((dirtyFlags & 0x10L) != 0) {

                // read caretaker.mobilePhone.empty ? "N/A" : caretaker.mobilePhone
                stringValueOfCaretakerMobilePhoneString = ((caretakerMobilePhoneEmpty) ? ("N/A") : (caretakerMobilePhone));
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // read @string/trackable_dialog_fragment_mobile_phone
                androidStringTrackableDialogFragmentMobilePhoneMCaretakerMobilePhone = String.format(mboundView4.getResources().getString(R.string.trackable_dialog_fragment_mobile_phone), stringValueOfCaretakerMobilePhoneString);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The image value is passed as read and may be null when no caretaker is set.
            Person.setImageDrawable(this.civCaretakerImage, caretakerImage);
            TextViewBindingAdapter.setText(this.mboundView2, caretakerFirstName);
            TextViewBindingAdapter.setText(this.mboundView3, caretakerLastName);
            TextViewBindingAdapter.setText(this.mboundView4, androidStringTrackableDialogFragmentMobilePhoneMCaretakerMobilePhone);
        }
        // Example: setCaretaker alone leaves dirty at 0x1, and 0x1 & 0x6 is 0, so visibility keeps
        // its last value.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView4.setVisibility(organizationHasPermissionMakePhoneCallsViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
