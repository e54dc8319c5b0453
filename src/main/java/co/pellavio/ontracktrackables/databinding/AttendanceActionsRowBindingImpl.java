/*
 * Concrete binding for the attendance actions row. It finds the root and the two buttons by id,
 * hands the buttons to the parent, which exposes them as public fields, and stores this binding on
 * the root. With no variables, the rebind cycle only sets and clears a dirty bit: invalidateAll
 * sets 0x1, requestRebind schedules executeBindings, and executeBindings zeroes the flags so
 * hasPendingBindings reports false afterwards.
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

public class AttendanceActionsRowBindingImpl extends AttendanceActionsRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps view ids to binding slots; slot 0 is always the root.
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the indexes the private constructor reads back; swapping them
    // would swap the two public button fields.
    sViewsWithIds.put(R.id.b_start_route, 1);
    sViewsWithIds.put(R.id.b_something_is_wrong, 2);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;


  public AttendanceActionsRowBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 slots: the root plus the two buttons with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
        sIncludes,
        sViewsWithIds));
  }

  @SuppressLint("RestrictedApi")
  private AttendanceActionsRowBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are passed because the row observes no objects.
    super(bindingComponent, root, 0,
        (MaterialButton) bindings[2],
        (MaterialButton) bindings[1]);

    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Ties this binding to the root view once its tag has been cleared.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The all-ones starting value already counts as pending; this narrows it to a single bit,
      // which executeBindings clears.
      mDirtyFlags = 0x1L;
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
    // The layout declares no variables, so no id is accepted.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  @SuppressLint("RestrictedApi")
  protected void executeBindings() {
    synchronized(this) {
      // Clearing is the whole pass, since no view depends on data.
      mDirtyFlags = 0;
    }
  }
}
