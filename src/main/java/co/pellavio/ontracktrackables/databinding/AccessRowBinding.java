/*
 * Declares the binding for the access_row layout. It keeps the row's ImageView and the bound
 * Access value, and offers static factories that either inflate the layout or attach to an
 * existing view. Each factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.access_row, which hands back the concrete subclass. setAccess is abstract, so that
 * subclass marks itself dirty and schedules the rebind.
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
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;

public abstract class AccessRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  /**
   * Current row data; getAccess returns this reference as is, and it may be null. It is written by
   * the subclass's setAccess.
   */
  @Bindable
  protected GetCcuInfoResponse.Access mAccess;

  protected AccessRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  public abstract void setAccess(@Nullable GetCcuInfoResponse.Access access);

  @Nullable
  public GetCcuInfoResponse.Access getAccess() {
    return mAccess;
  }

  @NonNull
  public static AccessRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, so callers need not supply one; the four-argument
    // overload that takes it explicitly is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static AccessRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccessRowBinding>inflateInternal(inflater, R.layout.access_row, root, attachToRoot, component);
  }

  @NonNull
  public static AccessRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static AccessRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated row is returned unattached, and the
    // caller adds it to a container itself.
    return ViewDataBinding.<AccessRowBinding>inflateInternal(inflater, R.layout.access_row, null, false, component);
  }

  public static AccessRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static AccessRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from access_row instead of inflating a new one.
    return (AccessRowBinding)bind(component, view, R.layout.access_row);
  }
}
