/*
 * Shows vehicles grouped under text labels, using one list in which String items are section
 * titles drawn with the shared routes label layout and every other item is a Vehicle bound to its
 * own row. getItemViewType picks the layout for a position. getView inflates that layout, or
 * reuses a recycled row through the holder kept in its tag, and then binds the item.
 */
package co.pellavio.ontracktrackables.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.MyRoutesLabelRowBinding;
import co.pellavio.ontracktrackables.databinding.MyVehicleRowBinding;
import co.pellavio.ontracktrackables.entities.Vehicle;

import java.util.ArrayList;

public class MyVehiclesAdapter extends BaseAdapter {

    /**
     * Values 0 and 1 keep both types inside the range getViewTypeCount allows.
     */
    private static final int VEHICLE = 1;
    private static final int STRING = 0;

    /**
     * Kept by reference from the caller, so edits to that list show after the adapter is notified.
     */
    private ArrayList<Object> vehicles;

    public MyVehiclesAdapter(ArrayList<Object> vehicles) {
        this.vehicles = vehicles;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Overrides BaseAdapter's method even without the annotation. A String yields STRING and
     * anything else yields VEHICLE.
     */
    public int getItemViewType(int position) {
        Object object = vehicles.get(position);
        return object instanceof String ? STRING : VEHICLE;
    }

    @Override
    public int getCount() {
        return vehicles.size();
    }

    @Override
    public Object getItem(int position) {
        return vehicles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VehicleViewHolder routeViewHolder;
        LabelViewHolder labelViewHolder;
        if (getItemViewType(position) == VEHICLE) {
            if (convertView == null) {
                MyVehicleRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.my_vehicle_row, parent, false);
                routeViewHolder = new VehicleViewHolder(binding);
                binding.getRoot().setTag(routeViewHolder);
            } else
                routeViewHolder = (VehicleViewHolder) convertView.getTag();

            // routeViewHolder holds the vehicle row binding here, and non-String items are cast to
            // Vehicle.
            Vehicle vehicle = (Vehicle) vehicles.get(position);
            routeViewHolder.binding.setVehicle(vehicle);
            return routeViewHolder.binding.getRoot();
        } else {
            if (convertView == null) {
                // Labels reuse the routes label layout and its binding class.
                MyRoutesLabelRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.my_routes_label_row, parent, false);
                labelViewHolder = new LabelViewHolder(binding);
                binding.getRoot().setTag(labelViewHolder);
            } else
                labelViewHolder = (LabelViewHolder) convertView.getTag();

            String title = (String) vehicles.get(position);
            labelViewHolder.binding.setTitle(title);
            return labelViewHolder.binding.getRoot();
        }
    }

    /**
     * Each holder keeps one row's binding and is reached again through the row's tag.
     */
    public static class VehicleViewHolder {

        private MyVehicleRowBinding binding;

        private VehicleViewHolder(MyVehicleRowBinding binding) {
            this.binding = binding;
        }
    }

    public static class LabelViewHolder {

        private MyRoutesLabelRowBinding binding;

        private LabelViewHolder(MyRoutesLabelRowBinding binding) {
            this.binding = binding;
        }
    }
}
