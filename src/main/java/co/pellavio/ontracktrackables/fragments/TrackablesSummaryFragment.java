/*
 * Builds one flat, mixed list of stop headers, section markers and trackables from the selected
 * route schedule, gives it to TrackablesSummaryAdapter, and lets the search field filter it.
 * Tapping a trackable row stores it as selected in OnTrackManager and opens the global trackable
 * dialog; other rows do nothing. The adapter's Done action comes back through ActionListener and
 * pops to the routes screen. The route schedule is also bound to the layout after the list is set
 * up.
 */
package co.pellavio.ontracktrackables.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import co.pellavio.ontracktrackables.adapters.TrackablesSummaryAdapter;
import co.pellavio.ontracktrackables.databinding.FragmentTrackablesSummaryBinding;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import java.util.ArrayList;

/**
 * Summary of an ended route: who travelled, stop by stop, who got off, the additional passengers
 * and who did not board.
 */
public class TrackablesSummaryFragment extends BaseFragment {
    private FragmentTrackablesSummaryBinding binding;

    public TrackablesSummaryFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trackables_summary, container, false);
        // Lets the toolbar's up arrow reach onOptionsItemSelected.
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadActionBar();
        loadView();

        // Bound after loadView; both read the same selected route schedule from OnTrackManager.
        binding.setRouteSchedule(OnTrackManager.getInstance().getSelectedRouteSchedule());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The title comes from the selected route's name, so a route schedule must be selected.
     */
    private void loadActionBar()
    {
        ((AppCompatActivity)getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getName());
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * popBackStack with inclusive false removes every screen above routesFragment and leaves it
     * showing; if it is not on the back stack nothing is popped.
     */
    private void loadView()
    {
        // Done leaves the route for the routes list.
        binding.lvTrackables.setAdapter(new TrackablesSummaryAdapter(processElements(), () -> NavHostFragment.findNavController(this).popBackStack(R.id.routesFragment, false)));
        binding.lvTrackables.setOnItemClickListener((parent, view, position, id) -> {
            // Rows also hold stops, marker constants and possibly non-Trackable passengers; only
            // Trackable rows react.
            if (parent.getItemAtPosition(position) instanceof Trackable) {
                OnTrackManager.getInstance().setSelectedTrackable((Trackable)parent.getItemAtPosition(position));
                NavHostFragment.findNavController(this).navigate(R.id.action_global_trackableDialogFragment);
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((TrackablesSummaryAdapter)binding.lvTrackables.getAdapter()).getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The rows in the order the adapter's filter gives them: each stop with the passengers who
     * travelled from it, then DID_GET_OFF, ADDITIONAL_PASSENGERS and DID_NOT_BOARD, each only when
     * not empty, and ACTIONS last.
     */
    private ArrayList<Object> processElements()
    {
        RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
        ArrayList<Object> objects = new ArrayList<>();
        ArrayList<Trackable> didGetOffs = new ArrayList<>();
        ArrayList<Object> additionalPassengers = new ArrayList<>();
        ArrayList<Trackable> didNotBoards = new ArrayList<>();

        // -1 lies below any stop number of zero or more, so the first traveller opens a header. A
        // header is added only when the number rises, so with stops 1, 1, 2 the rows are header 1,
        // t, t, header 2, t; it relies on trackables coming in ascending stop order.
        int stopNumber = -1;
        for (Trackable trackable : routeSchedule.getTrackables()) {
            // The order of checks matters: not in the route or absent wins over everything, and
            // leaving the vehicle wins over being an additional passenger.
            if (!trackable.inRoute() || trackable.getStatus() == Trackable.TrackableStatus.ABSENT) {
                didNotBoards.add(trackable);
            } else if (trackable.getStatus() == Trackable.TrackableStatus.LEFT_VEHICLE) {
                didGetOffs.add(trackable);
            } else if (trackable.isAdditionalPassenger()) {
                additionalPassengers.add(trackable);
            } else {
                if (stopNumber < trackable.getStop().getNumber()) {
                    stopNumber = trackable.getStop().getNumber();
                    objects.add(trackable.getStop());
                }
                objects.add(trackable);
            }
        }
        // The schedule's own additional passenger list is appended after those found among its
        // trackables; the list holds Object, so such rows open the dialog only if they are
        // Trackable.
        additionalPassengers.addAll(routeSchedule.getAdditionalPassengers());

        if (!didGetOffs.isEmpty()) {
            objects.add(TrackablesSummaryAdapter.DID_GET_OFF);
            objects.addAll(didGetOffs);
        }

        if (!additionalPassengers.isEmpty()) {
            objects.add(TrackablesSummaryAdapter.ADDITIONAL_PASSENGERS);
            objects.addAll(additionalPassengers);
        }

        if (!didNotBoards.isEmpty()) {
            objects.add(TrackablesSummaryAdapter.DID_NOT_BOARD);
            objects.addAll(didNotBoards);
        }

        // Added on every call, so even an empty route yields one row.
        objects.add(TrackablesSummaryAdapter.ACTIONS);

        return objects;
    }

    /**
     * Callback that TrackablesSummaryAdapter uses to report its Done action to the fragment.
     */
    public interface ActionListener
    {
        /**
         * Carries no data; the fragment's lambda decides where to go.
         */
        void onReady();
    }
}
