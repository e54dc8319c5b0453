/*
 * Inflates a data-bound layout and wires its one button to open the vehicle selection screen
 * through the navigation graph. The binding is created in onCreateView and used in onViewCreated,
 * so that call order is needed.
 */
package co.pellavio.ontracktrackables.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.FragmentNotMyVehicleBinding;

/**
 * Shown when the driver is not in the route's vehicle; leads to the vehicle choice.
 */
public class NotMyVehicleFragment extends BaseFragment {
    private FragmentNotMyVehicleBinding binding;

    public NotMyVehicleFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_not_my_vehicle, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Navigation goes through this fragment's own NavController, and the action must be
        // reachable from the current destination or navigate throws.
        binding.bSelectVehicle.setOnClickListener(v -> NavHostFragment.findNavController(this).navigate(R.id.action_notMyVehicleFragment_to_selectVehicleFragment));
    }
}
