/*
 * Binds the routes_label_row layout by exposing the tvRouteName text view and holding a nullable
 * title string that the concrete subclass pushes into the views. Callers get an instance from
 * inflate, which builds the layout and wraps it, or from bind, which wraps an already inflated
 * view. Every overload ends in the library's inflateInternal or bind with
 * R.layout.routes_label_row. After that, setTitle stores the value and schedules a rebind, and
 * getTitle returns whatever was last stored.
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

import com.google.android.material.textview.MaterialTextView;

public abstract class RoutesLabelRowBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView tvRouteName;

  @Bindable
  protected String mTitle;

  protected RoutesLabelRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView tvRouteName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRouteName = tvRouteName;
  }

  /**
   * Implementations store the value in mTitle and request a rebind so that the text view follows
   * it.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static RoutesLabelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutesLabelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RoutesLabelRowBinding>inflateInternal(inflater, R.layout.routes_label_row, root, attachToRoot, component);
  }

  @NonNull
  public static RoutesLabelRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutesLabelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is built with no parent to supply layout
    // parameters and is not attached anywhere.
    return ViewDataBinding.<RoutesLabelRowBinding>inflateInternal(inflater, R.layout.routes_label_row, null, false, component);
  }

  public static RoutesLabelRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoutesLabelRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoutesLabelRowBinding)bind(component, view, R.layout.routes_label_row);
  }
}
