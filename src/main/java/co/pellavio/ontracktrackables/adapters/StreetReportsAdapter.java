/*
 * Backs a ListView of IncidentType entries, with one street_report_row per entry filled in by data
 * binding. getView reuses a recycled row through the ViewHolder stored on its root view's tag and
 * only rebinds the IncidentType. As a result, a layout is inflated only when ListView has no
 * recycled row to offer. The adapter keeps the list it is given and reads it directly for the
 * count and the items.
 */
package co.pellavio.ontracktrackables.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.StreetReportRowBinding;
import co.pellavio.ontracktrackables.entities.IncidentType;

import java.util.ArrayList;

public class StreetReportsAdapter extends BaseAdapter {

    private ArrayList<IncidentType> notificationReports;

    public StreetReportsAdapter(ArrayList<IncidentType> notificationReports) {
        this.notificationReports = notificationReports;
    }

    @Override
    public int getCount() {
        return notificationReports.size();
    }

    @Override
    public Object getItem(int position) {
        return notificationReports.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a slot, not a particular incident type.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView == null) {

            StreetReportRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.street_report_row, parent, false);
            viewHolder = new ViewHolder(binding);
            // Storing the holder here lets the else branch recover it from a recycled view without
            // inflating the layout again.
            viewHolder.binding.getRoot().setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        IncidentType incidentType = notificationReports.get(position);

        viewHolder.binding.setIncidentType(incidentType);

        return viewHolder.binding.getRoot();
    }

    /**
     * Keeps the row's generated binding so that rebinding only swaps the IncidentType.
     */
    public static class ViewHolder{

        private StreetReportRowBinding binding;

        private ViewHolder(StreetReportRowBinding binding){
            this.binding = binding;

        }
    }
}
