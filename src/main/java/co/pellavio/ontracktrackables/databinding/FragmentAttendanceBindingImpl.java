/*
 * Binds the attendance layout: shows the route name, a formatted vehicle line and an instruction
 * text from a RouteSchedule, and tints the toolbar and a header bar by training mode. Two input
 * bits drive executeBindings: 0x1 for the schedule and 0x2 for training mode. setRouteSchedule
 * sets 0x1 and invalidateAll sets 0x2. The text block runs when either bit is set, but the color
 * block runs only for 0x2. So a new schedule refreshes the texts, while colors change only after
 * invalidateAll, because training mode is read from OnTrackManager and not observed.
 */
package co.pellavio.ontracktrackables.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.pellavio.ontracktrackables.R;

public class FragmentAttendanceBindingImpl extends FragmentAttendanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 9 hold views found by id; slots 0 to 5 come from binding tags, with slot 1
        // being the toolbar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.abl_layout, 6);
        sViewsWithIds.put(R.id.et_search, 7);
        sViewsWithIds.put(R.id.srl_refresh, 8);
        sViewsWithIds.put(R.id.lv_trackables, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Header bar whose background follows the same training-mode color as the toolbar.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Shows the route name.
     */
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView3;
    /**
     * Shows the plate and alias formatted into the route information string.
     */
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView4;
    /**
     * Shows the instruction text chosen by route type.
     */
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView5;

    public FragmentAttendanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills ten slots, enough for the highest index used, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAttendanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.ListView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textview.MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tbBar.setTag(null);
        // Tags are cleared first so the tag markers mapBindings used are freed; the root view is
        // then tied to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the training-mode bit is set, yet the text block tests mask 0x3, so a full
                // invalidation still redoes both the texts and the colors.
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
        // 13 is the id setRouteSchedule also reports through notifyPropertyChanged; any other id
        // returns false so the caller knows the value was not taken.
        if (13 == variableId) {
            setRouteSchedule((co.pellavio.ontracktrackables.entities.RouteSchedule) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRouteSchedule(@Nullable co.pellavio.ontracktrackables.entities.RouteSchedule RouteSchedule) {
        // The field is set before the flag, so the scheduled pass reads the new schedule; only 0x1
        // is set, so texts are redone but colors are not.
        this.mRouteSchedule = RouteSchedule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property callbacks hear of the change now, while the views wait for the rebind that
        // requestRebind schedules.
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
            // Taking and clearing the bits under the lock lets a flag set during this pass trigger
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String routeScheduleVehicleAlias = null;
        int androidxDatabindingViewDataBindingSafeUnboxToolbarColor = 0;
        co.pellavio.ontracktrackables.entities.Vehicle routeScheduleVehicle = null;
        co.pellavio.ontracktrackables.entities.Route routeScheduleRoute = null;
        java.lang.String routeScheduleRouteName = null;
        co.pellavio.ontracktrackables.entities.Route.RouteType routeScheduleRouteType = null;
        boolean routeScheduleRouteTypeDelivery = false;
        // Read once so this whole pass works from one schedule reference even if setRouteSchedule
        // runs meanwhile.
        co.pellavio.ontracktrackables.entities.RouteSchedule routeSchedule = mRouteSchedule;
        java.lang.String angBraceGtAngBraceGtRouteInformationRouteSchedulerouteScheduleVehicle = null;
        int androidxDatabindingViewDataBindingSafeUnboxScheduleColor = 0;
        java.lang.String routeScheduleVehiclePlate = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTrainingMode = false;
        java.lang.String angBraceGtAngBraceGtAttendanceFragmentVerifyTrackablesRou = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each level is null-checked, so a missing schedule, vehicle or route leaves the
                // values below it null instead of throwing.
                if (routeSchedule != null) {
                    // read routeSchedule.vehicle
                    routeScheduleVehicle = routeSchedule.getVehicle();
                    // read routeSchedule.route
                    routeScheduleRoute = routeSchedule.getRoute();
                }


                if (routeScheduleVehicle != null) {
                    // read routeSchedule.vehicle.alias
                    routeScheduleVehicleAlias = routeScheduleVehicle.getAlias();
                    // read routeSchedule.vehicle.plate
                    routeScheduleVehiclePlate = routeScheduleVehicle.getPlate();
                }
                if (routeScheduleRoute != null) {
                    // read routeSchedule.route.name
                    routeScheduleRouteName = routeScheduleRoute.getName();
                    // read routeSchedule.route.type
                    routeScheduleRouteType = routeScheduleRoute.getType();
                }
        }
        // Colors are resolved only when the training-mode bit is set; otherwise both color locals
        // stay 0 and are not applied.
        if ((dirtyFlags & 0x2L) != 0) {

            androidxDatabindingViewDataBindingSafeUnboxTrainingMode = co.pellavio.ontracktrackables.managers.OnTrackManager.isTrainingModeEnabled();


            if((dirtyFlags & 0x2L) != 0) {
                // Example: with training mode on, both tbBar and mboundView2 get colorTraining;
                // with it off, both get colorPrimary.
                if(androidxDatabindingViewDataBindingSafeUnboxTrainingMode) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }
            // read trainingMode ? @color/colorTraining : @color/colorPrimary
            androidxDatabindingViewDataBindingSafeUnboxToolbarColor = androidxDatabindingViewDataBindingSafeUnboxTrainingMode ? getColorFromResource(tbBar, R.color.colorTraining) : getColorFromResource(tbBar, R.color.colorPrimary);
            // read trainingMode ? @color/colorTraining : @color/colorPrimary
            androidxDatabindingViewDataBindingSafeUnboxScheduleColor = androidxDatabindingViewDataBindingSafeUnboxTrainingMode ? getColorFromResource(mboundView2, R.color.colorTraining) : getColorFromResource(mboundView2, R.color.colorPrimary);
        }
        // Plate comes before alias because the format string receives them in that order; a
        // missing vehicle passes null for both.
        if ((dirtyFlags & 0x3L) != 0) {

                // read String.format(@string/attendance_fragment_route_information, routeSchedule.vehicle.plate, routeSchedule.vehicle.alias)
                angBraceGtAngBraceGtRouteInformationRouteSchedulerouteScheduleVehicle = String.format(mboundView4.getResources().getString(R.string.attendance_fragment_route_information), routeScheduleVehiclePlate, routeScheduleVehicleAlias);

                // read routeSchedule.route.type == co.pellavio.ontracktrackables.entities.Route.RouteType.DELIVERY
                routeScheduleRouteTypeDelivery = routeScheduleRouteType == co.pellavio.ontracktrackables.entities.Route.RouteType.DELIVERY;

                if((dirtyFlags & 0x3L) != 0) {
                    // Example: a DELIVERY route shows the mark-present text, while any other type,
                    // or a null route, shows the verify text.
                    if(routeScheduleRouteTypeDelivery) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // read String.format(routeSchedule.route.type == DELIVERY ? @string/attendance_fragment_mark_present_trackables : @string/attendance_fragment_verify_trackables)
                angBraceGtAngBraceGtAttendanceFragmentVerifyTrackablesRou = String.format(mboundView5.getResources().getString(routeScheduleRouteTypeDelivery ? R.string.attendance_fragment_mark_present_trackables : R.string.attendance_fragment_verify_trackables));
        }
        // Backgrounds are set only after a training-mode read, so a schedule-only pass never
        // resets the colors to 0.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxScheduleColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tbBar, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxToolbarColor));
        }
        // The adapter skips setText when the text is unchanged; a null route name leaves the view
        // empty.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, routeScheduleRouteName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, angBraceGtAngBraceGtRouteInformationRouteSchedulerouteScheduleVehicle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, angBraceGtAngBraceGtAttendanceFragmentVerifyTrackablesRou);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): routeSchedule
        flag 1 (0x2L): trainingMode
        flag 2 (0x4L): routeSchedule.route.type == co.pellavio.ontracktrackables.entities.Route.RouteType.DELIVERY ? @string/attendance_fragment_mark_present_trackables : @string/attendance_fragment_verify_trackables
        flag 3 (0x8L): routeSchedule.route.type == co.pellavio.ontracktrackables.entities.Route.RouteType.DELIVERY ? @string/attendance_fragment_mark_present_trackables : @string/attendance_fragment_verify_trackables
        flag 4 (0x10L): trainingMode ? @color/colorTraining : @color/colorPrimary
        flag 5 (0x20L): trainingMode ? @color/colorTraining : @color/colorPrimary
        flag 6 (0x40L): trainingMode ? @color/colorTraining : @color/colorPrimary
        flag 7 (0x80L): trainingMode ? @color/colorTraining : @color/colorPrimary
    flag mapping end*/
}
