/*
 * Typed handle for my_route_trackable_row: a circular image, a risk icon, two RelativeLayouts and
 * a text view, all fixed at construction, plus a bindable Trackable. A subclass implements
 * setTrackable, and getTrackable returns the stored field. The static inflate overloads inflate
 * the layout with the default or a given component, and bind attaches to a view already inflated
 * from it.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Trackable;

public abstract class MyRouteTrackableRowBinding extends ViewDataBinding {
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView civTrackableImage;

  @NonNull
  public final android.widget.ImageView ivRisk;

  @NonNull
  public final android.widget.RelativeLayout rlCardEnabled;

  @NonNull
  public final android.widget.RelativeLayout rlTrackableImage;

  @NonNull
  public final android.widget.TextView tvNovelty;

  /**
   * Holds the value last passed to setTrackable and is returned by getTrackable.
   */
  @Bindable
  protected Trackable mTrackable;

  /**
   * The views arrive already cast, so a subclass must pass them in this parameter order.
   */
  protected MyRouteTrackableRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      de.hdodenhof.circleimageview.CircleImageView civTrackableImage, android.widget.ImageView ivRisk,
      android.widget.RelativeLayout rlCardEnabled, android.widget.RelativeLayout rlTrackableImage,
      android.widget.TextView tvNovelty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civTrackableImage = civTrackableImage;
    this.ivRisk = ivRisk;
    this.rlCardEnabled = rlCardEnabled;
    this.rlTrackableImage = rlTrackableImage;
    this.tvNovelty = tvNovelty;
  }

  public abstract void setTrackable(@Nullable Trackable trackable);

  @Nullable
  public Trackable getTrackable() {
    return mTrackable;
  }

  @NonNull
  public static MyRouteTrackableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated row is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyRouteTrackableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyRouteTrackableRowBinding>inflateInternal(inflater, R.layout.my_route_trackable_row, root, attachToRoot, component);
  }

  @NonNull
  public static MyRouteTrackableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyRouteTrackableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and not attached; the caller adds the returned root view to a container.
    return ViewDataBinding.<MyRouteTrackableRowBinding>inflateInternal(inflater, R.layout.my_route_trackable_row, null, false, component);
  }

  public static MyRouteTrackableRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyRouteTrackableRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from my_route_trackable_row, cast to this type.
    return (MyRouteTrackableRowBinding)bind(component, view, R.layout.my_route_trackable_row);
  }
}
