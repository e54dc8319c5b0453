/*
 * Abstract binding for the diagnostics layout, holding typed public references to the views that
 * carry IDs. For each of GPS status, location permission, background location permission, internet
 * and server there is an icon and a progress bar. There are also rows for the two permission
 * checks, a GPS status text, a done button, the app bar and the toolbar. The layout declares no
 * bindable variables, so callers change these views directly. Every static inflate and bind
 * overload passes R.layout.fragment_diagnostics to ViewDataBinding, and the overloads without a
 * component use DataBindingUtil's default one.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class FragmentDiagnosticsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final MaterialButton bDone;

  @NonNull
  public final ImageView ivBackgroundLocationPermission;

  @NonNull
  public final ImageView ivGpsStatus;

  @NonNull
  public final ImageView ivInternet;

  @NonNull
  public final ImageView ivLocationPermission;

  @NonNull
  public final ImageView ivServer;

  @NonNull
  public final LinearLayout llBackgroundLocationPermission;

  @NonNull
  public final LinearLayout llLocationPermission;

  @NonNull
  public final ProgressBar pbBackgroundLocationPermission;

  @NonNull
  public final ProgressBar pbGpsStatus;

  @NonNull
  public final ProgressBar pbInternet;

  @NonNull
  public final ProgressBar pbLocationPermission;

  @NonNull
  public final ProgressBar pbServer;

  @NonNull
  public final Toolbar tbBar;

  @NonNull
  public final MaterialTextView tvGpsStatus;

  /**
   * Parameters follow the alphabetical order of the fields, not the order of the views in the
   * layout. The subclass passes each view from its slot in this order, so a change to this list
   * must be matched in its super call.
   */
  protected FragmentDiagnosticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablLayout, MaterialButton bDone, ImageView ivBackgroundLocationPermission,
      ImageView ivGpsStatus, ImageView ivInternet, ImageView ivLocationPermission,
      ImageView ivServer, LinearLayout llBackgroundLocationPermission,
      LinearLayout llLocationPermission, ProgressBar pbBackgroundLocationPermission,
      ProgressBar pbGpsStatus, ProgressBar pbInternet, ProgressBar pbLocationPermission,
      ProgressBar pbServer, Toolbar tbBar, MaterialTextView tvGpsStatus) {
    // _localFieldCount is the number of observable fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.bDone = bDone;
    this.ivBackgroundLocationPermission = ivBackgroundLocationPermission;
    this.ivGpsStatus = ivGpsStatus;
    this.ivInternet = ivInternet;
    this.ivLocationPermission = ivLocationPermission;
    this.ivServer = ivServer;
    this.llBackgroundLocationPermission = llBackgroundLocationPermission;
    this.llLocationPermission = llLocationPermission;
    this.pbBackgroundLocationPermission = pbBackgroundLocationPermission;
    this.pbGpsStatus = pbGpsStatus;
    this.pbInternet = pbInternet;
    this.pbLocationPermission = pbLocationPermission;
    this.pbServer = pbServer;
    this.tbBar = tbBar;
    this.tvGpsStatus = tvGpsStatus;
  }

  @NonNull
  public static FragmentDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a caller needs only the inflater, parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root. When it is false, root
    // still supplies layout parameters.
    return ViewDataBinding.<FragmentDiagnosticsBinding>inflateInternal(inflater, R.layout.fragment_diagnostics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no container layout parameters until it is
    // attached.
    return ViewDataBinding.<FragmentDiagnosticsBinding>inflateInternal(inflater, R.layout.fragment_diagnostics, null, false, component);
  }

  @NonNull
  public static FragmentDiagnosticsBinding bind(@NonNull View view) {
    // For a view tree that already exists; the view must have come from fragment_diagnostics.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiagnosticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding class to build for this view.
    return (FragmentDiagnosticsBinding)bind(component, view, R.layout.fragment_diagnostics);
  }
}
