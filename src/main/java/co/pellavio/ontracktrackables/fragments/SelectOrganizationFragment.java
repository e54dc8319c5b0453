/*
 * Lists organizations for one of three purposes given by the mode navigation argument, and the
 * list adapter is built with that same mode. On a tap it stores the chosen organization in
 * OnTrackManager, then navigates to the screen for that mode. Taps do nothing when mode matches
 * none of the constants, as with the argument's default of 0.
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
import co.pellavio.ontracktrackables.adapters.OrganizationsAdapter;
import co.pellavio.ontracktrackables.databinding.FragmentSelectOrganizationBinding;
import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

/**
 * VIRTUAL_ID, PROFILE and CCU are the mode values that loadView compares the argument against.
 */
public class SelectOrganizationFragment extends BaseFragment {

    /*--- Attributes ---*/

    private FragmentSelectOrganizationBinding binding;

    /*--- Constants ---*/

    public static final int VIRTUAL_ID = 1;
    public static final int PROFILE = 2;
    public static final int CCU = 3;

    // ---- Public methods ---- //

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_organization,
                container, false);
        // Lets onOptionsItemSelected receive the toolbar's up arrow, which is handled as a back
        // press.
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
            getActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    // ---- Private methods ---- //

    private void loadActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.select_organization_fragment_title);
        // Tints white the up icon that the calls above place on the toolbar.
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadView() {
        // fromBundle yields 0 when the arguments lack mode. getArguments must not be null, because
        // fromBundle calls setClassLoader on it.
        int mode = SelectOrganizationFragmentArgs.fromBundle(getArguments()).getMode();
        binding.lvOrganizations.setAdapter(new OrganizationsAdapter(mode));
        binding.lvOrganizations.setOnItemClickListener((parent, view, position, id) -> {
            if (mode == VIRTUAL_ID) {
                // The selection is stored before navigate, so it is already set when the next
                // screen is created. Every branch follows this same order.
                OnTrackManager.getInstance().setSelectedOrganization((Organization) parent.getItemAtPosition(position));
                NavHostFragment.findNavController(this).navigate(R.id.action_selectOrganizationFragment_to_virtualIdFragment);
            } else if (mode == PROFILE) {
                OnTrackManager.getInstance().setSelectedOrganization((Organization) parent.getItemAtPosition(position));
                NavHostFragment.findNavController(this).navigate(R.id.action_selectOrganizationFragment_to_profileFragment);
            } else if (mode == CCU) {
                OnTrackManager.getInstance().setSelectedOrganization((Organization) parent.getItemAtPosition(position));
                NavHostFragment.findNavController(this).navigate(R.id.action_selectOrganizationFragment_to_ccuSearchFragment);
            }
        });
    }
}
