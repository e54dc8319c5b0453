/*
 * Turns a list of announcements into list rows and reuses recycled rows through a holder stored in
 * each root view's tag. A row is inflated from announcement_row only when no recycled view is
 * passed in. Every call sets the announcement at the given position on the cached binding. Counts
 * and items read the list passed to the constructor, so changes to it show after the list view
 * refreshes.
 */
package co.pellavio.ontracktrackables.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.AnnouncementRowBinding;
import co.pellavio.ontracktrackables.entities.Announcement;

import java.util.ArrayList;

/**
 * Shows one row per announcement: title, message and time.
 */
public class AnnouncementsAdapter extends BaseAdapter {
    /**
     * Must be non-null; getCount and getView dereference it directly.
     */
    private ArrayList<Announcement> announcements;

    public AnnouncementsAdapter(ArrayList<Announcement> announcements) {
        this.announcements = announcements;
    }

    @Override
    public int getCount() {
        return this.announcements.size();
    }

    @Override
    public Object getItem(int position) {
        return this.announcements.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across edits to the list.
        return position;
    }

    /**
     * Holds the row binding and lives in the root view's tag, so recycling avoids inflating again.
     */
    public static class ViewHolder {
        private AnnouncementRowBinding binding;

        private ViewHolder(AnnouncementRowBinding binding) {
            this.binding = binding;
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        if (view == null) {
            // The parent is passed only for layout params; the list view attaches the row.
            final AnnouncementRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.announcement_row, viewGroup, false);
            holder = new ViewHolder(binding);
            binding.getRoot().setTag(holder);
        } else {
            // A recycled view without a ViewHolder tag would fail this cast.
            holder = (ViewHolder) view.getTag();
        }

        // setAnnouncement marks the binding dirty and schedules a rebind rather than writing the
        // text at once.
        holder.binding.setAnnouncement(this.announcements.get(position));

        return holder.binding.getRoot();
    }
}
