/*
 * Lists the additional-passenger errors of the selected route schedule, fetching them from
 * ErrorsManager by that schedule's id on every call instead of holding its own copy. getCount
 * reports zero when no errors record exists for the schedule, while getItem and getView read the
 * record directly and so expect it to be there for any position below that count.
 */
package co.pellavio.ontracktrackables.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.AdditionalPassengerErrorRowBinding;
import co.pellavio.ontracktrackables.entities.AdditionalPassengerError;
import co.pellavio.ontracktrackables.entities.RouteScheduleErrors;
import co.pellavio.ontracktrackables.managers.ErrorsManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

public class ErrorsAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        // A missing errors record for the schedule counts as an empty list.
        RouteScheduleErrors routeScheduleErrorsById = ErrorsManager.getInstance().getRouteScheduleErrorsById(OnTrackManager.getInstance().getSelectedRouteSchedule().getId());
        return routeScheduleErrorsById != null ? routeScheduleErrorsById.getAdditionalPassengerErrors().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // The list is looked up again on each call, so changes in ErrorsManager show up on the
        // next redraw.
        return ErrorsManager.getInstance().getRouteScheduleErrorsById(OnTrackManager.getInstance().getSelectedRouteSchedule().getId()).getAdditionalPassengerErrors().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder errorsViewHolder;

        if (convertView == null) {
            // A new row is inflated only when no recycled view is given; its holder goes in the
            // tag for reuse.
            AdditionalPassengerErrorRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.additional_passenger_error_row, parent, false);
            errorsViewHolder = new ViewHolder(binding);
            binding.getRoot().setTag(errorsViewHolder);
        } else {
            errorsViewHolder = (ViewHolder) convertView.getTag();
        }

        AdditionalPassengerError additionalPassengerError = ErrorsManager.getInstance().getRouteScheduleErrorsById(OnTrackManager.getInstance().getSelectedRouteSchedule().getId()).getAdditionalPassengerErrors().get(position);

        // The layout's data binding draws the row from the error object.
        errorsViewHolder.binding.setError(additionalPassengerError);

        return errorsViewHolder.binding.getRoot();
    }

    public static class ViewHolder {
        private AdditionalPassengerErrorRowBinding binding;

        private ViewHolder(AdditionalPassengerErrorRowBinding binding) {
            this.binding = binding;
        }
    }
}
