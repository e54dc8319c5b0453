/*
 * Gives typed access to the app bar, search field, trackable list and toolbar of the
 * fragment_fix_attendance layout. It declares no bound variable, so it has no setter and no stored
 * model. The inflate and bind factories pass this layout's id to the data binding runtime. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentFixAttendanceBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ListView lvTrackables;

  @NonNull
  public final Toolbar tbBar;

  /**
   * Takes the views already located by the subclass and assigns each final field once. The
   * subclass passes 0 observable fields.
   */
  protected FragmentFixAttendanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout ablLayout, TextInputEditText etSearch, ListView lvTrackables,
      Toolbar tbBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.etSearch = etSearch;
    this.lvTrackables = lvTrackables;
    this.tbBar = tbBar;
  }

  @NonNull
  public static FragmentFixAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only gives the new view its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentFixAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFixAttendanceBinding>inflateInternal(inflater, R.layout.fragment_fix_attendance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFixAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: no container layout params are applied, and the view is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentFixAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFixAttendanceBinding>inflateInternal(inflater, R.layout.fragment_fix_attendance, null, false, component);
  }

  public static FragmentFixAttendanceBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentFixAttendanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding registered for fragment_fix_attendance.
    return (FragmentFixAttendanceBinding)bind(component, view, R.layout.fragment_fix_attendance);
  }
}
