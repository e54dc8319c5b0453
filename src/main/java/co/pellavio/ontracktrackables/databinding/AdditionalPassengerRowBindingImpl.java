package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.AdditionalPassenger;

/**
 * Layout of mDirtyFlags. 0x1 means additionalPassenger changed and 0x2 means invalidateAll, so
 * the mask 0x3 means "either". 0x4/0x8 record whether idPerson is missing or present during one
 * executeBindings pass. The enabled card, the disabled card and the plain row all show the same
 * name and id; which of them is visible is decided by the adapter, not here.
 */
public class AdditionalPassengerRowBindingImpl extends AdditionalPassengerRowBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_card_enabled, 9);
        sViewsWithIds.put(R.id.tv_confirm, 10);
        sViewsWithIds.put(R.id.tv_deny, 11);
        sViewsWithIds.put(R.id.rl_cancel, 12);
        sViewsWithIds.put(R.id.rl_card_disabled, 13);
        sViewsWithIds.put(R.id.ll_actions, 14);
        sViewsWithIds.put(R.id.tv_deny_disabled, 15);
        sViewsWithIds.put(R.id.tv_confirm_disabled, 16);
        sViewsWithIds.put(R.id.rl_cancel_disabled, 17);
        sViewsWithIds.put(R.id.rl_normal_additional_passenger, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView2;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView5;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView6;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView7;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView8;

    public AdditionalPassengerRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: root 0, bound views 1 to 8, views found by id 9 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AdditionalPassengerRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, so onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            );
        // Clears the tags that were used while mapping the bindings, so the views' tag slots are
        // free again.
        this.civTrackableImage.setTag(null);
        this.civTrackableImageDisabled.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.google.android.material.textview.MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.textview.MaterialTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.google.android.material.textview.MaterialTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.google.android.material.textview.MaterialTextView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 matches the 0x3 mask, so one pass rebinds everything.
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
        // 2 is the variable id of "additionalPassenger"; it must match notifyPropertyChanged in
        // the setter. Any other id leaves the binding untouched and returns false.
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
        // Snapshot and clear under the lock. A setter that runs during binding sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdditionalPassenger additionalPassenger = mAdditionalPassenger;
        String additionalPassengerFullName = null;
        String additionalPassengerImage = null;
        String additionalPassengerIdPerson = null;
        boolean additionalPassengerIdPersonPresent = false;
        String idNumberText = null;

        // With a null passenger every value keeps its default: null name, default image and an id
        // line reading "N/A".
        if ((dirtyFlags & 0x3L) != 0) {

                if (additionalPassenger != null) {
                    // read additionalPassenger.fullName
                    additionalPassengerFullName = additionalPassenger.getFullName();
                    // read additionalPassenger.image
                    additionalPassengerImage = additionalPassenger.getImage();
                    // read additionalPassenger.idPerson
                    additionalPassengerIdPerson = additionalPassenger.getIdPerson();
                }

                // read additionalPassenger.idPerson neither null nor empty
                additionalPassengerIdPersonPresent = additionalPassengerIdPerson != null && !additionalPassengerIdPerson.isEmpty();
            if((dirtyFlags & 0x3L) != 0) {
                if(additionalPassengerIdPersonPresent) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Example: "12345" gives the id line with "12345"; null or "" gives it with "N/A".
                String idNumberValue = additionalPassengerIdPersonPresent ? additionalPassengerIdPerson : "N/A";
                // read String.format(@string/trackable_dialog_fragment_id_number, idNumberValue)
                idNumberText = String.format(mboundView3.getResources().getString(R.string.trackable_dialog_fragment_id_number), idNumberValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both cards show the same image, name and id.
            AdditionalPassenger.setImageDrawable(this.civTrackableImage, additionalPassengerImage);
            AdditionalPassenger.setImageDrawable(this.civTrackableImageDisabled, additionalPassengerImage);
            TextViewBindingAdapter.setText(this.mboundView2, additionalPassengerFullName);
            TextViewBindingAdapter.setText(this.mboundView3, idNumberText);
            TextViewBindingAdapter.setText(this.mboundView5, additionalPassengerFullName);
            TextViewBindingAdapter.setText(this.mboundView6, idNumberText);
            TextViewBindingAdapter.setText(this.mboundView7, additionalPassengerFullName);
            TextViewBindingAdapter.setText(this.mboundView8, idNumberText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): additionalPassenger
        flag 1 (0x2L): null
        flag 2 (0x4L): additionalPassenger.idPerson missing or empty
        flag 3 (0x8L): additionalPassenger.idPerson present
    flag mapping end*/
}
