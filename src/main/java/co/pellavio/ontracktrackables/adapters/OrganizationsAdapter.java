/*
 * Backs a ListView of organizations, where each row is an organization_row layout bound to one
 * Organization through data binding. The constructor's type argument picks which OnTrackManager
 * list is used. That list is fetched from the singleton once, in the constructor, and never
 * fetched again. Rows are recycled through a ViewHolder kept on each root view's tag.
 */
package co.pellavio.ontracktrackables.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.OrganizationRowBinding;
import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import java.util.ArrayList;

/**
 * Type 1 lists the manager's organizations with a virtual id; types 2 (profile) and 3 (CCU) list
 * all its organizations, as the home screen counts them.
 */
public class OrganizationsAdapter extends BaseAdapter {


    /**
     * This field has no setter. It stays null when the constructor gets a type other than 1, 2 or
     * 3, and getCount and getView read it without a null check.
     */
    ArrayList<Organization> organizations;

    public OrganizationsAdapter(int type) {
        if (type == 1){
            this.organizations = OnTrackManager.getInstance().getOrganizationsWithVirtualId();
        }else if (type == 2 || type == 3){
            this.organizations = OnTrackManager.getInstance().getOrganizations();
        }

    }

    @Override
    public int getCount() {
        return organizations.size();
    }

    @Override
    public Object getItem(int position) {
        return organizations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a particular organization.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null){
            OrganizationRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.organization_row, parent,false);

            viewHolder = new ViewHolder(binding);
            // Storing the holder here lets the else branch recover it from a recycled view instead
            // of inflating the layout again.
            viewHolder.binding.getRoot().setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Organization organization = organizations.get(position);

        viewHolder.binding.setOrganization(organization);
        return viewHolder.binding.getRoot();
    }

    public static class ViewHolder{

        private OrganizationRowBinding binding;

        private ViewHolder(OrganizationRowBinding binding){
            this.binding = binding;

        }

    }
}
