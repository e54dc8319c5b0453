/*
 * Shows a Stop in its row. stop.toString() becomes the stop number text. The time text is the
 * first arrival date, or the estimated arrival date when there is no first arrival. The
 * multi-check icon shows only when more than one unmarked trackable remains. The constructor maps
 * four tagged views, clears their tags and marks everything dirty. setStop raises 0x1, notifies
 * property 17 and requests a rebind. executeBindings takes and clears the flags under the lock,
 * derives the values in one pass from the current Stop, and writes all three views when 0x1 or 0x2
 * is set.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.entities.Stop;
import co.pellavio.ontracktrackables.entities.Trackable;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class StopRowBindingImpl extends StopRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public StopRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The four slots are 0 root, 1 stop number, 2 stop time and 3 check icon, as cast in the
    // private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private StopRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (MaterialTextView) bindings[1]
        , (MaterialTextView) bindings[2]
        );
    this.ivMultiCheck.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvStopNumber.setTag(null);
    this.tvStopTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 on its own still satisfies the 0x3 mask, so a full invalidation recomputes every
        // view from mStop.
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
    // Only id 17, the stop, is handled; any other id returns false and changes nothing.
    if (17 == variableId) {
      setStop((Stop) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStop(@Nullable Stop Stop) {
    this.mStop = Stop;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(17);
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
    Stop stop = mStop;
    ArrayList<Trackable> stopUnmarkedTrackables = null;
    String stopFirstArrivalFormattedDate = null;
    String stopEstimatedArrivalFormattedDate = null;
    String stopToString = null;
    String tvStopTimeText = null;
    int stopUnmarkedTrackablesSize = 0;
    boolean stopFirstArrivalFormattedDateNotNull = false;
    boolean stopUnmarkedTrackablesSizeGreaterThanOne = false;
    int ivMultiCheckVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null stop leaves the list, the dates and the label null, so the size stays 0 and the
      // icon is hidden.
      if (stop != null) {
        // read stop.unmarkedTrackables
        stopUnmarkedTrackables = stop.getUnmarkedTrackables();
        // read stop.firstArrivalFormattedDate
        stopFirstArrivalFormattedDate = stop.getFirstArrivalFormattedDate();
        // read stop.toString()
        stopToString = stop.toString();
      }
      // A stop with a null list counts as having zero unmarked trackables.
      if (stopUnmarkedTrackables != null) {
        // read stop.unmarkedTrackables.size()
        stopUnmarkedTrackablesSize = stopUnmarkedTrackables.size();
      }

      // read stop.firstArrivalFormattedDate != null
      stopFirstArrivalFormattedDateNotNull = stopFirstArrivalFormattedDate != null;
      // Bits 0x8 and 0x4 exist only in the local copy and decide whether the estimated date must
      // be read below.
      if(stopFirstArrivalFormattedDateNotNull) {
          dirtyFlags |= 0x8L;
      }
      else {
          dirtyFlags |= 0x4L;
      }
      // read stop.unmarkedTrackables.size() > 1
      stopUnmarkedTrackablesSizeGreaterThanOne = stopUnmarkedTrackablesSize > 1;
      if(stopUnmarkedTrackablesSizeGreaterThanOne) {
          dirtyFlags |= 0x20L;
      }
      else {
          dirtyFlags |= 0x10L;
      }

      // read stop.unmarkedTrackables.size() > 1 ? View.VISIBLE : View.GONE
      ivMultiCheckVisibility = stopUnmarkedTrackablesSizeGreaterThanOne ? View.VISIBLE : View.GONE;
    }
    // Bit 0x4 is set only when the first arrival is null, so getEstimatedArrivalFormattedDate is
    // called only in that case.
    if ((dirtyFlags & 0x4L) != 0) {
        if (stop != null) {
          // read stop.estimatedArrivalFormattedDate
          stopEstimatedArrivalFormattedDate = stop.getEstimatedArrivalFormattedDate();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // the estimated arrival is shown only when there is no first arrival yet
        tvStopTimeText = stopFirstArrivalFormattedDateNotNull ? stopFirstArrivalFormattedDate : stopEstimatedArrivalFormattedDate;
    }
    // The three views are written in one step, so the label, time and icon all come from the same
    // Stop reference.
    if ((dirtyFlags & 0x3L) != 0) {
      this.ivMultiCheck.setVisibility(ivMultiCheckVisibility);
      TextViewBindingAdapter.setText(this.tvStopNumber, stopToString);
      TextViewBindingAdapter.setText(this.tvStopTime, tvStopTimeText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): stop
      flag 1 (0x2L): null
      flag 2 (0x4L): stop.firstArrivalFormattedDate == null
      flag 3 (0x8L): stop.firstArrivalFormattedDate != null
      flag 4 (0x10L): stop.unmarkedTrackables.size() <= 1
      flag 5 (0x20L): stop.unmarkedTrackables.size() > 1
    flag mapping end*/
}
