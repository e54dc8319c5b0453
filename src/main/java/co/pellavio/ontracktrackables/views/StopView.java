package co.pellavio.ontracktrackables.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.ViewStopBinding;
import co.pellavio.ontracktrackables.entities.Stop;

/**
 * A stop of the stops bar: its number in a circle between two line pieces. The bar starts and
 * ends with a cap, a line piece alone.
 */
public class StopView extends LinearLayout {

    public interface OnStopClickListener {
        void onClick();
    }

    private final ViewStopBinding binding;

    /**
     * A cap: true for the one that starts the bar, false for the one that ends it.
     */
    public StopView(Context context, boolean start) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_stop, this, true);
        binding.rlCircle.setVisibility(View.GONE);
        (start ? binding.vStartLine : binding.vEndLine).setVisibility(View.GONE);
    }

    /**
     * The next stop is shown in the secondary colour and a stop with nobody left to mark in the
     * grey.
     */
    public StopView(Context context, Stop stop, OnStopClickListener listener) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_stop, this, true);
        binding.tvStopNumber.setText(String.valueOf(stop.getNumber()));

        int color = R.color.colorPrimary;
        if (stop.isNext()) {
            color = R.color.colorSecondary;
        } else if (stop.getUnmarkedTrackables().isEmpty()) {
            color = R.color.colorGrayNotRunning;
        }
        binding.rlCircle.setBackgroundColor(ContextCompat.getColor(context, color));
        binding.rlCircle.setOnClickListener(view -> listener.onClick());
    }
}
