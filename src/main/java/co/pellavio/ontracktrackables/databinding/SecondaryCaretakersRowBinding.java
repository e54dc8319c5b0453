/*
 * Binds the secondary_caretakers_row layout and holds a nullable title string whose display is
 * left to the concrete subclass. It exposes no public view fields, so callers reach the views only
 * through the root. inflate builds the layout and bind wraps an existing one; both end in the
 * library's inflateInternal or bind with R.layout.secondary_caretakers_row. After that, setTitle
 * stores the title and triggers a rebind, and getTitle returns it.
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

public abstract class SecondaryCaretakersRowBinding extends ViewDataBinding {
  @Bindable
  protected String mTitle;

  protected SecondaryCaretakersRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static SecondaryCaretakersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondaryCaretakersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SecondaryCaretakersRowBinding>inflateInternal(inflater, R.layout.secondary_caretakers_row, root, attachToRoot, component);
  }

  @NonNull
  public static SecondaryCaretakersRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondaryCaretakersRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the row detached, with no parent to supply layout parameters.
    return ViewDataBinding.<SecondaryCaretakersRowBinding>inflateInternal(inflater, R.layout.secondary_caretakers_row, null, false, component);
  }

  public static SecondaryCaretakersRowBinding bind(@NonNull View view) {
    // Expects a view built from secondary_caretakers_row, because bind resolves the binding by
    // that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecondaryCaretakersRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (SecondaryCaretakersRowBinding)bind(component, view, R.layout.secondary_caretakers_row);
  }
}
