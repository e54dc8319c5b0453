/*
 * Shows one switch for the training-mode flag that OnTrackManager holds, under a toolbar with an
 * up arrow. onCreateView inflates the layout through data binding. onViewCreated then installs the
 * toolbar, sets the switch from the stored flag and listens for changes. Each toggle writes the
 * flag back and rebinds the layout. The up arrow goes back the same way as the system back.
 */
package co.pellavio.ontracktrackables.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.FragmentTrainingBinding;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

/**
 * Turns training mode on and off. While it is on, the screens send nothing to the server.
 */
public class TrainingFragment extends BaseFragment {
    /**
     * Set in onCreateView and read by every later callback and the switch listener, so it is null
     * until the view is inflated.
     */
    private FragmentTrainingBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_training, container, false);
        // Without this the fragment is not asked about options items, and taps on the up arrow
        // would never reach onOptionsItemSelected.
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadActionBar();

        // The switch is set before the listener is attached, so this first sync does not fire the
        // listener and write the flag back.
        binding.swTraining.setChecked(OnTrackManager.isTrainingModeEnabled());
        binding.swTraining.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The flag is stored before the rebind below, so that the rebind already sees the new
            // mode.
            OnTrackManager.setTrainingModeEnabled(isChecked);
            // Rebinding recolors the toolbar for the new mode.
            binding.invalidateAll();
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the up arrow that loadActionBar enables; any other item goes to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each cast requires the host activity to be an AppCompatActivity. setSupportActionBar has to
     * come first so that the getSupportActionBar calls after it set up this fragment's toolbar.
     */
    private void loadActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.training_fragment_title);
        // SRC_ATOP keeps the arrow's shape but paints it white; the navigation icon is present
        // because the up arrow was enabled just above.
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }
}
