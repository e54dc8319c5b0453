/*
 * Feeds a ListView from one mixed list in which String entries are section titles and
 * GetCcuInfoResponse.Novelty entries are rows beneath them. getItemViewType sorts each entry by
 * its runtime class. getView then uses that type twice: to pick the layout to inflate, and to know
 * which holder class sits in a recycled view's tag. Data binding fills in the fields, and each
 * holder keeps its generated binding. The adapter only sets the title string or the novelty object
 * on it.
 */
package co.pellavio.ontracktrackables.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;
import co.pellavio.ontracktrackables.databinding.NoveltyRowBinding;
import co.pellavio.ontracktrackables.databinding.NoveltyStringRowBinding;

import java.util.ArrayList;

public class NoveltiesAdapter extends BaseAdapter {

    /**
     * The list order is the display order. Any entry that is not a String is cast to Novelty in
     * getView, so the list may hold only those two kinds.
     */
    private ArrayList<Object> novelties;
    public static final int TITLE = 0;
    public static final int NOVELTY = 1;

    public NoveltiesAdapter(ArrayList<Object> novelties) {
        this.novelties = novelties;

    }

    @Override
    public int getItemViewType(int position) {
        // ListView hands back a recycled convertView only from a row of the same type, which is
        // what keeps the tag casts in getView valid.
        return (novelties.get(position) instanceof String) ? TITLE : NOVELTY;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both type values, 0 and 1, because ListView requires every view type to lie
        // below this count.
        return 2;
    }

    @Override
    public int getCount() {
        return novelties.size();
    }

    @Override
    public Object getItem(int position) {
        return novelties.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TITLE) {


            TitleViewHolder viewHolder = null;

            if (convertView == null) {
                NoveltyStringRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.novelty_string_row, parent, false);

                viewHolder = new TitleViewHolder(binding);
                // The holder is kept on the root view's tag so that a recycled row can be rebound
                // without inflating the layout again.
                viewHolder.binding.getRoot().setTag(viewHolder);
            } else {
                viewHolder = (TitleViewHolder) convertView.getTag();
            }

            // A title row binds only the string; for example, the entry "Today" becomes that row's
            // title text.
            String title = (String) novelties.get(position);

            viewHolder.binding.setTitle(title);
            return viewHolder.binding.getRoot();


        } else {

            NoveltyViewHolder viewHolder = null;

            if (convertView == null){
                NoveltyRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.novelty_row, parent,false);

                viewHolder = new NoveltyViewHolder(binding);
                viewHolder.binding.getRoot().setTag(viewHolder);
            }else {
                viewHolder = (NoveltyViewHolder) convertView.getTag();
            }

            // Reached only for non-String entries, so the cast holds as long as the list contains
            // nothing but titles and novelties.
            GetCcuInfoResponse.Novelty novelty = (GetCcuInfoResponse.Novelty) novelties.get(position);

            viewHolder.binding.setNovelty(novelty);
            return viewHolder.binding.getRoot();
        }


    }

    /**
     * Holds the title row's binding so that rebinding a recycled row skips inflation and view
     * lookups.
     */
    public static class TitleViewHolder{

        private NoveltyStringRowBinding binding;

        private TitleViewHolder(NoveltyStringRowBinding binding){
            this.binding = binding;
        }
    }

    /**
     * Same role as TitleViewHolder, but for novelty rows.
     */
    public static class NoveltyViewHolder{

        private NoveltyRowBinding binding;

        private NoveltyViewHolder(NoveltyRowBinding binding){
            this.binding = binding;
        }
    }
}
