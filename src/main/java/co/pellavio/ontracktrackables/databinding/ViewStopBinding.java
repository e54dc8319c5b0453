/*
 * Declares the binding for the view_stop layout: a circle container, the stop-number text and the
 * start and end line views, each fixed at construction. Every static inflate and bind overload
 * ends in inflateInternal or bind with R.layout.view_stop, and the overloads that take no
 * component use DataBindingUtil's default component.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

import com.google.android.material.textview.MaterialTextView;

public abstract class ViewStopBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlCircle;

  @NonNull
  public final MaterialTextView tvStopNumber;

  @NonNull
  public final View vEndLine;

  @NonNull
  public final View vStartLine;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; the four views come from the subclass
   * that maps the layout.
   */
  protected ViewStopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlCircle, MaterialTextView tvStopNumber, View vEndLine, View vStartLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlCircle = rlCircle;
    this.tvStopNumber = tvStopNumber;
    this.vEndLine = vEndLine;
    this.vStartLine = vStartLine;
  }

  @NonNull
  public static ViewStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths share one
    // inflation route.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_stop, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewStopBinding>inflateInternal(inflater, R.layout.view_stop, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.view_stop, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the returned root is not added to any view
    // group.
    return ViewDataBinding.<ViewStopBinding>inflateInternal(inflater, R.layout.view_stop, null, false, component);
  }

  public static ViewStopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewStopBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding class to create, and the result is cast to
    // ViewStopBinding.
    return (ViewStopBinding)bind(component, view, R.layout.view_stop);
  }
}
