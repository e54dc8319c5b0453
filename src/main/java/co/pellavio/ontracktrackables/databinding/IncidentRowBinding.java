/*
 * Gives typed access to the incident_row layout: one ImageView exposed as ivImage and one bindable
 * Incident variable. The Incident is kept in a protected field that subclasses set through the
 * abstract setIncident, while getIncident only returns it. The static inflate and bind overloads
 * supply DataBindingUtil's default component when none is passed, and each resolves to
 * R.layout.incident_row.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Incident;

public abstract class IncidentRowBinding extends ViewDataBinding {
  /**
   * Non-null reference assigned once in the constructor from the subclass's view mapping.
   */
  @NonNull
  public final ImageView ivImage;

  /**
   * Null until setIncident is called, so getIncident returns null before then.
   */
  @Bindable
  protected Incident mIncident;

  /**
   * The view argument is stored as given, so the subclass must pass the ImageView found in the
   * inflated layout.
   */
  protected IncidentRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  public Incident getIncident() {
    return mIncident;
  }

  public abstract void setIncident(Incident incident);

  public static IncidentRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncidentRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    return ViewDataBinding.<IncidentRowBinding>inflateInternal(inflater, R.layout.incident_row, root, attachToRoot, bindingComponent);
  }

  public static IncidentRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncidentRowBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<IncidentRowBinding>inflateInternal(inflater, R.layout.incident_row, null, false, bindingComponent);
  }

  public static IncidentRowBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncidentRowBinding bind(View view, Object bindingComponent) {
    // The cast only holds for views inflated from incident_row.
    return (IncidentRowBinding)bind(bindingComponent, view, R.layout.incident_row);
  }
}
