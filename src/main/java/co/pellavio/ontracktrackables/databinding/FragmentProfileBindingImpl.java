/*
 * Binds a profile screen to a User and an Organization: the user's names, fkUser, phone, address,
 * city and image, the organization's name and role, and a toolbar background that follows training
 * mode. setUser and setOrganization store the object, set a dirty bit and request a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the view groups
 * whose bits are set. Bit 0x1 stands for the user, 0x2 for the organization and 0x4 for a full
 * refresh, which also drives the toolbar colour.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.entities.User;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id, each with its slot in the 16-entry bindings array; slots 0 to 10 hold
        // the root, the toolbar, the eight text views and the user image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl_layout, 11);
        sViewsWithIds.put(R.id.pb_loading, 12);
        sViewsWithIds.put(R.id.b_my_earnings, 13);
        sViewsWithIds.put(R.id.b_change_password, 14);
        sViewsWithIds.put(R.id.iv_edit_image, 15);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final MaterialTextView mboundView2;
    @NonNull
    private final MaterialTextView mboundView3;
    @NonNull
    private final MaterialTextView mboundView4;
    @NonNull
    private final MaterialTextView mboundView5;
    @NonNull
    private final MaterialTextView mboundView6;
    @NonNull
    private final MaterialTextView mboundView7;
    @NonNull
    private final MaterialTextView mboundView8;
    @NonNull
    private final MaterialTextView mboundView9;

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 16 slots, the highest index used
        // here being 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[11]
            , (MaterialButton) bindings[14]
            , (MaterialButton) bindings[13]
            , (CircleImageView) bindings[10]
            , (ImageView) bindings[15]
            , (ProgressBar) bindings[12]
            , (Toolbar) bindings[1]
            );
        // Each view is cast from a fixed slot, so a layout whose slots hold other view types fails
        // here with ClassCastException; the tags used to find the bound views are then cleared.
        this.civUserImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (MaterialTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (MaterialTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (MaterialTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (MaterialTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tbBar.setTag(null);
        setRootTag(root);
        // This first invalidateAll replaces the all-ones start value of mDirtyFlags with 0x4, so
        // the first pass binds every group.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full refresh: 0x4 & 0x5 and 0x4 & 0x6 are both
                // non-zero, so the user, organization and toolbar blocks all run.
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
        // 20: user, 11: organization
        if (20 == variableId) {
            setUser((User) variable);
        }
        else if (11 == variableId) {
            setOrganization((Organization) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable User user) {
        // A null user is allowed; the next pass then writes null to every user text view and
        // passes a null image.
        this.mUser = user;
        synchronized(this) {
            // Only bit 0x1 is added, so the next pass refreshes the user views and leaves the
            // organization and toolbar alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setOrganization(@Nullable Organization organization) {
        this.mOrganization = organization;
        synchronized(this) {
            // Bit 0x2 limits the next pass to the organization name and role.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change triggers a rebind; the binding was
        // created with zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter called during the pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userAddress = null;
        String organizationName = null;
        int toolbarColor = 0;
        String userCity = null;
        String userFirstName = null;
        String userLastName = null;
        String userFkUser = null;
        String userImage = null;
        String userMobilePhone = null;
        boolean trainingModeEnabled = false;
        String organizationRole = null;
        User user = mUser;
        Organization organization = mOrganization;

        // Mask 0x5 covers a user change or a full refresh; e.g. flags 0x1 run this block, while
        // flags 0x2 do not.
        if ((dirtyFlags & 0x5L) != 0) {
                if (user != null) {
                    userAddress = user.getAddress();
                    userCity = user.getCity();
                    userFirstName = user.getFirstName();
                    userLastName = user.getLastName();
                    userFkUser = user.getFkUser();
                    userImage = user.getImage();
                    userMobilePhone = user.getMobilePhone();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Training mode is read only when bit 0x4 is set, so a change to it shows only
                // after invalidateAll, not after setUser or setOrganization.
                trainingModeEnabled = OnTrackManager.isTrainingModeEnabled();
            if((dirtyFlags & 0x4L) != 0) {
                if(trainingModeEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // toolbar color depends on whether training mode is on
                toolbarColor = ((trainingModeEnabled) ? (getColorFromResource(tbBar, R.color.colorTraining)) : (getColorFromResource(tbBar, R.color.colorPrimary)));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (organization != null) {
                    organizationRole = organization.getRole();
                    organizationName = organization.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The image string, null when no user is set, goes to User.setImageDrawable with the
            // circular view; slots 2, 3, 6, 7, 8 and 9 take first name, last name, fkUser, phone,
            // address and city.
            User.setImageDrawable(this.civUserImage, userImage);
            TextViewBindingAdapter.setText(this.mboundView2, userFirstName);
            TextViewBindingAdapter.setText(this.mboundView3, userLastName);
            TextViewBindingAdapter.setText(this.mboundView6, userFkUser);
            TextViewBindingAdapter.setText(this.mboundView7, userMobilePhone);
            TextViewBindingAdapter.setText(this.mboundView8, userAddress);
            TextViewBindingAdapter.setText(this.mboundView9, userCity);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Slot 4 shows the organization name and slot 5 its role.
            TextViewBindingAdapter.setText(this.mboundView4, organizationName);
            TextViewBindingAdapter.setText(this.mboundView5, organizationRole);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The colour int is wrapped in a drawable and set as the toolbar background.
            ViewBindingAdapter.setBackground(this.tbBar, Converters.convertColorToDrawable(toolbarColor));
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it with 0x4 before any
     * pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
