/*
 * Holds typed references to the views of one fix_attendance_trackable_row and to the Trackable it
 * displays, plus static factories that inflate the row or attach to an existing one. A caller
 * creates the binding, reads views through the final fields and supplies data through
 * setTrackable, which the concrete subclass implements; getTrackable just returns the stored
 * field, null until that setter assigns it.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Trackable;

import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FixAttendanceTrackableRowBinding extends ViewDataBinding {
  /**
   * Every view field is final and filled once by the constructor, so it keeps pointing at the view
   * given there.
   */
  @NonNull
  public final CircleImageView civTrackableImage;

  @NonNull
  public final ImageView ivRisk;

  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlTrackableImage;

  @NonNull
  public final MaterialTextView tvConfirm;

  @NonNull
  public final TextView tvNovelty;

  @Bindable
  protected Trackable mTrackable;

  /**
   * The views arrive in field order after _localFieldCount, which the base class uses to size its
   * table of observed fields.
   */
  protected FixAttendanceTrackableRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView civTrackableImage, ImageView ivRisk,
      LinearLayout llInformation, RelativeLayout rlCancel, RelativeLayout rlTrackableImage,
      MaterialTextView tvConfirm, TextView tvNovelty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civTrackableImage = civTrackableImage;
    this.ivRisk = ivRisk;
    this.llInformation = llInformation;
    this.rlCancel = rlCancel;
    this.rlTrackableImage = rlTrackableImage;
    this.tvConfirm = tvConfirm;
    this.tvNovelty = tvNovelty;
  }

  /**
   * Abstract: the implementing subclass decides how the trackable is held and when the row's views
   * refresh.
   */
  public abstract void setTrackable(@Nullable Trackable trackable);

  @Nullable
  public Trackable getTrackable() {
    return mTrackable;
  }

  @NonNull
  public static FixAttendanceTrackableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes DataBindingUtil's default component, null unless the app configured one, then
    // defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FixAttendanceTrackableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row by layout id; when root is given but attachToRoot is false,
    // root only supplies layout parameters and the row stays unattached.
    return ViewDataBinding.<FixAttendanceTrackableRowBinding>inflateInternal(inflater, R.layout.fix_attendance_trackable_row, root, attachToRoot, component);
  }

  @NonNull
  public static FixAttendanceTrackableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FixAttendanceTrackableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent at all, so no layout parameters are inherited and the caller must attach the row.
    return ViewDataBinding.<FixAttendanceTrackableRowBinding>inflateInternal(inflater, R.layout.fix_attendance_trackable_row, null, false, component);
  }

  public static FixAttendanceTrackableRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FixAttendanceTrackableRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a fix_attendance_trackable_row tree.
    return (FixAttendanceTrackableRowBinding)bind(component, view, R.layout.fix_attendance_trackable_row);
  }
}
