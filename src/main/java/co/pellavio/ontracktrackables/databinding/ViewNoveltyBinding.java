/*
 * Declares the typed binding for the view_novelty layout, exposing the llCaretakers container and
 * the bound GetCcuInfoResponse.Novelty. Its static inflate and bind overloads mirror one another:
 * those without a component pass DataBindingUtil.getDefaultComponent() on, and all of them end in
 * ViewDataBinding's inflateInternal or bind with R.layout.view_novelty. Subclasses implement
 * setNovelty to store the value that getNovelty returns.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;

@SuppressWarnings("deprecation")
public abstract class ViewNoveltyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCaretakers;

  /**
   * Null until setNovelty stores a value; getNovelty returns this field as it is.
   */
  @Bindable
  protected GetCcuInfoResponse.Novelty mNovelty;

  /**
   * Receives llCaretakers already resolved by a subclass and keeps it in a final field.
   */
  protected ViewNoveltyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llCaretakers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCaretakers = llCaretakers;
  }

  public abstract void setNovelty(@Nullable GetCcuInfoResponse.Novelty novelty);

  @Nullable
  public GetCcuInfoResponse.Novelty getNovelty() {
    return mNovelty;
  }

  @NonNull
  public static ViewNoveltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  @NonNull
  public static ViewNoveltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewNoveltyBinding>inflateInternal(inflater, R.layout.view_novelty, root, attachToRoot, component);
  }

  @NonNull
  public static ViewNoveltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  @NonNull
  public static ViewNoveltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ViewNoveltyBinding>inflateInternal(inflater, R.layout.view_novelty, null, false, component);
  }

  @NonNull
  public static ViewNoveltyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated.
   */
  @Deprecated
  @NonNull
  public static ViewNoveltyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a view_novelty layout.
    return (ViewNoveltyBinding)bind(component, view, R.layout.view_novelty);
  }
}
