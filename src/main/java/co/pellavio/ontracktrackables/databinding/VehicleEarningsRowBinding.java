/*
 * Binds a single VehicleEarnings value to the vehicle_earnings_row layout. The layout exposes no
 * views by id, so the binding carries only the variable. Callers create it through the static
 * inflate or bind factories, which all reach ViewDataBinding with the vehicle_earnings_row layout,
 * then call setVehicleEarnings. The concrete subclass writes the values into the row when it
 * binds.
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
import co.pellavio.ontracktrackables.entities.VehicleEarnings;

public abstract class VehicleEarningsRowBinding extends ViewDataBinding {
    /**
     * Last value given to setVehicleEarnings, possibly null. getVehicleEarnings returns it without
     * triggering a bind.
     */
    @Bindable
    protected VehicleEarnings mVehicleEarnings;

    protected VehicleEarningsRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the value and schedule a rebind rather than writing the texts at once.
     */
    public abstract void setVehicleEarnings(@Nullable VehicleEarnings vehicleEarnings);

    @Nullable
    public VehicleEarnings getVehicleEarnings() {
        return mVehicleEarnings;
    }

    @NonNull
    public static VehicleEarningsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VehicleEarningsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VehicleEarningsRowBinding>inflateInternal(inflater, R.layout.vehicle_earnings_row, root, attachToRoot, component);
    }

    @NonNull
    public static VehicleEarningsRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VehicleEarningsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed and the root is not attached, so the caller must add the returned
        // view itself.
        return ViewDataBinding.<VehicleEarningsRowBinding>inflateInternal(inflater, R.layout.vehicle_earnings_row, null, false, component);
    }

    public static VehicleEarningsRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the given component, not the default one, when wrapping a row that is already inflated.
     */
    @Deprecated
    public static VehicleEarningsRowBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (VehicleEarningsRowBinding)bind(component, view, R.layout.vehicle_earnings_row);
    }
}
