/*
 * Binds the activity_main layout, which has no data variables. It only looks up the root and three
 * views that carry ids, and hands them to the base class. Dirty flags are still kept, so one pass
 * is pending after creation, and executeBindings clears it without touching any view.
 */
package co.pellavio.ontracktrackables.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

import com.google.android.material.textview.MaterialTextView;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array filled by mapBindings: 1 for the notification
    // layout, 2 for the notification text and 3 for the accept text.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_notification, 1);
    sViewsWithIds.put(R.id.tv_notification, 2);
    sViewsWithIds.put(R.id.tv_accept, 3);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;


  public ActivityMainBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
        sIncludes,
        sViewsWithIds));
  }

  @SuppressLint("RestrictedApi")
  private ActivityMainBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 3 and 2 are passed in that order because the base constructor takes tvAccept before
    // tvNotification.
    super(bindingComponent, root, 0,
        (LinearLayout) bindings[1],
        (MaterialTextView) bindings[3],
        (MaterialTextView) bindings[2]);

    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored here, and the method returns true whatever id is given.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  @SuppressLint("RestrictedApi")
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags, so hasPendingBindings turns false; there is no bound value to
      // write.
      mDirtyFlags = 0;
    }
  }
}
