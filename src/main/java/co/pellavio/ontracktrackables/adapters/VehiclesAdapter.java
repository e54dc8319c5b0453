/*
 * Turns a list of vehicles into list rows. A new vehicle_row binding is created only when no
 * recycled view is supplied, and its holder is kept in the root's tag. Each getView call then sets
 * the vehicle at the given position, so reused rows are refreshed. All counts and lookups go
 * through the held list.
 */
package co.pellavio.ontracktrackables.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.VehicleRowBinding;
import co.pellavio.ontracktrackables.entities.Vehicle;

import java.util.ArrayList;

/**
 * Shows one row per vehicle the user can take a route with.
 */
public class VehiclesAdapter extends BaseAdapter {
    /**
     * Must be non-null; no override checks it.
     */
    private ArrayList<Vehicle> vehicles;

    public VehiclesAdapter(ArrayList<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    @Override
    public int getCount() {
        return this.vehicles.size();
    }

    @Override
    public Object getItem(int position) {
        return this.vehicles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and are not stable across edits.
        return position;
    }

    public static class ViewHolder {
        /**
         * Kept in the root view's tag so that a recycled row reuses its binding.
         */
        private VehicleRowBinding binding;

        private ViewHolder(VehicleRowBinding binding) {
            this.binding = binding;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            final VehicleRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.vehicle_row, viewGroup, false);
            holder = new ViewHolder(binding);
            binding.getRoot().setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.binding.setVehicle(this.vehicles.get(position));

        return holder.binding.getRoot();
    }
}
