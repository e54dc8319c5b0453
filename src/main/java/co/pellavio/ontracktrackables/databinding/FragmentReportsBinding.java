/*
 * Holds typed references to the views of the reports layout: the app bar, loading bar, report-type
 * and event radio groups, passenger and predefined-message spinners, message field and send
 * button. The fields are final, set once by the protected constructor of a concrete subclass. The
 * static inflate and bind methods are the entry points: they inflate R.layout.fragment_reports or
 * attach to a view already inflated from it, and return the concrete binding as this type.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentReportsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final MaterialButton bSendReport;

  @NonNull
  public final TextInputEditText etMessage;

  @NonNull
  public final LinearLayout llPassenger;

  @NonNull
  public final LinearLayout llPredefinedMessage;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final MaterialRadioButton rbOtc;

  @NonNull
  public final MaterialRadioButton rbRoute;

  @NonNull
  public final RadioGroup rgOtcEvents;

  @NonNull
  public final RadioGroup rgReportType;

  @NonNull
  public final RadioGroup rgRouteEvents;

  @NonNull
  public final Spinner spPassengers;

  @NonNull
  public final Spinner spPredefinedMessages;

  @NonNull
  public final Toolbar tbBar;

  @NonNull
  public final TextInputLayout tilMessage;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views arrive in
   * alphabetical field order, not layout order, so a subclass must pass each view in the matching
   * position.
   */
  protected FragmentReportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablLayout, MaterialButton bSendReport, TextInputEditText etMessage,
      LinearLayout llPassenger, LinearLayout llPredefinedMessage, ProgressBar pbLoading,
      MaterialRadioButton rbOtc, MaterialRadioButton rbRoute, RadioGroup rgOtcEvents,
      RadioGroup rgReportType, RadioGroup rgRouteEvents, Spinner spPassengers,
      Spinner spPredefinedMessages, Toolbar tbBar, TextInputLayout tilMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.bSendReport = bSendReport;
    this.etMessage = etMessage;
    this.llPassenger = llPassenger;
    this.llPredefinedMessage = llPredefinedMessage;
    this.pbLoading = pbLoading;
    this.rbOtc = rbOtc;
    this.rbRoute = rbRoute;
    this.rgOtcEvents = rgOtcEvents;
    this.rgReportType = rgReportType;
    this.rgRouteEvents = rgRouteEvents;
    this.spPassengers = spPassengers;
    this.spPredefinedMessages = spPredefinedMessages;
    this.tbBar = tbBar;
    this.tilMessage = tilMessage;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component; attachToParent true adds the root to parent, while with false
    // parent still supplies layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with the same layout id, for both the parent
    // and parent-less forms.
    return ViewDataBinding.<FragmentReportsBinding>inflateInternal(inflater, R.layout.fragment_reports, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root gets no layout params from a container and is not attached; the
    // caller adds it later.
    return ViewDataBinding.<FragmentReportsBinding>inflateInternal(inflater, R.layout.fragment_reports, null, false, component);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view inflated from fragment_reports; the result is cast to
    // this type.
    return (FragmentReportsBinding)bind(component, view, R.layout.fragment_reports);
  }
}
