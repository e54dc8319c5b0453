/*
 * Declares the binding for the activity_main layout, exposing its notification LinearLayout and
 * two MaterialTextViews as final fields that the constructor sets once. It carries no data
 * variables. The static inflate and bind methods all end in ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_main, which return the concrete subclass.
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

import com.google.android.material.textview.MaterialTextView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final MaterialTextView tvAccept;

  @NonNull
  public final MaterialTextView tvNotification;

  /**
   * The view arguments must come in this order: llNotification, then tvAccept, then
   * tvNotification. The subclass reorders its mapped views to match.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llNotification, MaterialTextView tvAccept, MaterialTextView tvNotification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNotification = llNotification;
    this.tvAccept = tvAccept;
    this.tvNotification = tvNotification;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the four-argument form that takes it explicitly is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller decides where the returned root
    // view goes.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_main instead of inflating a new one.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
