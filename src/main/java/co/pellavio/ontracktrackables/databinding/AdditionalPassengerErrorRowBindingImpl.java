/*
 * Shows one AdditionalPassengerError as three texts: full name, code and time. setError stores the
 * error, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the bits under the lock. When either bit is set, it reads the
 * three getters once and writes them to the text views.
 */
package co.pellavio.ontracktrackables.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.entities.AdditionalPassengerError;

import com.google.android.material.textview.MaterialTextView;

public class AdditionalPassengerErrorRowBindingImpl extends AdditionalPassengerErrorRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final MaterialTextView mboundView1;
  @NonNull
  private final MaterialTextView mboundView2;
  @NonNull
  private final MaterialTextView mboundView3;
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;


  public AdditionalPassengerErrorRowBindingImpl(
      @NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots with no id table: the root LinearLayout at 0 and the three text views at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
        sIncludes,
        sViewsWithIds));
  }

  @SuppressLint("RestrictedApi")
  private AdditionalPassengerErrorRowBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);

    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (MaterialTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (MaterialTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (MaterialTextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // Leaves a full refresh pending, so the texts are written on the first pass even if setError
    // is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // variable id of "error"
    if (6 == variableId) {
      setError((AdditionalPassengerError) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setError(@Nullable AdditionalPassengerError error) {
    this.mError = error;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers are notified with the same id 6 before the rebind is queued.
    notifyPropertyChanged(6);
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
      dirtyFlags = mDirtyFlags;
      // Clearing inside the lock means a setError that runs during this pass sets a fresh bit and
      // triggers another pass.
      mDirtyFlags = 0;
    }
    AdditionalPassengerError errorReceiver = mError;
    String errorReceiverTime = null;
    String errorReceiverFullName = null;
    String errorReceiverCode = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null error leaves all three strings null, so the texts are cleared rather than keeping
        // an earlier error's values.
        if (errorReceiver != null) {
          // read error.time
          errorReceiverTime = errorReceiver.getTime();
          // read error.fullName
          errorReceiverFullName = errorReceiver.getFullName();
          // read error.code
          errorReceiverCode = errorReceiver.getCode();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Slot order in the layout: 1 holds the full name, 2 the code and 3 the time.
      TextViewBindingAdapter.setText(this.mboundView1, errorReceiverFullName);
      TextViewBindingAdapter.setText(this.mboundView2, errorReceiverCode);
      TextViewBindingAdapter.setText(this.mboundView3, errorReceiverTime);
    }
  }
}
