/*
 * Binds the secondary_caretaker_row layout to a SecondaryCaretaker. It exposes the
 * civCaretakerImage view and holds the nullable mSecondaryaretaker entity, which the concrete
 * subclass spreads over the image and text views. Instances come from inflate, which builds the
 * layout, or from bind, which wraps an existing view. All overloads end in the library's
 * inflateInternal or bind with R.layout.secondary_caretaker_row. setSecondaryaretaker stores the
 * entity and triggers a rebind, and getSecondaryaretaker returns the last stored one.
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
import co.pellavio.ontracktrackables.entities.SecondaryCaretaker;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SecondaryCaretakerRowBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civCaretakerImage;

  @Bindable
  protected SecondaryCaretaker mSecondaryaretaker;

  protected SecondaryCaretakerRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView civCaretakerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civCaretakerImage = civCaretakerImage;
  }

  /**
   * Null is allowed; the bound views then receive null names and the N/A id text.
   */
  public abstract void setSecondaryaretaker(@Nullable SecondaryCaretaker secondaryaretaker);

  @Nullable
  public SecondaryCaretaker getSecondaryaretaker() {
    return mSecondaryaretaker;
  }

  @NonNull
  public static SecondaryCaretakerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondaryCaretakerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated row is added to root as well as wrapped.
    return ViewDataBinding.<SecondaryCaretakerRowBinding>inflateInternal(inflater, R.layout.secondary_caretaker_row, root, attachToRoot, component);
  }

  @NonNull
  public static SecondaryCaretakerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondaryCaretakerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SecondaryCaretakerRowBinding>inflateInternal(inflater, R.layout.secondary_caretaker_row, null, false, component);
  }

  public static SecondaryCaretakerRowBinding bind(@NonNull View view) {
    // Wraps a view already inflated from secondary_caretaker_row, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecondaryCaretakerRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (SecondaryCaretakerRowBinding)bind(component, view, R.layout.secondary_caretaker_row);
  }
}
