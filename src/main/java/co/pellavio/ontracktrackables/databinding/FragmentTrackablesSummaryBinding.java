/*
 * Gives typed access to the four views of the trackables summary layout, plus a bindable
 * RouteSchedule slot that a subclass fills through setRouteSchedule. Instances come from inflate,
 * which builds R.layout.fragment_trackables_summary, or from bind, which wraps a tree already
 * built from it. The non-deprecated overloads supply the default binding component and delegate to
 * the deprecated ones.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.RouteSchedule;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentTrackablesSummaryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final ListView lvTrackables;

  @NonNull
  public final Toolbar tbBar;

  @Bindable
  protected RouteSchedule mRouteSchedule;

  /**
   * The view arguments are positional, so the subclass must pass them in this order or a view
   * lands in the wrong field.
   */
  protected FragmentTrackablesSummaryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout ablLayout, TextInputEditText etSearch,
      ListView lvTrackables, Toolbar tbBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.etSearch = etSearch;
    this.lvTrackables = lvTrackables;
    this.tbBar = tbBar;
  }

  public abstract void setRouteSchedule(@Nullable RouteSchedule routeSchedule);

  @Nullable
  public RouteSchedule getRouteSchedule() {
    // Null until a subclass setter has stored a schedule.
    return mRouteSchedule;
  }

  @NonNull
  public static FragmentTrackablesSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackablesSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; when false root only supplies
    // layout params.
    return ViewDataBinding.<FragmentTrackablesSummaryBinding>inflateInternal(inflater, R.layout.fragment_trackables_summary, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrackablesSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrackablesSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must attach getRoot() to a container itself.
    return ViewDataBinding.<FragmentTrackablesSummaryBinding>inflateInternal(inflater, R.layout.fragment_trackables_summary, null, false, component);
  }

  public static FragmentTrackablesSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrackablesSummaryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on R.layout.fragment_trackables_summary mapping to this binding type, so the
    // view must be the top of a tree built from that layout.
    return (FragmentTrackablesSummaryBinding)bind(component, view, R.layout.fragment_trackables_summary);
  }
}
