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
import co.pellavio.ontracktrackables.entities.Novelty;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.novelty_caretaker_row. Only the caretaker image is exposed by name; the
 * names and ID line are filled from the caretaker variable.
 */
public abstract class NoveltyCaretakerRowBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civCaretakerImage;

  /**
   * Caretaker shown by the row; null until setCaretaker is called.
   */
  @Bindable
  protected Novelty.NoveltyPerson mCaretaker;

  protected NoveltyCaretakerRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civCaretakerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civCaretakerImage = civCaretakerImage;
  }

  public abstract void setCaretaker(@Nullable Novelty.NoveltyPerson caretaker);

  @Nullable
  public Novelty.NoveltyPerson getCaretaker() {
    return mCaretaker;
  }

  /**
   * root only supplies layout params unless attachToRoot is true, in which case the inflated view
   * is also added to it.
   */
  @NonNull
  public static NoveltyCaretakerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static NoveltyCaretakerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoveltyCaretakerRowBinding>inflateInternal(inflater, R.layout.novelty_caretaker_row, root, attachToRoot, component);
  }

  @NonNull
  public static NoveltyCaretakerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static NoveltyCaretakerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<NoveltyCaretakerRowBinding>inflateInternal(inflater, R.layout.novelty_caretaker_row, null, false, component);
  }

  public static NoveltyCaretakerRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static NoveltyCaretakerRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated novelty_caretaker_row layout, or the cast fails.
    return (NoveltyCaretakerRowBinding)bind(component, view, R.layout.novelty_caretaker_row);
  }
}
