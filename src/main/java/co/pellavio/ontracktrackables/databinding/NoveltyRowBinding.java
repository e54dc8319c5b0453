/*
 * Declares the binding for the novelty_row layout, which holds a single GetCcuInfoResponse.Novelty
 * variable. Its factories either inflate that layout or attach to a view that already exists.
 * Subclasses implement setNovelty to store the value and schedule a rebind.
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
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;

public abstract class NoveltyRowBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected GetCcuInfoResponse.Novelty mNovelty;

  protected NoveltyRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setNovelty(@Nullable GetCcuInfoResponse.Novelty Novelty);

  public @Nullable GetCcuInfoResponse.Novelty getNovelty() {
    return mNovelty;
  }

  @NonNull
  public static NoveltyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default binding component on; the overloads that take a component
    // explicitly are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  @NonNull
  public static NoveltyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<NoveltyRowBinding>inflateInternal(inflater, R.layout.novelty_row, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NoveltyRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  @NonNull
  public static NoveltyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (NoveltyRowBinding)inflateInternal(inflater, R.layout.novelty_row, null, false, bindingComponent);
  }

  public static NoveltyRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static NoveltyRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view is expected to come from novelty_row, the layout id passed along here.
    return (NoveltyRowBinding)bind(bindingComponent, view, R.layout.novelty_row);
  }
}
