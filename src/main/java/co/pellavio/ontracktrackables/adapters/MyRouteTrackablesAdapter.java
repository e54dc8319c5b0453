/*
 * Shows a route as one mixed list of Stop objects, Integer markers and Trackable objects, each
 * mapped to one of three data-bound row layouts. getItemViewType decides the layout for a
 * position. getView inflates that layout, or reuses a recycled row through the holder stored in
 * its tag, and then binds the item. The list passed to the constructor is read directly, so
 * changes to it show up after the caller notifies the adapter.
 */
package co.pellavio.ontracktrackables.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.DidNotBoardRowBinding;
import co.pellavio.ontracktrackables.databinding.MyRouteStopRowBinding;
import co.pellavio.ontracktrackables.databinding.MyRouteTrackableRowBinding;
import co.pellavio.ontracktrackables.entities.Stop;
import co.pellavio.ontracktrackables.entities.Trackable;

import java.util.ArrayList;

public class MyRouteTrackablesAdapter extends BaseAdapter {

    /**
     * These are view type values, and an Integer item is used as its own type, so they must stay
     * within 0 to 2 to match getViewTypeCount.
     */
    public static final Integer STOP = 0;
    public static final Integer DID_NOT_BOARD = 1;
    public static final Integer TRACKABLE = 2;
    /**
     * Kept by reference from the caller, not copied.
     */
    private ArrayList<Object> objects;

    public MyRouteTrackablesAdapter(ArrayList<Object> objects) {
        this.objects = objects;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Integers pass through as types, a Stop maps to STOP, and any other object is treated as
        // a Trackable; for example [stop, 1, trackable] gives types 0, 1, 2.
        Object object = objects.get(position);
        if (object instanceof Integer)
            return (Integer) object;

        return object instanceof Stop ? STOP : TRACKABLE;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StopViewHolder stopViewHolder;
        TrackableViewHolder trackableViewHolder;
        DidNotBoardViewHolder didNotBoardViewHolder;

        // Recycled rows arrive with the same view type, so each tag cast matches the holder
        // created for that layout.
        if (getItemViewType(position) == STOP) {
            if (convertView == null) {
                MyRouteStopRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.my_route_stop_row, parent, false);
                stopViewHolder = new StopViewHolder(binding);
                binding.getRoot().setTag(stopViewHolder);
            } else
                stopViewHolder = (StopViewHolder) convertView.getTag();

            Stop stop = (Stop) objects.get(position);
            stopViewHolder.binding.setStop(stop);

            return stopViewHolder.binding.getRoot();
        } else if (getItemViewType(position) == DID_NOT_BOARD) {
            if (convertView == null) {
                DidNotBoardRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.did_not_board_row, parent, false);
                didNotBoardViewHolder = new DidNotBoardViewHolder(binding);
                binding.getRoot().setTag(didNotBoardViewHolder);
            } else
                didNotBoardViewHolder = (DidNotBoardViewHolder) convertView.getTag();

            // The did-not-board row is a fixed label with nothing bound.
            return didNotBoardViewHolder.binding.getRoot();
        } else {
            if (convertView == null) {
                MyRouteTrackableRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.my_route_trackable_row, parent, false);
                trackableViewHolder = new TrackableViewHolder(binding);
                binding.getRoot().setTag(trackableViewHolder);
            } else
                trackableViewHolder = (TrackableViewHolder) convertView.getTag();

            // Only items that are neither Stop nor Integer reach here, so the cast to Trackable
            // holds.
            Trackable trackable = (Trackable) objects.get(position);
            trackableViewHolder.binding.setTrackable(trackable);

            return trackableViewHolder.binding.getRoot();
        }
    }

    /**
     * Each holder keeps one row's binding and is stored in the root view's tag.
     */
    private static class TrackableViewHolder {

        private MyRouteTrackableRowBinding binding;

        private TrackableViewHolder(MyRouteTrackableRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class StopViewHolder {

        private MyRouteStopRowBinding binding;

        private StopViewHolder(MyRouteStopRowBinding binding) {
            this.binding = binding;
        }
    }

    private static class DidNotBoardViewHolder {

        private DidNotBoardRowBinding binding;

        private DidNotBoardViewHolder(DidNotBoardRowBinding binding) {
            this.binding = binding;
        }
    }
}
