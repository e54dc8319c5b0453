/*
 * Fills a route row from a RouteSchedule: route code and name, schedule days and time, a passenger
 * count, and a line that combines the route type with the vehicle plate and alias. The constructor
 * maps seven views, then invalidateAll marks bit 0x4 and requests a rebind; setRouteSchedule marks
 * bit 0x2. executeBindings takes and clears the flags under the lock and walks routeSchedule to
 * its schedule, vehicle and route, checking each level for null. It then builds the formatted
 * strings from resources and writes all six text views together.
 */
package co.pellavio.ontracktrackables.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Route;

public class MyRouteRowBindingImpl extends MyRouteRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MyRouteRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots, with slot 0 the root LinearLayout. The super call passes
        // slots 2, 5, 3, 1, 4, 6 so they line up with the parameter order code, days, information,
        // name, passengers, time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MyRouteRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCode.setTag(null);
        this.tvDaysSchedule.setTag(null);
        this.tvRouteInformation.setTag(null);
        this.tvRouteName.setTag(null);
        this.tvRoutePassengers.setTag(null);
        this.tvScheduleTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // On construction this replaces the all-ones initial value with 0x4, so the first
                // pass refreshes every view.
                mDirtyFlags = 0x4L;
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
        // 14 and 13 are the binding ids of the routeType and routeSchedule variables
        if (14 == variableId) {
            setRouteType((co.pellavio.ontracktrackables.entities.Route.RouteType) variable);
        }
        else if (13 == variableId) {
            // A null value passes either cast; a value of the wrong type throws
            // ClassCastException.
            setRouteSchedule((co.pellavio.ontracktrackables.entities.RouteSchedule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRouteType(@Nullable co.pellavio.ontracktrackables.entities.Route.RouteType RouteType) {
        this.mRouteType = RouteType;
    }
    @Override
    public void setRouteSchedule(@Nullable co.pellavio.ontracktrackables.entities.RouteSchedule RouteSchedule) {
        this.mRouteSchedule = RouteSchedule;
        synchronized(this) {
            // Bit 0x2 marks the schedule. It is set under the same lock that executeBindings holds
            // while copying and clearing the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear in one locked step, so a setter call during binding raises a bit for
            // the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.pellavio.ontracktrackables.entities.Schedule routeScheduleSchedule = null;
        co.pellavio.ontracktrackables.entities.Vehicle routeScheduleVehicle = null;
        co.pellavio.ontracktrackables.entities.Route routeScheduleRoute = null;
        int routeScheduleTrackablesCount = 0;
        android.text.Spannable routeScheduleScheduleDaysSpannable = null;
        java.lang.String routeScheduleScheduleDateString = null;
        java.lang.String routeScheduleVehicleAlias = null;
        java.lang.String routeScheduleVehiclePlate = null;
        java.lang.String routeScheduleRouteCode = null;
        java.lang.String routeScheduleRouteName = null;
        co.pellavio.ontracktrackables.entities.Route.RouteType routeScheduleRouteType = null;
        boolean routeTypePickUp = false;
        java.lang.String stringRouteType = null;
        java.lang.String stringRoutePassengers = null;
        java.lang.String stringRouteCode = null;
        java.lang.String stringRouteInformation = null;
        co.pellavio.ontracktrackables.entities.RouteSchedule routeSchedule = mRouteSchedule;

        // The 0x6 mask covers the schedule bit 0x2 and the full-refresh bit 0x4. Example: after
        // setRouteSchedule the flags are 0x2, and 0x2 & 0x6 = 0x2, so everything below runs.
        if ((dirtyFlags & 0x6L) != 0) {

                // Each level is read only when its parent is non-null. A null schedule leaves the
                // count at 0 and every object and string null, yet the formatting below still
                // runs.
                if (routeSchedule != null) {
                    // read routeSchedule.schedule
                    routeScheduleSchedule = routeSchedule.getSchedule();
                    // read routeSchedule.vehicle
                    routeScheduleVehicle = routeSchedule.getVehicle();
                    // read routeSchedule.route
                    routeScheduleRoute = routeSchedule.getRoute();
                    // read routeSchedule.trackablesCount
                    routeScheduleTrackablesCount = routeSchedule.getTrackablesCount();
                }

                if (routeScheduleSchedule != null) {
                    // read routeSchedule.schedule.daysSpannable
                    routeScheduleScheduleDaysSpannable = routeScheduleSchedule.getDaysSpannable();
                    // read routeSchedule.schedule.dateString
                    routeScheduleScheduleDateString = routeScheduleSchedule.getDateString();
                }

                if (routeScheduleVehicle != null) {
                    // read routeSchedule.vehicle.alias
                    routeScheduleVehicleAlias = routeScheduleVehicle.getAlias();
                    // read routeSchedule.vehicle.plate
                    routeScheduleVehiclePlate = routeScheduleVehicle.getPlate();
                }

                if (routeScheduleRoute != null) {
                    // read routeSchedule.route.code
                    routeScheduleRouteCode = routeScheduleRoute.getCode();
                    // read routeSchedule.route.name
                    routeScheduleRouteName = routeScheduleRoute.getName();
                    // read routeSchedule.route.type
                    routeScheduleRouteType = routeScheduleRoute.getType();
                }

                tvRoutePassengers.getResources().getQuantityString(R.plurals.routes_fragment_number_of_passengers, routeScheduleTrackablesCount, java.lang.Integer.valueOf(routeScheduleTrackablesCount));
                // getQuantityString picks the plural form for the count and also passes the count
                // as the format argument. Example: 3 trackables select the form the resources
                // define for 3, and 3 is inserted.
                stringRoutePassengers = tvRoutePassengers.getResources().getQuantityString(R.plurals.routes_fragment_number_of_passengers, routeScheduleTrackablesCount, java.lang.Integer.valueOf(routeScheduleTrackablesCount));
                // The route code is still null here when the schedule or route is missing, and it
                // is passed to the format string unchanged.
                stringRouteCode = java.lang.String.format(tvCode.getResources().getString(R.string.my_routes_and_vehicles_fragment_route_code), routeScheduleRouteCode);

                // Enum identity comparison; a null type compares false, so missing route data
                // falls into the delivery branch. Example: type null gives false, which selects
                // R.string.route_delivery.
                routeTypePickUp = routeScheduleRouteType == Route.RouteType.PICK_UP;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (routeTypePickUp) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }

                // read routeSchedule.route.type == PICK_UP ? @string/route_pick_up : @string/route_delivery
                stringRouteType = routeTypePickUp ? tvRouteInformation.getResources().getString(R.string.route_pick_up) : tvRouteInformation.getResources().getString(R.string.route_delivery);
                // The information format gets three arguments in this order: the type label, the
                // plate, then the alias. Plate and alias are null when the vehicle is missing.
                stringRouteInformation = java.lang.String.format(tvRouteInformation.getResources().getString(R.string.routes_fragment_route_information), stringRouteType, routeScheduleVehiclePlate, routeScheduleVehicleAlias);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, stringRouteCode);
            // daysSpannable is passed as a Spannable, so its spans reach the text view; the other
            // five views receive plain strings.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDaysSchedule, routeScheduleScheduleDaysSpannable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRouteInformation, stringRouteInformation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRouteName, routeScheduleRouteName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRoutePassengers, stringRoutePassengers);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScheduleTime, routeScheduleScheduleDateString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): routeType
        flag 1 (0x2L): routeSchedule
        flag 2 (0x4L): null
        flag 3 (0x8L): routeSchedule.route.type == Route.RouteType.PICK_UP ? @string/route_pick_up : @string/route_delivery
        flag 4 (0x10L): routeSchedule.route.type == Route.RouteType.PICK_UP ? @string/route_pick_up : @string/route_delivery
    flag mapping end*/
}
