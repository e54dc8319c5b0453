/*
 * Shows one data-bound row per VehicleEarnings entry in a list view, reusing recycled rows through
 * a holder kept in each row's tag.
 */
package co.pellavio.ontracktrackables.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.VehicleEarningsRowBinding;
import co.pellavio.ontracktrackables.entities.VehicleEarnings;

import java.util.ArrayList;

public class VehicleEarningsAdapter extends BaseAdapter {
    private ArrayList<VehicleEarnings> vehicleEarnings;

    public VehicleEarningsAdapter(ArrayList<VehicleEarnings> vehicleEarnings) {
        // The list is held by reference, so later changes to it appear only after
        // notifyDataSetChanged is called.
        this.vehicleEarnings = vehicleEarnings;
    }

    @Override
    public int getCount() {
        return this.vehicleEarnings.size();
    }

    @Override
    public Object getItem(int position) {
        return this.vehicleEarnings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the row id.
        return position;
    }

    public static class ViewHolder {
        private VehicleEarningsRowBinding binding;

        private ViewHolder(VehicleEarningsRowBinding binding) {
            this.binding = binding;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A null convertView means there is nothing to recycle, so the row is inflated and its
        // holder stored in the tag. Otherwise the holder comes back from the tag and only the data
        // is rebound.
        if (view == null) {
            final VehicleEarningsRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.vehicle_earnings_row, viewGroup, false);
            holder = new ViewHolder(binding);
            binding.getRoot().setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final VehicleEarnings vehicleEarnings = this.vehicleEarnings.get(position);
        holder.binding.setVehicleEarnings(vehicleEarnings);

        return holder.binding.getRoot();
    }
}
