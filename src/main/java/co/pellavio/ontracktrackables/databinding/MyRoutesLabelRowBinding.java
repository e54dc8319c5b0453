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

/**
 * Binding for R.layout.my_routes_label_row, a section label in the routes and vehicles lists. It
 * exposes no view fields; the label text comes from the title variable.
 */
public abstract class MyRoutesLabelRowBinding extends ViewDataBinding {
  /**
   * Section title shown by the row; null until setTitle is called.
   */
  @Bindable
  protected String mTitle;

  protected MyRoutesLabelRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * root only supplies layout params unless attachToRoot is true, in which case the inflated view
   * is also added to it.
   */
  @NonNull
  public static MyRoutesLabelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static MyRoutesLabelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyRoutesLabelRowBinding>inflateInternal(inflater, R.layout.my_routes_label_row, root, attachToRoot, component);
  }

  @NonNull
  public static MyRoutesLabelRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static MyRoutesLabelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<MyRoutesLabelRowBinding>inflateInternal(inflater, R.layout.my_routes_label_row, null, false, component);
  }

  public static MyRoutesLabelRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static MyRoutesLabelRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated my_routes_label_row layout, or the cast fails.
    return (MyRoutesLabelRowBinding)bind(component, view, R.layout.my_routes_label_row);
  }
}
