/*
 * Binds the options dialog layout, whose ten option rows and close button become base class
 * fields. The public constructor collects twelve slots with mapBindings. The private constructor
 * casts them in the order the base constructor takes, then marks the binding dirty. With no
 * variables and no observed fields, the rebind cycle only sets mDirtyFlags to 0x1 and back to 0.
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

import co.pellavio.ontracktrackables.R;

import com.google.android.material.button.MaterialButton;

public class DialogFragmentOptionsBindingImpl extends DialogFragmentOptionsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to binding slots in layout order; slot 0 is always the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_scan_qr, 1);
    sViewsWithIds.put(R.id.ll_fix_attendance, 2);
    sViewsWithIds.put(R.id.ll_extra_passengers, 3);
    sViewsWithIds.put(R.id.ll_reports, 4);
    sViewsWithIds.put(R.id.ll_street_reports, 5);
    sViewsWithIds.put(R.id.ll_notifications, 6);
    sViewsWithIds.put(R.id.ll_announcements, 7);
    sViewsWithIds.put(R.id.ll_takeover, 8);
    sViewsWithIds.put(R.id.ll_diagnostics, 9);
    sViewsWithIds.put(R.id.ll_end_route, 10);
    sViewsWithIds.put(R.id.b_close, 11);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;


  public DialogFragmentOptionsBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 slots: the root plus the ten option rows and the close button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
        sIncludes,
        sViewsWithIds));
  }

  @SuppressLint("RestrictedApi")
  private DialogFragmentOptionsBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the alphabetical order of the ids, not the slot numbers: b_close (11)
    // first, then ll_announcements (7), ll_diagnostics (9), ll_end_route (10), and so on. Swapping
    // two LinearLayout slots would still compile and run but bind the wrong row.
    super(bindingComponent, root, 0,
        (MaterialButton) bindings[11],
        (LinearLayout) bindings[7],
        (LinearLayout) bindings[9],
        (LinearLayout) bindings[10],
        (LinearLayout) bindings[3],
        (LinearLayout) bindings[2],
        (LinearLayout) bindings[6],
        (LinearLayout) bindings[4],
        (LinearLayout) bindings[1],
        (LinearLayout) bindings[5],
        (LinearLayout) bindings[8]);

    // Slot 0 holds the root LinearLayout. Its tag is cleared, and the root is then tagged with
    // this binding.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones starting value with 0x1 and queues the first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction until the first executeBindings clears the flag.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so no id is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so field changes never request a rebind.
    return false;
  }

  @Override
  @SuppressLint("RestrictedApi")
  protected void executeBindings() {
    synchronized(this) {
      // No expressions exist, so a pass writes nothing to the views.
      mDirtyFlags = 0;
    }
  }
}
