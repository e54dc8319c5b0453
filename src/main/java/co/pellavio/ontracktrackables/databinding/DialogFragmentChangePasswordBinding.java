/*
 * Gives typed access to the views of the change-password dialog so callers can read the two
 * password fields, show errors on their input layouts and handle the change button without looking
 * views up. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * the fixed layout id. The overloads without a component first fetch DataBindingUtil's default
 * component and pass it on. The concrete binding built there maps the views and hands them to the
 * protected constructor, the only place the final fields are set.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for dialog_fragment_change_password: the current and the new password with their input
 * layouts, and the change button. It has no variables.
 */
public abstract class DialogFragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bChange;

  @NonNull
  public final TextInputEditText etOldPassword;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputLayout tilOldPassword;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * Arguments follow field-name order, not layout slots: the Impl passes slot 5 as bChange, slots
   * 2 and 4 as the old and new edit texts, and slots 1 and 3 as their input layouts. The two edit
   * texts share a type, as do the two layouts, so a swapped pair would still compile but wire the
   * wrong field.
   */
  protected DialogFragmentChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton bChange, TextInputEditText etOldPassword,
      TextInputEditText etPassword, TextInputLayout tilOldPassword, TextInputLayout tilPassword) {
    // The Impl passes 0 here, since this layout tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bChange = bChange;
    this.etOldPassword = etOldPassword;
    this.etPassword = etPassword;
    this.tilOldPassword = tilOldPassword;
    this.tilPassword = tilPassword;
  }

  @NonNull
  public static DialogFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this class cannot be used to inflate any other layout.
    return ViewDataBinding.<DialogFragmentChangePasswordBinding>inflateInternal(inflater, R.layout.dialog_fragment_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload that takes a component, using DataBindingUtil's default one, which
    // stays null unless the app sets one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and gets no
    // layout params from a container.
    return ViewDataBinding.<DialogFragmentChangePasswordBinding>inflateInternal(inflater, R.layout.dialog_fragment_change_password, null, false, component);
  }

  /**
   * Expects a view inflated from dialog_fragment_change_password.
   */
  public static DialogFragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentChangePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding's views are the ones found under the given view, so it must be the root
    // inflated from this layout.
    return (DialogFragmentChangePasswordBinding)bind(component, view, R.layout.dialog_fragment_change_password);
  }
}
