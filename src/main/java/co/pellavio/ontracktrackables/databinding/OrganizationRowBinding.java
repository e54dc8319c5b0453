/*
 * Exposes the organization_row layout as a typed binding: the static inflate overloads build the
 * row's views from that layout, and bind wraps a row that is already inflated, each returning the
 * result as this type. Callers hand it an Organization through setOrganization, and the
 * implementation uses it to fill the row. The circular image view is the only view callers can
 * reach directly, through civImage.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Organization;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class OrganizationRowBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView civImage;

  @Bindable
  protected Organization mOrganization;

  protected OrganizationRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civImage = civImage;
  }

  public abstract void setOrganization(@Nullable Organization organization);

  @Nullable
  public Organization getOrganization() {
    return mOrganization;
  }

  @NonNull
  public static OrganizationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the parent only supplies layout
    // parameters for the new row, the usual choice inside a list adapter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrganizationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrganizationRowBinding>inflateInternal(inflater, R.layout.organization_row, root, attachToRoot, component);
  }

  @NonNull
  public static OrganizationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrganizationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrganizationRowBinding>inflateInternal(inflater, R.layout.organization_row, null, false, component);
  }

  public static OrganizationRowBinding bind(@NonNull View view) {
    // Wraps a view already inflated from organization_row, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrganizationRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrganizationRowBinding)bind(component, view, R.layout.organization_row);
  }
}
