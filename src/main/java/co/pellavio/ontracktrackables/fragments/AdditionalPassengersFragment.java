/*
 * Shows four entry points for adding an additional passenger, and each one opens its own screen
 * through the navigation graph. onCreateView inflates the layout and enables the options menu.
 * onViewCreated then installs the toolbar as the action bar and attaches the four click listeners.
 * The toolbar's up arrow is handled in onOptionsItemSelected. The binding field is set in
 * onCreateView, and loadActionBar and loadView depend on it having been set first.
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
import co.pellavio.ontracktrackables.databinding.FragmentAdditionalPassengersBinding;

/**
 * The ways of adding an additional passenger to the selected route schedule: scan a QR code, read
 * an NFC card, search the organization's people, or type in someone from outside.
 */
public class AdditionalPassengersFragment extends BaseFragment {

    private FragmentAdditionalPassengersBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_additional_passengers, container, false);
        // A fragment only gets onOptionsItemSelected calls after this, so without it the up arrow
        // would not be handled here.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadActionBar();
        loadView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // android.R.id.home is the id the action bar gives its up arrow; here the arrow acts
            // like the back key.
            getActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void loadActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.additional_passengers_fragment_title);
        // This runs after setDisplayHomeAsUpEnabled(true), which gives the toolbar its navigation
        // icon; SRC_ATOP recolours the icon's opaque pixels white.
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadView() {
        // Each listener navigates by a generated Directions action with no arguments; if the
        // action is not defined for this destination in the graph, navigate throws.
        binding.llScan.setOnClickListener(v -> NavHostFragment.findNavController(this).navigate(AdditionalPassengersFragmentDirections.actionAdditionalPassengersFragmentToScanAdditionalPassengerFragment2()));
        binding.llNfc.setOnClickListener(v -> NavHostFragment.findNavController(this).navigate(AdditionalPassengersFragmentDirections.actionAdditionalPassengersFragmentToNfcAdditionalPassengerFragment()));
        binding.llAllPassengers.setOnClickListener(v -> NavHostFragment.findNavController(this).navigate(AdditionalPassengersFragmentDirections.actionAdditionalPassengersFragmentToPeopleFragment()));
        // No data: the information screen opens empty for someone outside the organization.
        binding.llExternalPassenger.setOnClickListener(v -> NavHostFragment.findNavController(this).navigate(AdditionalPassengersFragmentDirections.actionAdditionalPassengersFragmentToAdditionalPassengerInformationFragment()));
    }
}
