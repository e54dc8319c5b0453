/*
 * Links the diagnostics layout's views to the abstract binding and colours the toolbar by training
 * mode. Construction maps seventeen view slots, passes sixteen of them to the superclass in its
 * parameter order, keeps the root privately, and invalidates so the first pass paints the toolbar.
 * The binding has no variables and no observed fields. Its only bind work is to read
 * OnTrackManager's training flag and set the toolbar background, which runs whenever invalidateAll
 * has set the single dirty bit.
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
import androidx.databinding.adapters.ViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public class FragmentDiagnosticsBindingImpl extends FragmentDiagnosticsBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is a slot in the bindings array that the super call reads back. For example,
    // slot 16 is the done button and slot 5 the GPS status text.
    sViewsWithIds.put(R.id.abl_layout, 2);
    sViewsWithIds.put(R.id.iv_gps_status, 3);
    sViewsWithIds.put(R.id.pb_gps_status, 4);
    sViewsWithIds.put(R.id.tv_gps_status, 5);
    sViewsWithIds.put(R.id.ll_location_permission, 6);
    sViewsWithIds.put(R.id.iv_location_permission, 7);
    sViewsWithIds.put(R.id.pb_location_permission, 8);
    sViewsWithIds.put(R.id.ll_background_location_permission, 9);
    sViewsWithIds.put(R.id.iv_background_location_permission, 10);
    sViewsWithIds.put(R.id.pb_background_location_permission, 11);
    sViewsWithIds.put(R.id.iv_internet, 12);
    sViewsWithIds.put(R.id.pb_internet, 13);
    sViewsWithIds.put(R.id.iv_server, 14);
    sViewsWithIds.put(R.id.pb_server, 15);
    sViewsWithIds.put(R.id.b_done, 16);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentDiagnosticsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 17 slots: 0 is the root, 1 the toolbar, and 2 to 16 the views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private FragmentDiagnosticsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. Slot 10, the
    // background-permission icon, comes before slot 3, the GPS icon, because the parameters are
    // sorted by field name.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[2]
        , (MaterialButton) bindings[16]
        , (ImageView) bindings[10]
        , (ImageView) bindings[3]
        , (ImageView) bindings[12]
        , (ImageView) bindings[7]
        , (ImageView) bindings[14]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[6]
        , (ProgressBar) bindings[11]
        , (ProgressBar) bindings[4]
        , (ProgressBar) bindings[13]
        , (ProgressBar) bindings[8]
        , (ProgressBar) bindings[15]
        , (Toolbar) bindings[1]
        , (MaterialTextView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tbBar.setTag(null);
    setRootTag(root);
    // Without this call no dirty bit would be set, and the toolbar would keep the background from
    // the layout file.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs; with one flag, any invalidation means the same full rebind.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable is registered, so no field change ever asks for
    // a rebind.
    return false;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears under the lock, so an invalidation arriving during the bind sets a new bit
    // for a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int toolbarColor = 0;
    boolean trainingModeEnabled = false;

    if ((dirtyFlags & 0x1L) != 0) {
        // toolbar colour follows the training mode
        trainingModeEnabled = OnTrackManager.isTrainingModeEnabled();
        if((dirtyFlags & 0x1L) != 0) {
            if(trainingModeEnabled) {
                    dirtyFlags |= 0x4L;
            }
            else {
                    dirtyFlags |= 0x2L;
            }
        }

        // Training mode on gives colorTraining, off gives colorPrimary; the chosen int is turned
        // into a drawable for the background.
        toolbarColor = trainingModeEnabled ? getColorFromResource(tbBar, R.color.colorTraining) : getColorFromResource(tbBar, R.color.colorPrimary);
    }
    if ((dirtyFlags & 0x1L) != 0) {
      ViewBindingAdapter.setBackground(this.tbBar, Converters.convertColorToDrawable(toolbarColor));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar background colour
    flag mapping end*/
}
