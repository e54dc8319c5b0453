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

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Binding for R.layout.fragment_scan_additional_passenger: the camera scanner, the loading bar and
 * the toolbar. It declares no variables.
 */
public abstract class FragmentScanAdditionalPassengerBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ZXingScannerView svScanner;

  @NonNull
  public final Toolbar tbBar;

  protected FragmentScanAdditionalPassengerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading, ZXingScannerView svScanner, Toolbar tbBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.svScanner = svScanner;
    this.tbBar = tbBar;
  }

  /**
   * root only supplies layout params unless attachToRoot is true, in which case the inflated view
   * is also added to it.
   */
  @NonNull
  public static FragmentScanAdditionalPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentScanAdditionalPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScanAdditionalPassengerBinding>inflateInternal(inflater, R.layout.fragment_scan_additional_passenger, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanAdditionalPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentScanAdditionalPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is not attached and gets no layout params from a container.
    return ViewDataBinding.<FragmentScanAdditionalPassengerBinding>inflateInternal(inflater, R.layout.fragment_scan_additional_passenger, null, false, component);
  }

  public static FragmentScanAdditionalPassengerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentScanAdditionalPassengerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_scan_additional_passenger layout, or the cast fails.
    return (FragmentScanAdditionalPassengerBinding)bind(component, view, R.layout.fragment_scan_additional_passenger);
  }
}
