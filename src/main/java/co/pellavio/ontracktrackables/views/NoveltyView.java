/*
 * Builds one page from a Novelty: it binds the novelty, then appends a CaretakerView to
 * llCaretakers for each caretaker.
 */
package co.pellavio.ontracktrackables.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;
import co.pellavio.ontracktrackables.databinding.ViewNoveltyBinding;

/**
 * A page of the CCU novelties pager: the novelty and one CaretakerView per authorized person.
 */
public class NoveltyView extends LinearLayout {

    public NoveltyView(Context context, GetCcuInfoResponse.Novelty novelty) {
        super(context);
        ViewNoveltyBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_novelty, this, true);
        binding.setNovelty(novelty);

        // Rows follow the order of the list, and an empty list leaves llCaretakers with no rows.
        for (GetCcuInfoResponse.Caretaker caretaker : novelty.getCaretakers()) {
            binding.llCaretakers.addView(new CaretakerView(context, caretaker));
        }
        // Applies the novelty binding at once, after the rows are added, so the page is complete
        // when it is returned.
        binding.executePendingBindings();
    }
}
