/*
 * Holds typed handles to the views of the trackables screen layout, plus one bindable
 * RouteSchedule slot, and the static entry points that turn that layout into a binding. Callers
 * get an instance through inflate, which builds the tree from R.layout.fragment_trackables, or
 * through bind, which wraps a tree already built from it. Both routes go through ViewDataBinding,
 * using the default binding component unless the caller gives one. The concrete subclass receives
 * each view reference through the constructor and owns the schedule setter, while the getter here
 * reads the shared protected field.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.RouteSchedule;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract so that the subclass decides how setRouteSchedule and rebinding behave; the view fields
 * are public final, set once in the constructor and never reassigned.
 */
public abstract class FragmentTrackablesBinding extends ViewDataBinding {
  /**
   * Marked non-null: callers read these view handles directly after inflate or bind, and the
   * subclass constructor passes one cast view into each.
   */
  @NonNull
  public final MaterialButton bConfirmStop;

  @NonNull
  public final MaterialButton bDiagnostic;

  @NonNull
  public final MaterialButton bHideStop;

  @NonNull
  public final MaterialButton bSkipStop;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmergencyMode;

  @NonNull
  public final ImageView ivErrors;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivMap;

  @NonNull
  public final ImageView ivMultiCheck;

  @NonNull
  public final ImageView ivNfc;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final ImageView ivWaze;

  @NonNull
  public final LinearLayout llEmergencyMode;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llNextStop;

  @NonNull
  public final LinearLayout llReconnecting;

  @NonNull
  public final LinearLayout llStats;

  @NonNull
  public final LinearLayout llStops;

  @NonNull
  public final LinearLayout llStopsContainer;

  @NonNull
  public final LinearLayout llTotals;

  @NonNull
  public final ListView lvErrors;

  @NonNull
  public final ListView lvStopTrackables;

  @NonNull
  public final ListView lvTrackables;

  @NonNull
  public final MapView mvMap;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlAtStop;

  @NonNull
  public final RelativeLayout rlBadGps;

  @NonNull
  public final RelativeLayout rlCircle;

  @NonNull
  public final RelativeLayout rlCircleAtStop;

  @NonNull
  public final RelativeLayout rlErrors;

  @NonNull
  public final RelativeLayout rlErrorsSelector;

  @NonNull
  public final RelativeLayout rlFocus;

  @NonNull
  public final RelativeLayout rlListSelector;

  @NonNull
  public final RelativeLayout rlMap;

  @NonNull
  public final RelativeLayout rlMapSelector;

  @NonNull
  public final RelativeLayout rlSpeedOval;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final MaterialTextView tvEmergencyPlate;

  @NonNull
  public final MaterialTextView tvEtaNextStop;

  @NonNull
  public final MaterialTextView tvSpeedSmall;

  @NonNull
  public final MaterialTextView tvStopAddress;

  @NonNull
  public final MaterialTextView tvStopAddressAtStop;

  @NonNull
  public final MaterialTextView tvStopNumber;

  @NonNull
  public final MaterialTextView tvStopNumberAtStop;

  @NonNull
  public final MaterialTextView tvSummary;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTotalPassengers;

  @NonNull
  public final MaterialTextView tvTotalPassengersAtStop;

  @Bindable
  protected RouteSchedule mRouteSchedule;

  /**
   * Arguments after _localFieldCount are positional and each is assigned to the field of the same
   * name, so a caller passing them out of order would put a view in the wrong field;
   * _localFieldCount tells the base class how many observable local fields it must track.
   */
  protected FragmentTrackablesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton bConfirmStop, MaterialButton bDiagnostic, MaterialButton bHideStop,
      MaterialButton bSkipStop, TextInputEditText etSearch, ImageView ivClose,
      ImageView ivEmergencyMode, ImageView ivErrors, ImageView ivHome, ImageView ivList,
      ImageView ivMap, ImageView ivMultiCheck, ImageView ivNfc, ImageView ivOptions,
      ImageView ivWaze, LinearLayout llEmergencyMode, LinearLayout llList,
      LinearLayout llNextStop, LinearLayout llReconnecting, LinearLayout llStats,
      LinearLayout llStops, LinearLayout llStopsContainer, LinearLayout llTotals, ListView lvErrors,
      ListView lvStopTrackables, ListView lvTrackables, MapView mvMap, ProgressBar pbLoading,
      RelativeLayout rlAtStop, RelativeLayout rlBadGps, RelativeLayout rlCircle,
      RelativeLayout rlCircleAtStop, RelativeLayout rlErrors, RelativeLayout rlErrorsSelector,
      RelativeLayout rlFocus, RelativeLayout rlListSelector, RelativeLayout rlMap,
      RelativeLayout rlMapSelector, RelativeLayout rlSpeedOval, RelativeLayout rlTitle,
      SwipeRefreshLayout srlRefresh, MaterialTextView tvEmergencyPlate,
      MaterialTextView tvEtaNextStop, MaterialTextView tvSpeedSmall, MaterialTextView tvStopAddress,
      MaterialTextView tvStopAddressAtStop, MaterialTextView tvStopNumber,
      MaterialTextView tvStopNumberAtStop, MaterialTextView tvSummary, MaterialTextView tvTitle,
      MaterialTextView tvTotalPassengers, MaterialTextView tvTotalPassengersAtStop) {
    // Java requires the base constructor first, so the root view and component reach the base
    // class before any view handle is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bConfirmStop = bConfirmStop;
    this.bDiagnostic = bDiagnostic;
    this.bHideStop = bHideStop;
    this.bSkipStop = bSkipStop;
    this.etSearch = etSearch;
    this.ivClose = ivClose;
    this.ivEmergencyMode = ivEmergencyMode;
    this.ivErrors = ivErrors;
    this.ivHome = ivHome;
    this.ivList = ivList;
    this.ivMap = ivMap;
    this.ivMultiCheck = ivMultiCheck;
    this.ivNfc = ivNfc;
    this.ivOptions = ivOptions;
    this.ivWaze = ivWaze;
    this.llEmergencyMode = llEmergencyMode;
    this.llList = llList;
    this.llNextStop = llNextStop;
    this.llReconnecting = llReconnecting;
    this.llStats = llStats;
    this.llStops = llStops;
    this.llStopsContainer = llStopsContainer;
    this.llTotals = llTotals;
    this.lvErrors = lvErrors;
    this.lvStopTrackables = lvStopTrackables;
    this.lvTrackables = lvTrackables;
    this.mvMap = mvMap;
    this.pbLoading = pbLoading;
    this.rlAtStop = rlAtStop;
    this.rlBadGps = rlBadGps;
    this.rlCircle = rlCircle;
    this.rlCircleAtStop = rlCircleAtStop;
    this.rlErrors = rlErrors;
    this.rlErrorsSelector = rlErrorsSelector;
    this.rlFocus = rlFocus;
    this.rlListSelector = rlListSelector;
    this.rlMap = rlMap;
    this.rlMapSelector = rlMapSelector;
    this.rlSpeedOval = rlSpeedOval;
    this.rlTitle = rlTitle;
    this.srlRefresh = srlRefresh;
    this.tvEmergencyPlate = tvEmergencyPlate;
    this.tvEtaNextStop = tvEtaNextStop;
    this.tvSpeedSmall = tvSpeedSmall;
    this.tvStopAddress = tvStopAddress;
    this.tvStopAddressAtStop = tvStopAddressAtStop;
    this.tvStopNumber = tvStopNumber;
    this.tvStopNumberAtStop = tvStopNumberAtStop;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
    this.tvTotalPassengers = tvTotalPassengers;
    this.tvTotalPassengersAtStop = tvTotalPassengersAtStop;
  }

  /**
   * Abstract: the subclass decides whether setting the schedule marks anything dirty or triggers a
   * rebind.
   */
  public abstract void setRouteSchedule(@Nullable RouteSchedule routeSchedule);

  @Nullable
  public RouteSchedule getRouteSchedule() {
    // Returns whatever was last stored, or null if no schedule was ever set.
    return mRouteSchedule;
  }

  @NonNull
  public static FragmentTrackablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that supplies the default binding component and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_trackables; when attachToRoot is true the new tree is added to
    // root, and when false root only supplies layout params for the top view.
    return ViewDataBinding.<FragmentTrackablesBinding>inflateInternal(inflater, R.layout.fragment_trackables, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrackablesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component; no parent is involved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the top view gets no parent layout params
    // and is attached nowhere; the caller must add getRoot() to a container itself.
    return ViewDataBinding.<FragmentTrackablesBinding>inflateInternal(inflater, R.layout.fragment_trackables, null, false, component);
  }

  public static FragmentTrackablesBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrackablesBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up a binding for this view by R.layout.fragment_trackables; the cast
    // relies on that layout id mapping to this binding type, so the view must be the top of a tree
    // built from that layout.
    return (FragmentTrackablesBinding)bind(component, view, R.layout.fragment_trackables);
  }
}
