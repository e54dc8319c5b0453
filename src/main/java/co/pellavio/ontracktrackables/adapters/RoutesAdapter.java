/*
 * Backs a searchable ListView of route schedules grouped under String section labels, with
 * RouteSchedule entries as rows. getView renders whatever displayedRouteSchedules currently holds,
 * and the filter swaps that field for a filtered list. On the first filter run the full list is
 * copied into routeSchedules, and every later query is matched against that copy. A matching route
 * keeps its section label so results stay grouped, and an empty query restores the full list.
 */
package co.pellavio.ontracktrackables.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.RouteRowBinding;
import co.pellavio.ontracktrackables.databinding.RoutesLabelRowBinding;
import co.pellavio.ontracktrackables.entities.RouteSchedule;

import java.util.ArrayList;

public class RoutesAdapter extends BaseAdapter implements Filterable {

    /**
     * The entries currently shown. It starts as the caller's list, and after any filter run it is
     * whatever the filter published.
     */
    private ArrayList<Object> displayedRouteSchedules;
    /**
     * The full unfiltered snapshot, which stays null until the first filter run creates it.
     */
    private ArrayList<Object> routeSchedules;
    private static final int STRING = 0;
    private static final int ROUTE = 1;

    public RoutesAdapter(ArrayList<Object> displayedRouteSchedules) {
        this.displayedRouteSchedules = displayedRouteSchedules;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a String is treated as a RouteSchedule and is cast that way in
        // getView.
        return (displayedRouteSchedules.get(position) instanceof String) ? STRING : ROUTE;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both type values, 0 and 1, so that ListView recycles each row only into a row
        // of its own type.
        return 2;
    }

    @Override
    public int getCount() {
        return displayedRouteSchedules.size();
    }

    @Override
    public Object getItem(int position) {
        return displayedRouteSchedules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == ROUTE) {

            RouteViewHolder viewHolder = null;
            if (convertView == null) {

                RouteRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.route_row, parent, false);

                viewHolder = new RouteViewHolder(binding);
                viewHolder.binding.getRoot().setTag(viewHolder);
            } else {
                viewHolder = (RouteViewHolder) convertView.getTag();
            }

            RouteSchedule routeSchedule = (RouteSchedule) displayedRouteSchedules.get(position);

            viewHolder.binding.setRouteSchedule(routeSchedule);

            return viewHolder.binding.getRoot();
        } else {

            LabelViewHolder viewHolder = null;
            if (convertView == null) {
                RoutesLabelRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.routes_label_row, parent, false);

                viewHolder = new LabelViewHolder(binding);
                viewHolder.binding.getRoot().setTag(viewHolder);
            } else {
                viewHolder = (LabelViewHolder) convertView.getTag();
            }

            String title = (String) displayedRouteSchedules.get(position);

            viewHolder.binding.setTitle(title);

            return viewHolder.binding.getRoot();
        }

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence query) {

                FilterResults results = new FilterResults();
                ArrayList<Object> filteredResults = new ArrayList<>();

                // Copying on the first run captures the list before any filtering replaces
                // displayedRouteSchedules. Later runs must not copy again, or they would snapshot
                // an already filtered list.
                if (routeSchedules == null) {
                    routeSchedules = new ArrayList<>(displayedRouteSchedules);
                }

                // An empty query publishes the snapshot itself, so displayedRouteSchedules and
                // routeSchedules then refer to the same list.
                if (query == null || query.length() == 0) {
                    results.count = routeSchedules.size();
                    results.values = routeSchedules;

                } else {
                    // Lower-casing both the query and the route name makes the substring match
                    // case-insensitive; for example, "MAIN" matches a route named "Main St".
                    String queryString = query.toString().toLowerCase();
                    filteredResults = filterElements(queryString.toString());
                    results.count = filteredResults.size();
                    results.values = filteredResults;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Runs after performFiltering. Both branches above put an ArrayList<Object> into
                // values, so this cast holds.
                displayedRouteSchedules = (ArrayList<Object>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Walks the snapshot in order and remembers the latest label. It emits that label only just
     * before the first matching route beneath it, and a label with no matching routes is dropped.
     * For example, the list "North", route "Main St", route "Elm Rd", "South", route "Oak Ave"
     * with the query "elm" yields "North" followed by the Elm Rd route.
     */
    private ArrayList<Object> filterElements(String query) {
        ArrayList<Object> elements = new ArrayList<>();
        String currentTitle = null;

        for (Object object : routeSchedules) {

            if (object instanceof String) {
                currentTitle = (String) object;
            } else if (object instanceof RouteSchedule) {
                RouteSchedule routeSchedule = (RouteSchedule) object;
                if (routeSchedule.getRoute().getName().toLowerCase().contains(query)) {

                    if (currentTitle != null) {
                        elements.add(currentTitle);
                        // Clearing the label stops it from being added again for a later match in
                        // the same section.
                        currentTitle = null;
                    }

                    elements.add(routeSchedule);
                }
            }

        }
        return elements;
    }


    public static class RouteViewHolder {

        private RouteRowBinding binding;

        private RouteViewHolder(RouteRowBinding binding) {
            this.binding = binding;
        }

    }

    public static class LabelViewHolder {
        private RoutesLabelRowBinding binding;

        private LabelViewHolder(RoutesLabelRowBinding binding) {
            this.binding = binding;

        }
    }

}
