/*
 * Inflates ccu_caretaker_row into this layout and binds one Caretaker to it.
 */
package co.pellavio.ontracktrackables.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;
import co.pellavio.ontracktrackables.databinding.CcuCaretakerRowBinding;

/**
 * One person authorized by a CCU novelty: photo, name, id number and phone.
 */
public class CaretakerView extends LinearLayout {

    public CaretakerView(Context context, GetCcuInfoResponse.Caretaker caretaker) {
        super(context);
        // attachToParent is true, so the row's root view becomes a child of this LinearLayout.
        CcuCaretakerRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ccu_caretaker_row, this, true);
        binding.setCaretaker(caretaker);
        // Fills the views right away instead of on the next frame, so the row shows its data as
        // soon as it is added.
        binding.executePendingBindings();
    }
}
