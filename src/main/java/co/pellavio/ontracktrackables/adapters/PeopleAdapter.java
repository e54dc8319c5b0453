/*
 * Backs a ListView of GetPeopleResponse.Person rows bound through data binding, and drives paging.
 * When getView binds the third-to-last row, it calls the PaginationListener to ask the caller for
 * more people. The adapter reads the caller's list directly, so people appended to it show up
 * after the adapter is notified of the change.
 */
package co.pellavio.ontracktrackables.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetPeopleResponse;
import co.pellavio.ontracktrackables.databinding.PersonRowBinding;

import java.util.ArrayList;

public class PeopleAdapter extends BaseAdapter {

    /**
     * Callback that getView fires as scrolling nears the end of the loaded people.
     */
    public interface PaginationListener {
        void onEndReached();
    }


    private ArrayList<GetPeopleResponse.Person> people;
    private PaginationListener listener;

    public PeopleAdapter(ArrayList<GetPeopleResponse.Person> people, PaginationListener listener) {
        this.people = people;
        this.listener = listener;
    }

    @Override


    public int getCount() {
        return people.size();
    }

    @Override
    public Object getItem(int position) {
        return people.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {

            PersonRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.person_row, parent, false);
            viewHolder = new ViewHolder(binding);
            // The holder sits on the root view's tag so that recycled rows skip inflation.
            viewHolder.binding.getRoot().setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GetPeopleResponse.Person person = people.get(position);

        viewHolder.binding.setPerson(person);

        // Fires with a three-row lead: with 20 people, it triggers when position 17 is bound. With
        // fewer than three people the target is negative and it never fires. It fires again
        // whenever that row is rebound, and the listener must be non-null once the list holds
        // three or more entries.
        if (position == people.size() - 3) {
            listener.onEndReached();

        }

        return viewHolder.binding.getRoot();
    }

    public static class ViewHolder {

        private PersonRowBinding binding;

        private ViewHolder(PersonRowBinding binding) {
            this.binding = binding;

        }
    }
}
