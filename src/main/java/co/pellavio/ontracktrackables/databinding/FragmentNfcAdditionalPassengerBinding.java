/*
 * Exposes typed references to the app bar, connect button, progress bar, toolbar and message text
 * of the fragment_nfc_additional_passenger layout. It has no bindable variables, so the caller
 * reads and changes these views directly after creating the binding. The inflate overloads create
 * the layout with or without a parent, and the bind overloads wrap an already inflated view. The
 * component-less overloads forward DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take it as Object.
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
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentNfcAdditionalPassengerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final MaterialButton bConnectNfc;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final Toolbar tbBar;

  @NonNull
  public final MaterialTextView tvMessage;

  /**
   * A subclass passes the five views it found in the layout. The local field count goes straight
   * to ViewDataBinding.
   */
  protected FragmentNfcAdditionalPassengerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout ablLayout, MaterialButton bConnectNfc,
      ProgressBar pbLoading, Toolbar tbBar, MaterialTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.bConnectNfc = bConnectNfc;
    this.pbLoading = pbLoading;
    this.tbBar = tbBar;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static FragmentNfcAdditionalPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component so this call and the deprecated overload follow the same
    // inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentNfcAdditionalPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_nfc_additional_passenger. With attachToRoot false, root only
    // provides layout parameters and the returned view stays unattached.
    return ViewDataBinding.<FragmentNfcAdditionalPassengerBinding>inflateInternal(inflater, R.layout.fragment_nfc_additional_passenger, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNfcAdditionalPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentNfcAdditionalPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the view detached and without layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentNfcAdditionalPassengerBinding>inflateInternal(inflater, R.layout.fragment_nfc_additional_passenger, null, false, component);
  }

  public static FragmentNfcAdditionalPassengerBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentNfcAdditionalPassengerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the shared bind which binding to build. The cast holds only when the
    // view was inflated from fragment_nfc_additional_passenger.
    return (FragmentNfcAdditionalPassengerBinding)bind(component, view, R.layout.fragment_nfc_additional_passenger);
  }
}
