/*
 * Typed binding for the person_row layout: inflate creates its views and bind wraps an already
 * inflated row, each returning this type. setPerson hands over the GetPeopleResponse.Person that
 * the implementation renders. Only the circular image is exposed as a field; the name and role
 * texts are filled from the person during binding and are kept private in the implementation.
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
import co.pellavio.ontracktrackables.apiResponseEntities.GetPeopleResponse;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PersonRowBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civTrackableImage;

  @Bindable
  protected GetPeopleResponse.Person mPerson;

  protected PersonRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civTrackableImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civTrackableImage = civTrackableImage;
  }

  public abstract void setPerson(@Nullable GetPeopleResponse.Person person);

  @Nullable
  public GetPeopleResponse.Person getPerson() {
    return mPerson;
  }

  @NonNull
  public static PersonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the parent supplies layout parameters, and attachToRoot decides
    // whether the row is added to it right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PersonRowBinding>inflateInternal(inflater, R.layout.person_row, root, attachToRoot, component);
  }

  @NonNull
  public static PersonRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PersonRowBinding>inflateInternal(inflater, R.layout.person_row, null, false, component);
  }

  public static PersonRowBinding bind(@NonNull View view) {
    // Wraps a view inflated from person_row, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (PersonRowBinding)bind(component, view, R.layout.person_row);
  }
}
