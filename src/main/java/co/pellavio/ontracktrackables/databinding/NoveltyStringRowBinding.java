/*
 * Declares the binding for the novelty_string_row layout, which carries a single String title. Its
 * factories inflate that layout or bind a view that already exists. Subclasses store the title in
 * setTitle and schedule the view update.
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

public abstract class NoveltyStringRowBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected String mTitle;

  protected NoveltyStringRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String Title);

  public @Nullable String getTitle() {
    return mTitle;
  }

  @NonNull
  public static NoveltyStringRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on; the overloads that take an explicit component are
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  @NonNull
  public static NoveltyStringRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<NoveltyStringRowBinding>inflateInternal(inflater, R.layout.novelty_string_row, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NoveltyStringRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  @NonNull
  public static NoveltyStringRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Creates the row detached and with no parent, leaving the caller to add the root view.
    return (NoveltyStringRowBinding)inflateInternal(inflater, R.layout.novelty_string_row, null, false, bindingComponent);
  }

  public static NoveltyStringRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static NoveltyStringRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding for a view that is expected to be the root of novelty_string_row, the
    // layout id passed here.
    return (NoveltyStringRowBinding)bind(bindingComponent, view, R.layout.novelty_string_row);
  }
}
