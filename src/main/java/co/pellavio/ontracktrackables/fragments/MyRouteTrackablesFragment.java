/*
 * Lists the trackables of the route schedule currently selected in OnTrackManager, grouped under
 * the stops where they board, and opens the trackable dialog when one is tapped. The selected
 * schedule must be set before this screen opens, since both the toolbar title and the list read it
 * in onViewCreated. processElements builds a flat list of stop, trackable and marker entries that
 * MyRouteTrackablesAdapter renders. The tap handler acts only on trackable entries.
 */
package co.pellavio.ontracktrackables.fragments;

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
import co.pellavio.ontracktrackables.adapters.MyRouteTrackablesAdapter;
import co.pellavio.ontracktrackables.databinding.FragmentMyRouteTrackablesBinding;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import java.util.ArrayList;

public class MyRouteTrackablesFragment extends BaseFragment {

    private FragmentMyRouteTrackablesBinding binding;
    /**
     * Mixed list handed to the adapter, holding stops, trackables and the DID_NOT_BOARD marker. It
     * is reused across rebuilds by clearing it rather than replacing it.
     */
    private ArrayList<Object> objects;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        // Binding the layout
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_route_trackables, container, false);

        //  Setting the menu (needed for actionbar home button)
        setHasOptionsMenu(true);

        // Returning the root view
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading Actionbar
        loadActionBar();
        // Loading the view
        loadView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow behaves like the system back button.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadActionBar() {
        //  Setting the action bar and title
        ((AppCompatActivity)getActivity()).setSupportActionBar(binding.tbBar);
        //  Enabling toolbar
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.my_route_trackables_fragment_title, OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getName()));
        // The navigation icon is present only after setDisplayHomeAsUpEnabled(true) above, so this
        // tint must stay after that call.
        binding.tbBar.getNavigationIcon().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadView() {
        processElements();
        // The list is filled before the adapter is created, so the adapter receives the complete
        // contents.
        binding.lvTrackables.setAdapter(new MyRouteTrackablesAdapter(objects));
        binding.lvTrackables.setOnItemClickListener((adapterView, view, i, l) -> {
            // Stop headers and the marker are also rows; they are ignored so that only trackables
            // open the dialog.
            if(adapterView.getItemAtPosition(i) instanceof Trackable) {
                // Stored before navigating so the selection is in place when the dialog opens.
                OnTrackManager.getInstance().setSelectedTrackable((Trackable) adapterView.getItemAtPosition(i));
                NavHostFragment.findNavController(MyRouteTrackablesFragment.this).navigate(R.id.action_global_trackableDialogFragment);
            }
        });
    }

    /**
     * Walks the schedule's trackables in their stored order. It emits a stop entry whenever a
     * trackable's stop number is higher than any seen so far, then the trackable itself.
     * Trackables not in route or marked ABSENT are held back and appended after a single
     * DID_NOT_BOARD marker. For example, stops 1, 1, 2 give [stop1, t1, t2, stop2, t3]. A lower
     * stop number gets no new header, so every group is labelled only when trackables arrive
     * sorted by stop number.
     */
    private void processElements() {
        RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
        if(objects == null) {
            objects = new ArrayList<>();
        } else {
            objects.clear();
        }
        // Starting at -1 gives the first stop a header as long as stop numbers are zero or above.
        int stopNumber = -1;
        ArrayList<Trackable> absentTrackables = new ArrayList<>();
        for(Trackable trackable : routeSchedule.getTrackables()) {
            if(trackable.inRoute()) {
                if(trackable.getStatus() != Trackable.TrackableStatus.ABSENT) {
                    if(stopNumber < trackable.getStop().getNumber()) {
                        stopNumber = trackable.getStop().getNumber();
                        objects.add(trackable.getStop());
                    }
                    objects.add(trackable);
                } else {
                    absentTrackables.add(trackable);
                }
            } else {
                absentTrackables.add(trackable);
            }
        }
        // The marker is added only when at least one trackable is absent, so a fully boarded route
        // shows no empty section.
        if(!absentTrackables.isEmpty()) {
            objects.add(MyRouteTrackablesAdapter.DID_NOT_BOARD);
            objects.addAll(absentTrackables);
        }
    }
}
