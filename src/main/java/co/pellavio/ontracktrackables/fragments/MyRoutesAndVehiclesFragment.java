/*
 * Shows the signed-in user's routes and vehicles from every organization held in OnTrackManager,
 * in two tabs that share one list view. Tapping a route checks that it has a vehicle with a
 * tracking device, then fetches the route's trackables. The trackables are stored on the schedule,
 * the schedule is marked selected in OnTrackManager, and the screen navigates to the trackables
 * screen, which reads that selection. setTab rebuilds and replaces the adapter on every switch, so
 * the list reflects the manager's data at that moment.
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
import co.pellavio.ontracktrackables.adapters.MyRoutesAdapter;
import co.pellavio.ontracktrackables.adapters.MyVehiclesAdapter;
import co.pellavio.ontracktrackables.apiResponseEntities.LoadRouteInformationResponse;
import co.pellavio.ontracktrackables.databinding.FragmentMyRoutesAndVehiclesBinding;
import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Vehicle;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyRoutesAndVehiclesFragment extends BaseFragment {

    private FragmentMyRoutesAndVehiclesBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        // Binding the layout
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_routes_and_vehicles, container, false);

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
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the system back button.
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
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.my_routes_and_vehicles_fragment_title);
        binding.tbBar.getNavigationIcon().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The tab listeners are attached before the first setTab call. The item listener is set on the
     * list view itself, so it survives the adapter swaps that setTab makes.
     */
    private void loadView() {
        binding.llRoutes.setOnClickListener(view -> setTab(true));
        binding.llVehicles.setOnClickListener(view -> setTab(false));

        // Loading the Routes tab first
        setTab(true);

        binding.lvRoutes.setOnItemClickListener((adapterView, view, i, l) -> {
            // Only schedule rows are handled, so organization headers, and vehicle rows in the
            // vehicles tab, do nothing when tapped.
            if(adapterView.getItemAtPosition(i) instanceof RouteSchedule) {
                RouteSchedule routeSchedule = (RouteSchedule) adapterView.getItemAtPosition(i);
                // The vehicle and then its tracking device are checked in turn. Each missing piece
                // gets its own dialog, and no request is sent.
                if(routeSchedule.getVehicle() != null) {
                    if(routeSchedule.getVehicle().getTrackingDevice() != null) {
                        loadRouteInformation(routeSchedule);
                    } else {
                        ApplicationManager.showInformationDialog(getActivity(), getString(R.string.ontrack_says), getString(R.string.routes_fragment_no_gps), getString(R.string.accept), null);
                    }
                } else {
                    ApplicationManager.showInformationDialog(getActivity(), getString(R.string.ontrack_says), getString(R.string.routes_fragment_no_vehicle), getString(R.string.accept), null);
                }
            }
        });
    }

    /**
     * Dims the inactive tab label to 60% opacity, shows only the active tab's indicator view, and
     * refills the shared list view. Both lists start each organization with its name as a header
     * row. The routes tab walks every vehicle of the organization's user and keeps only schedules
     * for which isMine() is true; the vehicles tab lists all of that user's vehicles. An
     * organization with no matching entries still shows its header.
     */
    private void setTab(boolean routes) {
        binding.tvRoutes.setAlpha(routes ? 1.0f : 0.6f);
        binding.vRoutes.setVisibility(routes ? View.VISIBLE : View.GONE);

        binding.tvVehicles.setAlpha(routes ? 0.6f : 1.0f);
        binding.vVehicles.setVisibility(routes ? View.GONE : View.VISIBLE);

        if(routes) {
            // Loading routes list
            ArrayList<Object> routesAndVehicles = new ArrayList<>();
            for(Organization organization : OnTrackManager.getInstance().getOrganizations()) {
                routesAndVehicles.add(organization.getName());
                for(Vehicle vehicle : organization.getUser().getVehicles()) {
                    for(RouteSchedule routeSchedule : vehicle.getRouteSchedules()) {
                        if(routeSchedule.isMine()) {
                            routesAndVehicles.add(routeSchedule);
                        }
                    }
                }
            }
            binding.lvRoutes.setAdapter(new MyRoutesAdapter(routesAndVehicles));
        } else {
            // Loading vehicles list
            ArrayList<Object> routesAndVehicles = new ArrayList<>();
            for(Organization organization : OnTrackManager.getInstance().getOrganizations()) {
                routesAndVehicles.add(organization.getName());
                for(Vehicle vehicle : organization.getUser().getVehicles()) {
                    routesAndVehicles.add(vehicle);
                }
            }
            binding.lvRoutes.setAdapter(new MyVehiclesAdapter(routesAndVehicles));
        }
    }

    private void loadRouteInformation(RouteSchedule routeSchedule) {
        showLoadingIndicator();
        // This request passes true, where the login screen's calls pass false.
        ApiInterface ai = RetrofitManager.createService(ApiInterface.class, true);
        ai.loadRouteInformation(routeSchedule.getId(), routeSchedule.getOrganization().getId()).enqueue(new Callback<LoadRouteInformationResponse>() {
            @Override
            public void onResponse(Call<LoadRouteInformationResponse> call, Response<LoadRouteInformationResponse> response) {
                hideLoadingIndicator();
                if(response.code() == HttpURLConnection.HTTP_OK) {
                    // setupStops runs only after the new trackables are attached. The schedule is
                    // stored as selected before navigating because the trackables screen reads it
                    // in onViewCreated.
                    routeSchedule.setTrackables(response.body().getTrackables());
                    routeSchedule.setupStops();
                    OnTrackManager.getInstance().setSelectedRouteSchedule(routeSchedule);
                    showTrackables(routeSchedule);
                } else if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // A 401 goes to a handler that receives the fragment rather than the activity,
                    // unlike the other error paths.
                    ApplicationManager.onUnauthorizedError(MyRoutesAndVehiclesFragment.this);
                } else {
                    ApplicationManager.onInternalServerError(getActivity());
                }
            }

            @Override
            public void onFailure(Call<LoadRouteInformationResponse> call, Throwable t) {
                hideLoadingIndicator();
                if(t instanceof SocketTimeoutException) {
                    ApplicationManager.onTimeOutException(getActivity());
                } else {
                    ApplicationManager.onNetworkException(getActivity());
                }
            }
        });
    }

    /**
     * Navigates with the plain action id. The destination finds the schedule through
     * OnTrackManager, where loadRouteInformation stored it.
     */
    private void showTrackables(RouteSchedule routeSchedule) {
        NavHostFragment.findNavController(MyRoutesAndVehiclesFragment.this).navigate(R.id.action_myRoutesAndVehiclesFragment_to_myRouteTrackablesFragment);
    }
}
