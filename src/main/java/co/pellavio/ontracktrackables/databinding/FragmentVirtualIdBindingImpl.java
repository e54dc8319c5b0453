/*
 * Maps the inflated virtual ID layout to fields, then copies user and organization values into its
 * views whenever a setter or invalidateAll marks them dirty. Each setter stores its value, ORs in
 * its bit, notifies listeners and requests a rebind. executeBindings then takes and clears the
 * bits under the lock, derives the texts and the toolbar color, and writes only the views whose
 * mask matched. mDirtyFlags is the only state shared between setters and the binding pass.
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

import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds a User and an Organization into the virtual ID card. Dirty bits: 0x1 is the user, 0x2 the
 * organization, and 0x4 a full refresh that also recomputes the training-mode toolbar color.
 */
public class FragmentVirtualIdBindingImpl extends FragmentVirtualIdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0-5 hold the root and the views found by their binding tags; the views that only
        // need an id follow.
        sViewsWithIds = new SparseIntArray();
        // Slots 6 and 7 are passed to the base constructor as ivQr and pbLoading, which fills the
        // eight slots that mapBindings is asked for.
        sViewsWithIds.put(R.id.iv_qr, 6);
        sViewsWithIds.put(R.id.pb_loading, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CircleImageView mboundView2;
    @NonNull
    private final MaterialTextView mboundView3;
    @NonNull
    private final MaterialTextView mboundView4;
    @NonNull
    private final MaterialTextView mboundView5;

    public FragmentVirtualIdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count, indices 0 to 7, and must cover every index used in the static block
        // and the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentVirtualIdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is watched, so onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ProgressBar) bindings[7]
            , (Toolbar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags that mapBindings used to locate each view are cleared once the view is
        // captured.
        this.mboundView0.setTag(null);
        this.mboundView2 = (CircleImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        // tbBar is slot 1 and is assigned by the base constructor, so its tag is cleared here
        // rather than beside the other views.
        this.tbBar.setTag(null);
        setRootTag(root);
        // Without this the first pass would skip the toolbar color, which is only computed on the
        // 0x4 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The user mask 0x5 and the organization mask 0x6 both contain 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value also counts as pending, so a fresh binding reports work
            // before its first pass.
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
            // Returning false tells the caller that the id does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable User user) {
        // Only the flag update is locked. The field itself is written outside the lock and read
        // later by executeBindings.
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setOrganization(@Nullable Organization organization) {
        this.mOrganization = organization;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userFullName = null;
        String userFkUser = null;
        String userImage = null;
        String organizationName = null;
        int toolbarColor = 0;
        // Each field is read once into a local, so the compute and apply steps use the same
        // objects even if a setter runs meanwhile.
        User user = mUser;
        Organization organization = mOrganization;

        // After only setUser the flags are 0x1. 0x1 & 0x5 is non-zero, so this block runs, while
        // 0x1 & 0x6 and 0x1 & 0x4 are zero, so the organization and the toolbar are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null user leaves all three strings null, and they are still written below,
                // which blanks the picture and texts.
                if (user != null) {
                    userFullName = user.getFirstName() + " " + user.getLastName();
                    userFkUser = user.getFkUser();
                    userImage = user.getImage();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (organization != null) {
                    organizationName = organization.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Training mode is not observable and is read only on a full refresh.
                toolbarColor = OnTrackManager.isTrainingModeEnabled() ? getColorFromResource(tbBar, R.color.colorTraining) : getColorFromResource(tbBar, R.color.colorPrimary);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The image string goes to a static helper on User rather than a stock adapter.
            User.setImageDrawable(this.mboundView2, userImage);
            TextViewBindingAdapter.setText(this.mboundView3, userFullName);
            TextViewBindingAdapter.setText(this.mboundView4, userFkUser);
        }
        // A null organization writes null here and clears the name.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, organizationName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The resolved color int is wrapped in a drawable before it becomes the toolbar
            // background.
            ViewBindingAdapter.setBackground(this.tbBar, Converters.convertColorToDrawable(toolbarColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): organization
        flag 2 (0x4L): null
    flag mapping end*/
}
