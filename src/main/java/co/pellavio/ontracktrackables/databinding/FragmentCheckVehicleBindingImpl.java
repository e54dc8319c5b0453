/*
 * Fills the check-vehicle screen from a RouteSchedule: the route name, vehicle image, manufacturer
 * and model, plate and a formatted alias. It also sets a toolbar colour that follows training
 * mode. Two dirty bits drive the work: setRouteSchedule ORs in 0x1 and requests a rebind, while
 * invalidateAll replaces the flags with 0x2. executeBindings rebuilds the texts when either bit is
 * set, but repaints the toolbar only for 0x2. A null schedule, vehicle or route leaves the
 * matching strings null, while the title and alias are still built.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Vehicle;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentCheckVehicleBindingImpl extends FragmentCheckVehicleBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Index 0 is the root, 1 the toolbar and 2 to 6 the bound text and image views. These three
    // slots, 7 to 9, hold views that have IDs but no expressions.
    sViewsWithIds.put(R.id.abl_layout, 7);
    sViewsWithIds.put(R.id.b_no, 8);
    sViewsWithIds.put(R.id.b_yes, 9);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final MaterialTextView mboundView2;

  @NonNull
  private final CircleImageView mboundView3;

  @NonNull
  private final MaterialTextView mboundView4;

  @NonNull
  private final MaterialTextView mboundView5;

  @NonNull
  private final MaterialTextView mboundView6;

  public FragmentCheckVehicleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots, indices 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentCheckVehicleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[7]
        , (MaterialButton) bindings[8]
        , (MaterialButton) bindings[9]
        , (Toolbar) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (MaterialTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (CircleImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (MaterialTextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (MaterialTextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (MaterialTextView) bindings[6];
    this.mboundView6.setTag(null);
    this.tbBar.setTag(null);
    setRootTag(root);
    // Sets bit 0x2, which also runs the text bindings because their mask is 0x3. If no schedule
    // has been set yet, the route name, image and plate are bound as null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13 is the ID of the routeSchedule variable. Any other ID returns false to report that this
    // binding has no such variable.
    if (13 == variableId) {
      setRouteSchedule((RouteSchedule) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRouteSchedule(@Nullable RouteSchedule routeSchedule) {
    // Stored before the flag is set, so the executeBindings that the flag triggers reads the new
    // schedule.
    this.mRouteSchedule = routeSchedule;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 13, the same ID that setVariable accepts.
    notifyPropertyChanged(13);
    // Only schedules a rebind; the views change later, when executeBindings runs, not during this
    // call.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags in one locked step, so a setRouteSchedule call made during the
    // bind leaves a new bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so that every text below comes from the same schedule, even if the
    // field is replaced during the bind.
    RouteSchedule routeSchedule = mRouteSchedule;
    String routeScheduleVehicleAliasString = null;
    String routeScheduleRouteNameString = null;
    String routeScheduleVehicleImageString = null;
    String routeScheduleVehiclePlateString = null;
    String routeScheduleVehicleTitleString = null;
    int toolbarColor = 0;
    boolean trainingModeEnabled = false;

    // The toolbar colour depends on training mode, not on the schedule, so it is computed only
    // under the full-invalidation bit.
    if ((dirtyFlags & 0x2L) != 0) {
        // toolbar colour follows the training mode
        trainingModeEnabled = OnTrackManager.isTrainingModeEnabled();
        if((dirtyFlags & 0x2L) != 0) {
            if(trainingModeEnabled) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        toolbarColor = trainingModeEnabled ? getColorFromResource(tbBar, R.color.colorTraining) : getColorFromResource(tbBar, R.color.colorPrimary);
    }
    // Mask 0x3 covers both bits, so either a new schedule or a full invalidation rebuilds every
    // text.
    if ((dirtyFlags & 0x3L) != 0) {
      Vehicle vehicle = null;
      Route route = null;
      if (routeSchedule != null) {
          vehicle = routeSchedule.getVehicle();
          route = routeSchedule.getRoute();
      }
      String routeScheduleVehicleAlias = null;
      String routeScheduleVehicleModel = null;
      String routeScheduleVehicleManufacturer = null;
      if (vehicle != null) {
          routeScheduleVehicleAlias = vehicle.getAlias();
          routeScheduleVehicleModel = vehicle.getModel();
          routeScheduleVehicleImageString = vehicle.getImage();
          routeScheduleVehiclePlateString = vehicle.getPlate();
          routeScheduleVehicleManufacturer = vehicle.getManufacturer();
      }
      if (route != null) {
          routeScheduleRouteNameString = route.getName();
      }
      // The resource string is the format pattern and the alias its only argument. Formatting runs
      // even when no vehicle is set.
      routeScheduleVehicleAliasString = String.format(mboundView6.getResources().getString(R.string.check_vehicle_fragment_alias), routeScheduleVehicleAlias);
      // Manufacturer "Ford" and model "Transit" give "Ford Transit". Java string concatenation
      // turns a null part into the text null.
      routeScheduleVehicleTitleString = routeScheduleVehicleManufacturer + " " + routeScheduleVehicleModel;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView2, routeScheduleRouteNameString);
      // The image is passed as a string to the static Vehicle.setImageDrawable helper together
      // with the target view. The string may be null when no vehicle is set.
      Vehicle.setImageDrawable(this.mboundView3, routeScheduleVehicleImageString);
      TextViewBindingAdapter.setText(this.mboundView4, routeScheduleVehicleTitleString);
      TextViewBindingAdapter.setText(this.mboundView5, routeScheduleVehiclePlateString);
      TextViewBindingAdapter.setText(this.mboundView6, routeScheduleVehicleAliasString);
    }
    // Only bit 0x2 repaints the toolbar, so setting a new schedule leaves its colour as it was.
    if ((dirtyFlags & 0x2L) != 0) {
      ViewBindingAdapter.setBackground(this.tbBar, Converters.convertColorToDrawable(toolbarColor));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): routeSchedule
      flag 1 (0x2L): toolbar background colour
    flag mapping end*/
}
