/*
 * Turns people from the CCU search into list rows. getView inflates ccu_person_row only for a
 * missing recycled view. It stores the binding's holder in the root's tag and, on reuse, takes the
 * holder from the tag and sets the person at the given position. getCount and getItem read the
 * same list that getView binds from, so they stay consistent.
 */
package co.pellavio.ontracktrackables.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuPeopleResponse;
import co.pellavio.ontracktrackables.databinding.CcuPersonRowBinding;

import java.util.ArrayList;

/**
 * Shows one row per person found by the CCU search. The list is kept by reference, so changes made
 * to it show once notifyDataSetChanged is called.
 */
public class CcuPeopleAdapter extends BaseAdapter {
    /**
     * Must not be null: every override reads it without a check.
     */
    private ArrayList<GetCcuPeopleResponse.CcuPerson> people;

    public CcuPeopleAdapter(ArrayList<GetCcuPeopleResponse.CcuPerson> people) {
        this.people = people;
    }

    @Override
    public int getCount() {
        return this.people.size();
    }

    @Override
    public Object getItem(int position) {
        return this.people.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returning the position means ids change when the list order changes.
        return position;
    }

    /**
     * Wraps the binding so one inflation serves every reuse of the same row view.
     */
    public static class ViewHolder {
        private CcuPersonRowBinding binding;

        private ViewHolder(CcuPersonRowBinding binding) {
            this.binding = binding;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            // Inflation happens only here, on the first use of a row view.
            final CcuPersonRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.ccu_person_row, viewGroup, false);
            holder = new ViewHolder(binding);
            binding.getRoot().setTag(holder);
        } else {
            // Relies on every recycled view carrying the holder set above.
            holder = (ViewHolder) view.getTag();
        }

        // A reused row must be rebound, or it would keep showing the person it last displayed.
        holder.binding.setPerson(this.people.get(position));

        // On reuse this is the same view that was passed in.
        return holder.binding.getRoot();
    }
}
