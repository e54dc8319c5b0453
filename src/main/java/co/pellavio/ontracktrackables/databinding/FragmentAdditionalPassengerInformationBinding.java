/*
 * Gives typed, non-null access to the views of the additional passenger information layout: app
 * bar, toolbar, progress bar, three text inputs with their wrapping layouts, and an add button. A
 * concrete subclass finds these views in the inflated tree and passes them to the protected
 * constructor, which stores them once in final fields. Callers obtain an instance through the
 * static inflate or bind methods. The plain overloads pass the default binding component, and the
 * deprecated ones let the caller supply a component before delegating to inflateInternal or bind.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentAdditionalPassengerInformationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final MaterialButton bAdd;

  @NonNull
  public final TextInputEditText etComments;

  @NonNull
  public final TextInputEditText etId;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar tbBar;

  @NonNull
  public final TextInputLayout tilComments;

  @NonNull
  public final TextInputLayout tilId;

  @NonNull
  public final TextInputLayout tilName;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * FragmentAdditionalPassengerInformationBindingImpl passes 0.
   */
  protected FragmentAdditionalPassengerInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout ablLayout, MaterialButton bAdd,
      TextInputEditText etComments, TextInputEditText etId, TextInputEditText etName,
      ProgressBar pbLoading, Toolbar tbBar, TextInputLayout tilComments, TextInputLayout tilId,
      TextInputLayout tilName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.bAdd = bAdd;
    this.etComments = etComments;
    this.etId = etId;
    this.etName = etName;
    this.pbLoading = pbLoading;
    this.tbBar = tbBar;
    this.tilComments = tilComments;
    this.tilId = tilId;
    this.tilName = tilName;
  }

  /**
   * Follows LayoutInflater rules: with attachToRoot true the new view is added to root, and a
   * non-null root also supplies the layout parameters.
   */
  @NonNull
  public static FragmentAdditionalPassengerInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdditionalPassengerInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates fragment_additional_passenger_information and returns the binding
    // created for that resource.
    return ViewDataBinding.<FragmentAdditionalPassengerInformationBinding>inflateInternal(inflater, R.layout.fragment_additional_passenger_information, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdditionalPassengerInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the view is never attached, so the caller must add binding's root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdditionalPassengerInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdditionalPassengerInformationBinding>inflateInternal(inflater, R.layout.fragment_additional_passenger_information, null, false, component);
  }

  /**
   * For a view that is already inflated; the cast below assumes the view came from
   * fragment_additional_passenger_information.
   */
  @NonNull
  public static FragmentAdditionalPassengerInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAdditionalPassengerInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAdditionalPassengerInformationBinding)bind(component, view, R.layout.fragment_additional_passenger_information);
  }
}
