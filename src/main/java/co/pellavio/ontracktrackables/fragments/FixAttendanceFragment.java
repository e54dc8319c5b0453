/*
 * Shows the trackables of the selected route schedule for correcting attendance, in two sections:
 * those marked absent and those present or undefined. The list is built from the schedule held in
 * the OnTrackManager singleton. It is reloaded from the server when the screen resumes and on
 * novelty events, and the in-memory schedule is updated in place before the adapter is rebuilt.
 * Typing in the search box filters the current adapter. Tapping a trackable stores it as the
 * selected one and opens the trackable dialog. Back navigation is blocked with an information
 * dialog while the schedule reports actions still in progress.
 */
package co.pellavio.ontracktrackables.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.adapters.FixAttendanceTrackablesAdapter;
import co.pellavio.ontracktrackables.apiResponseEntities.LoadRouteInformationResponse;
import co.pellavio.ontracktrackables.databinding.FragmentFixAttendanceBinding;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FixAttendanceFragment extends BaseFragment {
    /**
     * Set in onCreateView. Every helper that touches views relies on it having been set first.
     */
    private FragmentFixAttendanceBinding binding;

    public FixAttendanceFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add a callback to run when onBackPressed is called
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Assumes a schedule is selected. While its actions are in progress, the user is
                // told to wait and the screen stays open.
                if (!OnTrackManager.getInstance().getSelectedRouteSchedule().processingActions())
                {
                    NavHostFragment.findNavController(FixAttendanceFragment.this).popBackStack();
                }
                else
                {
                    ApplicationManager.showInformationDialog(
                            getActivity(),
                            getString(R.string.ontrack_says),
                            getString(R.string.still_processing),
                            getString(R.string.accept),
                            null);
                }
            }
        };
        // Passing the fragment as the lifecycle owner ties the callback to this fragment's
        // lifecycle, so it stops intercepting back presses once the fragment is gone.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fix_attendance, container, false);
        // Needed so the toolbar's up arrow reaches onOptionsItemSelected.
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadActionBar();
        loadView();
        // Sorts the shared trackable list in place by Trackable's natural ordering. The list is
        // the schedule's own, so every screen reading it sees the new order.
        Collections.sort(OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, including the return from the trackable dialog.
        refreshInformation();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Sends the up arrow through the back dispatcher, so the same in-progress guard
                // applies.
                getActivity().onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadActionBar()
    {
        ((AppCompatActivity)getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.fix_attendance_fragment_title, OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getName()));
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadView()
    {
        binding.lvTrackables.setAdapter(new FixAttendanceTrackablesAdapter(processElements()));
        binding.lvTrackables.setOnItemClickListener((parent, view, position, id) -> {
            // Section headers are list items that are not Trackables, so taps on them are ignored.
            if (parent.getItemAtPosition(position) instanceof Trackable) {
                // The dialog reads its trackable from the singleton, so no navigation arguments
                // are passed.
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
                ((FixAttendanceTrackablesAdapter)binding.lvTrackables.getAdapter()).getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds a flat list with the did-not-board section first and the did-board section second.
     * Each section's header is added only with its first member, so an empty section has no
     * header. Trackables not in route, and those with any other status, are left out. Example: A
     * absent, B present, C absent and D not in route give [DID_NOT_BOARD, A, C, DID_BOARD, B].
     */
    private ArrayList<Object> processElements()
    {
        ArrayList<Object> objects = new ArrayList<Object>();
        ArrayList<Object> didNotBoardTrackables = new ArrayList<Object>();
        ArrayList<Object> didBoardTrackables = new ArrayList<Object>();

        boolean didNotBoardAdded = false;
        boolean didBoardAdded = false;

        for (Trackable trackable : OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackables())
        {
            if (trackable.inRoute())
            {
                if (trackable.getStatus() == Trackable.TrackableStatus.ABSENT)
                {
                    if (!didNotBoardAdded)
                    {
                        didNotBoardTrackables.add(FixAttendanceTrackablesAdapter.DID_NOT_BOARD);
                        didNotBoardAdded = true;
                    }

                    didNotBoardTrackables.add(trackable);
                }
                else if (trackable.getStatus() == Trackable.TrackableStatus.UNDEFINED ||
                        trackable.getStatus() == Trackable.TrackableStatus.PRESENT)
                {
                    if (!didBoardAdded)
                    {
                        didBoardTrackables.add(FixAttendanceTrackablesAdapter.DID_BOARD);
                        didBoardAdded = true;
                    }

                    didBoardTrackables.add(trackable);
                }
            }
        }

        // A section is non-empty exactly when its header was added, so these checks match the
        // flags.
        if (!didNotBoardTrackables.isEmpty())
        {
            objects.addAll(didNotBoardTrackables);
        }

        if (!didBoardTrackables.isEmpty())
        {
            objects.addAll(didBoardTrackables);
        }

        return objects;
    }

    public void onNoveltyEvent()
    {
        // Runs BaseFragment's own handling before reloading the list.
        super.onNoveltyEvent();

        refreshInformation();
    }

    public void refreshInformation()
    {
        // The schedule can be null here, unlike in the back handler, so nothing is fetched without
        // one.
        if (OnTrackManager.getInstance().getSelectedRouteSchedule() != null) {
            final RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();

            // Skips the reload while actions are in progress, the same condition that blocks
            // leaving the screen.
            if (routeSchedule.processingActions()) return;

            RetrofitManager
                    .createService(ApiInterface.class, true)
                    .loadRouteInformation(routeSchedule.getId(), routeSchedule.getOrganization().getId())
                    .enqueue(new Callback<LoadRouteInformationResponse>() {
                        @Override
                        public void onResponse(Call<LoadRouteInformationResponse> call, Response<LoadRouteInformationResponse> response) {
                            // Only HTTP 200 updates anything. Other codes and transport failures
                            // leave the current data and list unchanged without telling the user.
                            if (response.code() == HttpURLConnection.HTTP_OK)
                            {
                                // Replaces the shared schedule's data in place. setupStops runs
                                // after the trackables, passengers and route areas have been
                                // replaced, so it works from the new values.
                                routeSchedule.setTrackables(response.body().getTrackables());
                                routeSchedule.setAdditionalPassengers(response.body().getAdditionalPassengers());
                                routeSchedule.setRouteAreas(response.body().getRouteAreas());
                                routeSchedule.setupStops();
                                routeSchedule.setBadReportsCount(response.body().getBadReportsCount());

                                // The response can arrive after the fragment has left its activity
                                // or lost its view. Both are checked before the binding is
                                // touched.
                                final Activity activity = getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(() -> {
                                        if (getView() != null) {
                                            // Rebuilds the adapter from the new data and reapplies
                                            // the current search text, so an active filter
                                            // survives the reload.
                                            binding.lvTrackables.setAdapter(new FixAttendanceTrackablesAdapter(processElements()));
                                            ((FixAttendanceTrackablesAdapter) binding.lvTrackables.getAdapter()).getFilter().filter(binding.etSearch.getText());
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<LoadRouteInformationResponse> call, Throwable t) {

                        }
                    });
        }
    }
}
