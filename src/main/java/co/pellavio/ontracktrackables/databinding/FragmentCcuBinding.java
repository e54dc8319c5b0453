/*
 * Holds typed references to the views of the fragment_ccu layout, together with two bindable
 * values: a GetCcuInfoResponse and one of its Novelty entries. The views cover a pager with a
 * circle indicator, lists for an access log and for novelties, several buttons, cards, layouts, a
 * cover and a loading spinner. Static factories inflate or bind the layout through ViewDataBinding
 * with the fragment_ccu layout id. The setters are abstract, and the getters only return the
 * fields a concrete binding assigns.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import me.relex.circleindicator.CircleIndicator;

public abstract class FragmentCcuBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablLayout;

  @NonNull
  public final MaterialButton bBack;

  @NonNull
  public final MaterialButton bBack2;

  @NonNull
  public final MaterialButton bBack3;

  @NonNull
  public final MaterialButton bDetails;

  @NonNull
  public final MaterialButton bSeeMore;

  @NonNull
  public final CircleIndicator ciIndicator;

  @NonNull
  public final CardView cvBall;

  @NonNull
  public final CardView cvBall2;

  @NonNull
  public final LinearLayout llAccess;

  @NonNull
  public final LinearLayout llCaretakers;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final LinearLayout llNovelties;

  @NonNull
  public final LinearLayout llNoveltyDetails;

  @NonNull
  public final ListView lvAccessLog;

  @NonNull
  public final ListView lvNovelties;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final RelativeLayout rlTrackableImage;

  @NonNull
  public final Toolbar tbBar;

  @NonNull
  public final TextView tvNovelty;

  @NonNull
  public final ViewPager vpPager;

  /**
   * Bindable, so the layout's expressions can read it; getData returns it exactly as last stored,
   * possibly null.
   */
  @Bindable
  protected GetCcuInfoResponse mData;

  /**
   * Bindable like mData but set on its own through setNovelty, so a novelty can be shown without
   * replacing the response.
   */
  @Bindable
  protected GetCcuInfoResponse.Novelty mNovelty;

  /**
   * Twenty-two views arrive in a fixed order and each is assigned to its final field once;
   * _localFieldCount tells ViewDataBinding how many observed fields to track.
   */
  protected FragmentCcuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablLayout, MaterialButton bBack, MaterialButton bBack2, MaterialButton bBack3,
      MaterialButton bDetails, MaterialButton bSeeMore, CircleIndicator ciIndicator,
      CardView cvBall, CardView cvBall2, LinearLayout llAccess, LinearLayout llCaretakers,
      LinearLayout llMainLayout, LinearLayout llNovelties, LinearLayout llNoveltyDetails,
      ListView lvAccessLog, ListView lvNovelties, ProgressBar pbLoading, RelativeLayout rlCover,
      RelativeLayout rlTrackableImage, Toolbar tbBar, TextView tvNovelty, ViewPager vpPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablLayout = ablLayout;
    this.bBack = bBack;
    this.bBack2 = bBack2;
    this.bBack3 = bBack3;
    this.bDetails = bDetails;
    this.bSeeMore = bSeeMore;
    this.ciIndicator = ciIndicator;
    this.cvBall = cvBall;
    this.cvBall2 = cvBall2;
    this.llAccess = llAccess;
    this.llCaretakers = llCaretakers;
    this.llMainLayout = llMainLayout;
    this.llNovelties = llNovelties;
    this.llNoveltyDetails = llNoveltyDetails;
    this.lvAccessLog = lvAccessLog;
    this.lvNovelties = lvNovelties;
    this.pbLoading = pbLoading;
    this.rlCover = rlCover;
    this.rlTrackableImage = rlTrackableImage;
    this.tbBar = tbBar;
    this.tvNovelty = tvNovelty;
    this.vpPager = vpPager;
  }

  /**
   * Abstract; a concrete binding decides how storing a response updates the views.
   */
  public abstract void setData(@Nullable GetCcuInfoResponse data);

  @Nullable
  public GetCcuInfoResponse getData() {
    return mData;
  }

  /**
   * Abstract and separate from setData, so callers can change the shown novelty while keeping the
   * same response.
   */
  public abstract void setNovelty(@Nullable GetCcuInfoResponse.Novelty novelty);

  @Nullable
  public GetCcuInfoResponse.Novelty getNovelty() {
    return mNovelty;
  }

  @NonNull
  public static FragmentCcuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCcuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the fragment_ccu layout id, so the returned object is a binding for that layout, cast
    // to this type.
    return ViewDataBinding.<FragmentCcuBinding>inflateInternal(inflater, R.layout.fragment_ccu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCcuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCcuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view has no container layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<FragmentCcuBinding>inflateInternal(inflater, R.layout.fragment_ccu, null, false, component);
  }

  @NonNull
  public static FragmentCcuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCcuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated fragment_ccu layout, since the binding is built
    // for that layout id and then cast.
    return (FragmentCcuBinding)bind(component, view, R.layout.fragment_ccu);
  }
}
