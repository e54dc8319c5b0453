/*
 * Typed handle for the ccu_person_row layout, holding one GetCcuPeopleResponse.CcuPerson and the
 * row's image view. Each inflate overload goes through ViewDataBinding.inflateInternal with
 * R.layout.ccu_person_row, and the bind overloads go through bind with the same id. The
 * non-deprecated forms fill in DataBindingUtil's default component. setPerson is abstract, so
 * storing the person and refreshing the views is left to a subclass.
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
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuPeopleResponse;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CcuPersonRowBinding extends ViewDataBinding {
  /**
   * Image view from the inflated layout, assigned once in the constructor.
   */
  @NonNull
  public final CircleImageView civPersonImage;

  /**
   * Person shown by the row; getPerson returns null until one is set.
   */
  @Bindable
  protected GetCcuPeopleResponse.CcuPerson mPerson;

  /**
   * The image view is passed in from the mapped views and kept as a final field.
   */
  protected CcuPersonRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civPersonImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civPersonImage = civPersonImage;
  }

  /**
   * A subclass must store the person and schedule a rebind for the row to change.
   */
  public abstract void setPerson(@Nullable GetCcuPeopleResponse.CcuPerson person);

  @Nullable
  public GetCcuPeopleResponse.CcuPerson getPerson() {
    return mPerson;
  }

  @NonNull
  public static CcuPersonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static CcuPersonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate calls that take a parent end here with the fixed layout id.
    return ViewDataBinding.<CcuPersonRowBinding>inflateInternal(inflater, R.layout.ccu_person_row, root, attachToRoot, component);
  }

  @NonNull
  public static CcuPersonRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static CcuPersonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the root has no container layout params.
    return ViewDataBinding.<CcuPersonRowBinding>inflateInternal(inflater, R.layout.ccu_person_row, null, false, component);
  }

  @NonNull
  public static CcuPersonRowBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static CcuPersonRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs view to be the root of a ccu_person_row layout.
    return (CcuPersonRowBinding)bind(component, view, R.layout.ccu_person_row);
  }
}
