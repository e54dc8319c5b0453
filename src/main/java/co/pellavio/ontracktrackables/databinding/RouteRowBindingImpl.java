/*
 * Fills a route row from one RouteSchedule: the route name and its color, an in-progress or ended
 * label, the schedule information, days and time, and a passenger count. It also sets whether a
 * running marker, a public-route icon and the passenger text are visible. setRouteSchedule stores
 * the schedule, sets dirty bit 0x2 and requests a rebind; invalidateAll sets 0x4, and
 * executeBindings recomputes everything whenever either bit is in the snapshot. Within a pass,
 * higher bits are set only in the local copy of the flags to record which branch was taken; the
 * 0x8000 and 0x40 bits carry the not-running case into the label-visibility step.
 */
package co.pellavio.ontracktrackables.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Schedule;

public class RouteRowBindingImpl extends RouteRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public RouteRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 9 views: 0 the root LinearLayout, 1 the running marker and 2 the
        // public-route icon, then 3 the route name, 4 the active label, 5 the information, 6 the
        // passengers, 7 the days and 8 the time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RouteRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvActiveRoute.setTag(null);
        this.tvDaysSchedule.setTag(null);
        this.tvRouteInformation.setTag(null);
        this.tvRouteName.setTag(null);
        this.tvRoutePassengers.setTag(null);
        this.tvScheduleTime.setTag(null);
        // With the inflation tags cleared, setRootTag links this binding to the root, and
        // invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone forces a full pass, because executeBindings gates all its work on
                // the 0x6 mask, which covers both this bit and the schedule bit 0x2.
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
        // 13 selects the schedule, the same id setRouteSchedule announces, and 14 selects the
        // route type; other ids return false.
        if (13 == variableId) {
            setRouteSchedule((RouteSchedule) variable);
        }
        else if (14 == variableId) {
            setRouteType((Route.RouteType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRouteSchedule(@Nullable RouteSchedule RouteSchedule) {
        this.mRouteSchedule = RouteSchedule;
        synchronized(this) {
            // Set under the lock so the bit survives a concurrent snapshot in executeBindings,
            // which would otherwise clear it unseen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setRouteType(@Nullable Route.RouteType RouteType) {
        this.mRouteType = RouteType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setRouteSchedule during this pass
            // leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String tvRoutePassengersQuantityString = null;
        int isRunningCheckingScheduleViewVISIBLEViewGONE = 0;
        boolean isRunningCheckingSchedule = false;
        java.lang.String routeScheduleInformation = null;
        Spannable routeScheduleDaysSpannable = null;
        int routeIsPublicViewVISIBLEViewGONE = 0;
        int tvRouteNameTextColor = 0;
        int isMineViewVISIBLEViewGONE = 0;
        java.lang.String routeScheduleDateString = null;
        java.lang.String tvActiveRouteText = null;
        java.lang.String routeName = null;
        int tvActiveRouteTextColor = 0;
        boolean isNotRunningCheckingSchedule = false;
        boolean showActiveRoute = false;
        int showActiveRouteViewVISIBLEViewGONE = 0;
        RouteSchedule routeSchedule1 = mRouteSchedule;

        if ((dirtyFlags & 0x6L) != 0) {
            Schedule routeScheduleSchedule = null;
            Route routeScheduleRoute = null;
            int passengersCount = 0;
            boolean isMine = false;
            boolean routeIsPublic = false;



                // A null schedule leaves both flags false, the count 0 and the schedule and route
                // null, so the texts come out empty and all four visibility results below are
                // GONE.
                if (routeSchedule1 != null) {
                    // read routeSchedule.information
                    routeScheduleInformation = routeSchedule1.getInformation();
                    // read routeSchedule.schedule
                    routeScheduleSchedule = routeSchedule1.getSchedule();
                    // read routeSchedule.isRunningCheckingSchedule
                    isRunningCheckingSchedule = routeSchedule1.isRunningCheckingSchedule();
                    // read routeSchedule.route
                    routeScheduleRoute = routeSchedule1.getRoute();
                    // read routeSchedule.trackablesCount
                    passengersCount = routeSchedule1.getTrackablesCount();
                    // read routeSchedule.isMine()
                    isMine = routeSchedule1.isMine();
                }
            // When the schedule is not running, the local mask 0xa8208 includes 0x8000, which
            // later enables the ENDED check; the running mask 0x150410 does not include it.
            if((dirtyFlags & 0x6L) != 0) {
                if(isRunningCheckingSchedule) {
                        dirtyFlags |= 0x150410L;
                }
                else {
                        dirtyFlags |= 0xa8208L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(isMine) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // Days and time come from the nested Schedule and stay null without one. The
                // colors and label text that follow depend only on isRunningCheckingSchedule.
                // Running gives colorPrimary for both the name and the label, plus the in-progress
                // text. Not running gives colorGrayNotRunning for the name, and colorSecondary
                // with the ended text for the label.
                if (routeScheduleSchedule != null) {
                    // read routeSchedule.schedule.daysSpannable
                    routeScheduleDaysSpannable = routeScheduleSchedule.getDaysSpannable();
                    // read routeSchedule.schedule.dateString
                    routeScheduleDateString = routeScheduleSchedule.getDateString();
                }

                // read isRunningCheckingSchedule ? @color/colorPrimary : @color/colorGrayNotRunning
                tvRouteNameTextColor = ((isRunningCheckingSchedule) ? (getColorFromResource(this.tvRouteName, R.color.colorPrimary)) : (getColorFromResource(this.tvRouteName, R.color.colorGrayNotRunning)));
                // read isRunningCheckingSchedule ? @string/routes_fragment_route_in_progress : @string/routes_fragment_route_ended
                tvActiveRouteText = this.tvActiveRoute.getResources().getString((isRunningCheckingSchedule) ? (R.string.routes_fragment_route_in_progress) : (R.string.routes_fragment_route_ended));
                // read isRunningCheckingSchedule ? @color/colorPrimary : @color/colorSecondary
                tvActiveRouteTextColor = getColorFromResource(this.tvActiveRoute, (!isRunningCheckingSchedule) ? (R.color.colorSecondary) : (R.color.colorPrimary));
                // read isRunningCheckingSchedule ? View.VISIBLE : View.GONE
                isRunningCheckingScheduleViewVISIBLEViewGONE = ((isRunningCheckingSchedule) ? (View.VISIBLE) : (View.GONE));
                this.tvRoutePassengers.getResources().getQuantityString(R.plurals.routes_fragment_number_of_passengers, passengersCount, passengersCount);
                // read tvRoutePassengers.getResources().getQuantityString(R.plurals.routes_fragment_number_of_passengers, passengersCount, passengersCount)
                tvRoutePassengersQuantityString = this.tvRoutePassengers.getResources().getQuantityString(R.plurals.routes_fragment_number_of_passengers, passengersCount, passengersCount);
                // read isMine ? View.VISIBLE : View.GONE
                isMineViewVISIBLEViewGONE = ((isMine) ? (View.VISIBLE) : (View.GONE));


                // The public flag and the name come from the nested Route; a null route gives no
                // name and hides the public icon at index 2.
                if (routeScheduleRoute != null) {
                    // read routeSchedule.route.public
                    routeIsPublic = routeScheduleRoute.isPublic();
                    // read routeSchedule.route.name
                    routeName = routeScheduleRoute.getName();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(routeIsPublic) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read routeIsPublic ? View.VISIBLE : View.GONE
                routeIsPublicViewVISIBLEViewGONE = ((routeIsPublic) ? (View.VISIBLE) : (View.GONE));
        }
        // Bit 0x8000 is present only when the schedule was found not running above, so this block
        // runs in that case alone and, by setting 0x40, enables the status check below.
        if ((dirtyFlags & 0x8000L) != 0) {

                // read !isRunningCheckingSchedule
                isNotRunningCheckingSchedule = !isRunningCheckingSchedule;
            if((dirtyFlags & 0x8000L) != 0) {
                if(isNotRunningCheckingSchedule) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // a route that is not running still shows its label once its status is ENDED
        if ((dirtyFlags & 0x40L) != 0) {
                // read routeSchedule.status == ENDED
                showActiveRoute = (routeSchedule1 != null ? routeSchedule1.getStatus() : null) == RouteSchedule.RouteScheduleStatus.ENDED;
        }
        // For a running schedule the 0x8000 bit is absent and the result is reset here; the next
        // block then sets it to true. Example: running shows the label, while having no schedule
        // at all hides it, because the status read gives null.
        if ((dirtyFlags & 0x8000L) == 0 || !isNotRunningCheckingSchedule) {
                showActiveRoute = false;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (isRunningCheckingSchedule) {
                    showActiveRoute = true;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(showActiveRoute) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read showActiveRoute ? View.VISIBLE : View.GONE
                showActiveRouteViewVISIBLEViewGONE = ((showActiveRoute) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Every value computed above is written only when the snapshot held 0x2 or 0x4; with
            // neither bit set the pass leaves every view untouched.
            this.mboundView1.setVisibility(isRunningCheckingScheduleViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(routeIsPublicViewVISIBLEViewGONE);
            // The label always receives both its color and its text, even when hidden, so both
            // match the schedule's running state.
            this.tvActiveRoute.setTextColor(tvActiveRouteTextColor);
            this.tvActiveRoute.setVisibility(showActiveRouteViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvActiveRoute, tvActiveRouteText);
            // The days arrive as a Spannable, so any styling it carries reaches the text view.
            TextViewBindingAdapter.setText(this.tvDaysSchedule, routeScheduleDaysSpannable);
            TextViewBindingAdapter.setText(this.tvRouteInformation, routeScheduleInformation);
            this.tvRouteName.setTextColor(tvRouteNameTextColor);
            TextViewBindingAdapter.setText(this.tvRouteName, routeName);
            // The plural form and the number both come from passengersCount; for example, 3
            // selects the plural category for 3 and formats 3 into it. The text is visible only
            // when isMine is true.
            TextViewBindingAdapter.setText(this.tvRoutePassengers, tvRoutePassengersQuantityString);
            this.tvRoutePassengers.setVisibility(isMineViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tvScheduleTime, routeScheduleDateString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
