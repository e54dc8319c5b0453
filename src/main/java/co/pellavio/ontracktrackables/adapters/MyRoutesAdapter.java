/*
 * Shows route schedules grouped under text labels, using one list in which String items are
 * section titles and every other item is a RouteSchedule. Each position picks between two
 * data-bound layouts by type. A recycled row brings back its binding through the holder stored as
 * its tag, so only the title or route schedule is bound again.
 */
package co.pellavio.ontracktrackables.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.MyRouteRowBinding;
import co.pellavio.ontracktrackables.databinding.MyRoutesLabelRowBinding;
import co.pellavio.ontracktrackables.entities.RouteSchedule;

import java.util.ArrayList;

public class MyRoutesAdapter extends BaseAdapter {

    /**
     * View types must lie in 0 to getViewTypeCount() - 1, which is why the two values are 0 and 1.
     */
    private static final int ROUTE = 1;
    private static final int STRING = 0;

    /**
     * Kept by reference from the caller, so edits to that list appear once the adapter is
     * notified.
     */
    private ArrayList<Object> routeSchedules;

    public MyRoutesAdapter(ArrayList<Object> routeSchedules) {
        this.routeSchedules = routeSchedules;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Overrides BaseAdapter's method even without the annotation. A String gives STRING and
     * anything else gives ROUTE; for example ["label", schedule] gives types 0, 1.
     */
    public int getItemViewType(int position) {
        Object object = routeSchedules.get(position);
        return object instanceof String ? STRING : ROUTE;
    }

    @Override
    public int getCount() {
        return routeSchedules.size();
    }

    @Override
    public Object getItem(int position) {
        return routeSchedules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RouteViewHolder routeViewHolder;
        LabelViewHolder labelViewHolder;
        if (getItemViewType(position) == ROUTE) {
            if (convertView == null) {
                MyRouteRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.my_route_row, parent, false);
                routeViewHolder = new RouteViewHolder(binding);
                binding.getRoot().setTag(routeViewHolder);
            } else
                routeViewHolder = (RouteViewHolder) convertView.getTag();

            // Any non-String item is cast to RouteSchedule here.
            RouteSchedule routeSchedule = (RouteSchedule) routeSchedules.get(position);
            routeViewHolder.binding.setRouteSchedule(routeSchedule);
            return routeViewHolder.binding.getRoot();
        } else {
            if (convertView == null) {
                MyRoutesLabelRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.my_routes_label_row, parent, false);
                labelViewHolder = new LabelViewHolder(binding);
                binding.getRoot().setTag(labelViewHolder);
            } else
                labelViewHolder = (LabelViewHolder) convertView.getTag();

            String title = (String) routeSchedules.get(position);
            labelViewHolder.binding.setTitle(title);
            return labelViewHolder.binding.getRoot();
        }
    }

    /**
     * Each holder keeps one row's binding and is reached again through the row's tag.
     */
    public static class RouteViewHolder {

        private MyRouteRowBinding binding;

        private RouteViewHolder(MyRouteRowBinding binding) {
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
