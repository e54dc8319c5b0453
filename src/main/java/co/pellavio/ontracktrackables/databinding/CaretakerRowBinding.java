/*
 * Typed handle for the caretaker_row layout: the image view, the caretaker Person and Organization
 * slots, and factory methods that inflate or bind the layout. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.caretaker_row. The non-deprecated forms
 * pass DataBindingUtil's default component. The setters are abstract, and the subclass stores the
 * value, marks it dirty and schedules the rebind that pushes it to the views.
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
import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.entities.Person;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CaretakerRowBinding extends ViewDataBinding {
  /**
   * Image view taken from the inflated layout and fixed in the constructor.
   */
  @NonNull
  public final CircleImageView civCaretakerImage;

  /**
   * Caretaker shown by the row; null until a setter stores one.
   */
  @Bindable
  protected Person mCaretaker;

  /**
   * Organization whose permissions decide part of the row; null until set.
   */
  @Bindable
  protected Organization mOrganization;

  protected CaretakerRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civCaretakerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civCaretakerImage = civCaretakerImage;
  }

  /**
   * Left abstract so the subclass can record a dirty bit and request a rebind along with storing
   * the field.
   */
  public abstract void setCaretaker(@Nullable Person caretaker);

  @Nullable
  public Person getCaretaker() {
    return mCaretaker;
  }

  /**
   * Same contract as setCaretaker, for the organization slot.
   */
  public abstract void setOrganization(@Nullable Organization organization);

  @Nullable
  public Organization getOrganization() {
    return mOrganization;
  }

  @NonNull
  public static CaretakerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static CaretakerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CaretakerRowBinding>inflateInternal(inflater, R.layout.caretaker_row, root, attachToRoot, component);
  }

  @NonNull
  public static CaretakerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static CaretakerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root gets no layout params from a container.
    return ViewDataBinding.<CaretakerRowBinding>inflateInternal(inflater, R.layout.caretaker_row, null, false, component);
  }

  @NonNull
  public static CaretakerRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static CaretakerRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of a caretaker_row layout.
    return (CaretakerRowBinding)bind(component, view, R.layout.caretaker_row);
  }
}
