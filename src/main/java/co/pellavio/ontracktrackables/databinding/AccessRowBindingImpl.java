/*
 * Fills one access row from a GetCcuInfoResponse.Access: the icon image with its visibility and
 * tint, the card colour, the generated date, the title, and a name taken from the route or, when
 * there is no route, from the gate. setAccess and invalidateAll set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the lock and pushes the
 * values into the views. Bit 0x1 means the access changed and 0x2 means a full refresh, so a pass
 * with either bit rewrites every view.
 */
package co.pellavio.ontracktrackables.databinding;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;

import com.google.android.material.textview.MaterialTextView;

public class AccessRowBindingImpl extends AccessRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final CardView mboundView2;
  @NonNull
  private final MaterialTextView mboundView3;
  @NonNull
  private final MaterialTextView mboundView4;
  @NonNull
  private final MaterialTextView mboundView5;
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;


  public AccessRowBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots with no included layouts and no id table: index 0 is the root RelativeLayout, 1
    // the icon, 2 the card, and 3 to 5 the three text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
        sIncludes,
        sViewsWithIds));
  }

  @SuppressLint("RestrictedApi")
  private AccessRowBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageView) bindings[1]);

    this.ivIcon.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (CardView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (MaterialTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (MaterialTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (MaterialTextView) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // Leaves a full refresh pending, so the first executeBindings fills every view even if
    // setAccess is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing replaces the all-ones starting value with just the refresh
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
    // variable id of "access"
    if (1 == variableId) {
      // Id 1 is this layout's id for access; any other id returns false, so the caller can tell
      // the variable does not belong here.
      setAccess((GetCcuInfoResponse.Access) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAccess(@Nullable GetCcuInfoResponse.Access access) {
    this.mAccess = access;
    synchronized(this) {
      // The lock guards mDirtyFlags against an executeBindings that reads and clears it at the
      // same time.
      mDirtyFlags |= 0x1L;
    }
    // Observers of the binding hear of the change under the same id 1 before the rebind is queued.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  @SuppressLint("RestrictedApi")
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits inside the lock means a setAccess made during this pass sets
      // a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Every value below comes from this single read of mAccess, so one pass never mixes fields
    // from two Access objects.
    GetCcuInfoResponse.Access accessReceiver = mAccess;
    GetCcuInfoResponse.Route accessReceiverRoute = null;
    Drawable accessImageDrawable = null;
    boolean accessReceiverIsInOrganization = false;
    boolean accessReceiverIsIconVisible = false;
    int accessReceiverImageColor = 0;
    String accessReceiverDateGenerated = null;
    String accessReceiverTitle = null;
    boolean accessReceiverRouteNotNull = false;
    int colorDrawableBg = 0;
    int iconVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null access leaves every value at its default: no route or drawable, not in the
        // organization, icon hidden, tint colour 0, and null date and title.
        if (accessReceiver != null) {
          accessReceiverRoute = accessReceiver.getRoute();
          accessImageDrawable = accessReceiver.getImageDrawable();
          accessReceiverIsInOrganization = accessReceiver.isInOrganization();
          accessReceiverIsIconVisible = accessReceiver.isIconVisible();
          accessReceiverImageColor = accessReceiver.getImageColor();
          accessReceiverDateGenerated = accessReceiver.getDateGenerated();
          accessReceiverTitle = accessReceiver.getTitle();
        }
      if((dirtyFlags & 0x3L) != 0) {
        if(accessReceiverIsInOrganization) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(accessReceiverIsIconVisible) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }

        accessReceiverRouteNotNull = (accessReceiverRoute) != (null);

      // Card background is colorPrimary for an access in the organization and colorSecondary
      // otherwise, which includes a null access.
      colorDrawableBg = getColorFromResource(mboundView2, accessReceiverIsInOrganization ? R.color.colorPrimary : R.color.colorSecondary);
      iconVisibility = accessReceiverIsIconVisible ? View.VISIBLE : View.GONE;
      // 0x20: the route name is shown, 0x10: the gate name is shown
      if((dirtyFlags & 0x3L) != 0) {
        // Example: an access whose route is named X sets 0x20 and shows X. An access with no route
        // sets 0x10 and shows its gate's name, or null if the gate is missing too.
        if(accessReceiverRouteNotNull) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }
    }

    String accessReceiverGateName = null;
    // The gate is read only in the no-route case, so a row with a route never calls getGate.
    if ((dirtyFlags & 0x10L) != 0) {
      GetCcuInfoResponse.Gate accessReceiverGate = null;
      if (accessReceiver != null) {
        accessReceiverGate = accessReceiver.getGate();
      }
      if (accessReceiverGate != null) {
        accessReceiverGateName = accessReceiverGate.getName();
      }
    }
    String accessReceiverRouteName = null;
    if ((dirtyFlags & 0x20L) != 0 && accessReceiverRoute != null) {
      accessReceiverRouteName = accessReceiverRoute.getName();
    }
    String displayedName = null;
    if ((dirtyFlags & 0x3L) != 0) {
      displayedName = accessReceiverRouteNotNull ? accessReceiverRouteName : accessReceiverGateName;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.ivIcon, accessImageDrawable);
      this.ivIcon.setVisibility(iconVisibility);
      this.mboundView2.setCardBackgroundColor(colorDrawableBg);
      TextViewBindingAdapter.setText(this.mboundView3, accessReceiverDateGenerated);
      TextViewBindingAdapter.setText(this.mboundView4, accessReceiverTitle);
      TextViewBindingAdapter.setText(this.mboundView5, displayedName);
        // ImageView.setImageTintList exists only from API 21, so on older devices the drawable
        // stays untinted.
        if (getBuildSdkInt() >= 21) {
            this.ivIcon.setImageTintList(Converters.convertColorToColorStateList(accessReceiverImageColor));
        }
    }
  }
}
