/*
 * Turns a list of access entries into list rows and reuses recycled rows. getView inflates
 * access_row through data binding only when no recycled view is passed in. It keeps a ViewHolder
 * in the root's tag, and on later calls it reads the holder back and only rebinds the entry at the
 * given position. Count and items come straight from the held list, so they follow whatever the
 * caller changes in it.
 */
package co.pellavio.ontracktrackables.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;
import co.pellavio.ontracktrackables.databinding.AccessRowBinding;

import java.util.ArrayList;

/**
 * Shows one row per entry of a CCU access log.
 */
public class AccessLogAdapter extends BaseAdapter {
    /**
     * Must be non-null, because getCount, getItem and getView all dereference it.
     */
    private ArrayList<GetCcuInfoResponse.Access> accessLog;

    public AccessLogAdapter(ArrayList<GetCcuInfoResponse.Access> accessLog) {
        this.accessLog = accessLog;
    }

    @Override
    public int getCount() {
        return this.accessLog.size();
    }

    @Override
    public Object getItem(int position) {
        return this.accessLog.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it is not stable when entries are inserted or removed.
        return position;
    }

    /**
     * Caches the binding so that a recycled row skips inflation.
     */
    public static class ViewHolder {
        private AccessRowBinding binding;

        private ViewHolder(AccessRowBinding binding) {
            this.binding = binding;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            // attachToRoot is false because the list adds the returned row itself.
            final AccessRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.access_row, viewGroup, false);
            holder = new ViewHolder(binding);
            binding.getRoot().setTag(holder);
        } else {
            // Assumes any recycled view came from this getView; another tag type would fail the
            // cast.
            holder = (ViewHolder) view.getTag();
        }

        // The rebind runs on every call, since a recycled row still shows its previous entry.
        holder.binding.setAccess(this.accessLog.get(position));

        return holder.binding.getRoot();
    }
}
