/*
 * Lists the incidents of the route schedule currently selected in OnTrackManager, one data-bound
 * row per incident. It keeps no copy: the count, the item and the row binding each read the live
 * list again, so the adapter reflects whatever that list holds when the view asks.
 */
package co.pellavio.ontracktrackables.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.IncidentRowBinding;
import co.pellavio.ontracktrackables.entities.Incident;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

public class IncidentsAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        // A selected route schedule must exist before the list is shown, since every call
        // dereferences it.
        return OnTrackManager.getInstance().getSelectedRouteSchedule().getIncidents().size();
    }

    @Override
    public Object getItem(int position) {
        return OnTrackManager.getInstance().getSelectedRouteSchedule().getIncidents().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            IncidentRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.incident_row, parent, false);
            viewHolder = new ViewHolder(binding);
            binding.getRoot().setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        // Rebinding on each call replaces the incident a recycled row showed before.
        Incident incident = OnTrackManager.getInstance().getSelectedRouteSchedule().getIncidents().get(position);
        viewHolder.binding.setIncident(incident);

        return viewHolder.binding.getRoot();
    }

    /**
     * Stored as the row's tag so a recycled row reuses its binding.
     */
    public static class ViewHolder {

        private IncidentRowBinding binding;

        private ViewHolder(IncidentRowBinding binding) {
            this.binding = binding;
        }
    }
}
