/*
 * Binds the stop_row layout to a Stop entity. It exposes ivMultiCheck, tvStopNumber and tvStopTime
 * and holds the nullable mStop, which the concrete subclass turns into a stop label, a time text
 * and the check icon's visibility. inflate builds the layout and bind wraps an existing view; both
 * end in the library's inflateInternal or bind with R.layout.stop_row. setStop stores the entity
 * and requests a rebind, and getStop returns the last stored one.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Stop;

import com.google.android.material.textview.MaterialTextView;

public abstract class StopRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMultiCheck;

  @NonNull
  public final MaterialTextView tvStopNumber;

  @NonNull
  public final MaterialTextView tvStopTime;

  @Bindable
  protected Stop mStop;

  protected StopRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMultiCheck, MaterialTextView tvStopNumber, MaterialTextView tvStopTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMultiCheck = ivMultiCheck;
    this.tvStopNumber = tvStopNumber;
    this.tvStopTime = tvStopTime;
  }

  /**
   * A null stop is accepted; it gives null texts and hides the check icon.
   */
  public abstract void setStop(@Nullable Stop stop);

  @Nullable
  public Stop getStop() {
    return mStop;
  }

  @NonNull
  public static StopRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StopRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row is also added to root.
    return ViewDataBinding.<StopRowBinding>inflateInternal(inflater, R.layout.stop_row, root, attachToRoot, component);
  }

  @NonNull
  public static StopRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StopRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StopRowBinding>inflateInternal(inflater, R.layout.stop_row, null, false, component);
  }

  public static StopRowBinding bind(@NonNull View view) {
    // Wraps a view already built from stop_row, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StopRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (StopRowBinding)bind(component, view, R.layout.stop_row);
  }
}
