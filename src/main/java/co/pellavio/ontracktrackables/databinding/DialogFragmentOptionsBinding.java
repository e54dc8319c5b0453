/*
 * Exposes the ten option rows and the close button of the options dialog as named final fields, so
 * a caller can attach a click listener to each row directly. Every inflate and bind overload ends
 * in ViewDataBinding's inflateInternal or bind with the fixed layout id. The overloads without a
 * component fill in DataBindingUtil's default component and delegate. The concrete subclass maps
 * the root plus eleven views with ids into twelve slots and passes the eleven views to the
 * protected constructor, which is the only place these fields are assigned.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for R.layout.dialog_fragment_options. It declares no variables; every option is a
 * clickable row exposed by name, plus the close button.
 */
public abstract class DialogFragmentOptionsBinding extends ViewDataBinding {
  /**
   * Slot 11, the last view mapped; the ten rows take slots 1 to 10 in layout order.
   */
  @NonNull
  public final MaterialButton bClose;

  @NonNull
  public final LinearLayout llAnnouncements;

  @NonNull
  public final LinearLayout llDiagnostics;

  @NonNull
  public final LinearLayout llEndRoute;

  @NonNull
  public final LinearLayout llExtraPassengers;

  @NonNull
  public final LinearLayout llFixAttendance;

  @NonNull
  public final LinearLayout llNotifications;

  @NonNull
  public final LinearLayout llReports;

  /**
   * Slot 1, the first row in the layout, although it is passed ninth to the constructor.
   */
  @NonNull
  public final LinearLayout llScanQr;

  @NonNull
  public final LinearLayout llStreetReports;

  @NonNull
  public final LinearLayout llTakeover;

  /**
   * Parameter order is by field name, not by layout slot. Ten of the views are LinearLayout, so a
   * reordered call still compiles but wires the wrong rows.
   */
  protected DialogFragmentOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton bClose, LinearLayout llAnnouncements,
      LinearLayout llDiagnostics, LinearLayout llEndRoute, LinearLayout llExtraPassengers,
      LinearLayout llFixAttendance, LinearLayout llNotifications, LinearLayout llReports,
      LinearLayout llScanQr, LinearLayout llStreetReports, LinearLayout llTakeover) {
    // The Impl passes 0, as no observable fields are tracked for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.bClose = bClose;
    this.llAnnouncements = llAnnouncements;
    this.llDiagnostics = llDiagnostics;
    this.llEndRoute = llEndRoute;
    this.llExtraPassengers = llExtraPassengers;
    this.llFixAttendance = llFixAttendance;
    this.llNotifications = llNotifications;
    this.llReports = llReports;
    this.llScanQr = llScanQr;
    this.llStreetReports = llStreetReports;
    this.llTakeover = llTakeover;
  }

  @NonNull
  public static DialogFragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static DialogFragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentOptionsBinding>inflateInternal(inflater, R.layout.dialog_fragment_options, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload that takes a component, using DataBindingUtil's default one, which
    // stays null unless the app sets one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static DialogFragmentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the dialog's root comes back detached and
    // without container layout params.
    return ViewDataBinding.<DialogFragmentOptionsBinding>inflateInternal(inflater, R.layout.dialog_fragment_options, null, false, component);
  }

  public static DialogFragmentOptionsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; its child views are mapped to the eleven fields
    // instead of being inflated again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static DialogFragmentOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.dialog_fragment_options, or the cast does not hold.
    return (DialogFragmentOptionsBinding)bind(component, view, R.layout.dialog_fragment_options);
  }
}
