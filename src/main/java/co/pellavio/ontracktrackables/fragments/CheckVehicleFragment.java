/*
 * Binds the route schedule selected in OnTrackManager into the layout and wires two buttons, each
 * navigating by a fixed action id, while the toolbar's up arrow acts as back.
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
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.FragmentCheckVehicleBinding;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

/**
 * Before an own route starts, the driver confirms the assigned vehicle: yes goes on to
 * attendance, no to the vehicle choice.
 */
public class CheckVehicleFragment extends BaseFragment {
    private FragmentCheckVehicleBinding binding;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public CheckVehicleFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_vehicle, container, false);
        // Needed for onOptionsItemSelected to receive the up arrow.
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatActivity)getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.select_vehicle_fragment_title);
        // The toolbar setup casts the host to AppCompatActivity; the up icon is tinted only after
        // home-as-up is enabled.
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // The schedule is read once when the view is created; a later change of the selection is
        // not reflected here.
        binding.setRouteSchedule(OnTrackManager.getInstance().getSelectedRouteSchedule());
        // Both actions are resolved by this fragment's NavController, so the graph must define
        // them from this destination.
        binding.bYes.setOnClickListener(v -> NavHostFragment.findNavController(this).navigate(R.id.action_checkVehicleFragment_to_attendanceFragment));
        binding.bNo.setOnClickListener(v -> NavHostFragment.findNavController(this).navigate(R.id.action_checkVehicleFragment_to_notMyVehicleFragment));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow is handled as the system back button; other items fall through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
