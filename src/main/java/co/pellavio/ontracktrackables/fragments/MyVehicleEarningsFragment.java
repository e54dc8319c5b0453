/*
 * Sets up the toolbar, then at once requests the vehicle earnings for the organization selected in
 * OnTrackManager. A 200 reply builds a new VehicleEarningsAdapter from the returned list and sets
 * it on the list view, so no list is kept in the fragment between loads. A 401 goes to the
 * unauthorized handler and every other status to the server-error handler. Failures are split into
 * timeouts and other network errors, and the loading indicator shown before the request is hidden
 * first in each callback.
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
import co.pellavio.ontracktrackables.adapters.VehicleEarningsAdapter;
import co.pellavio.ontracktrackables.apiResponseEntities.GetVehicleEarningsResponse;
import co.pellavio.ontracktrackables.databinding.FragmentMyVehicleEarningsBinding;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The earnings of each of the user's vehicles in the selected organization. Opened from the
 * profile.
 */
public class MyVehicleEarningsFragment extends BaseFragment {
    /**
     * Set in onCreateView; the toolbar setup and the reply handler both reach views through it.
     */
    private FragmentMyVehicleEarningsBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_vehicle_earnings, container, false);
        // Lets onOptionsItemSelected receive the toolbar's up arrow.
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadActionBar();
        // The request is made each time the view is created, so coming back to this screen loads
        // the earnings again.
        loadEarnings();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the system back button.
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Casts the host to AppCompatActivity and makes the binding's toolbar its action bar, with the
     * up arrow shown and tinted white.
     */
    private void loadActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.my_vehicle_earnings_fragment_title);
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadEarnings() {
        // Hidden again as the first step of both callbacks, whatever the result.
        showLoadingIndicator();

        RetrofitManager.createService(ApiInterface.class, true).getVehicleEarnings(OnTrackManager.getInstance().getSelectedOrganization().getId()).enqueue(new Callback<GetVehicleEarningsResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetVehicleEarningsResponse> call, @NonNull Response<GetVehicleEarningsResponse> response) {
                hideLoadingIndicator();

                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // A fresh adapter per reply replaces any earlier one; until a 200 arrives the
                    // list has no adapter.
                    binding.lvMyVehicleEarnings.setAdapter(new VehicleEarningsAdapter(response.body().getVehicleEarnings()));
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // The fragment itself is passed to the unauthorized handler; any status other
                    // than 200 or 401 is reported as a server error.
                    ApplicationManager.onUnauthorizedError(MyVehicleEarningsFragment.this);
                } else {
                    ApplicationManager.onInternalServerError(getActivity());
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetVehicleEarningsResponse> call, @NonNull Throwable t) {
                hideLoadingIndicator();

                // A timeout gets its own message; any other failure is reported as a network
                // error.
                if (t instanceof SocketTimeoutException) {
                    ApplicationManager.onTimeOutException(getActivity());
                } else {
                    ApplicationManager.onNetworkException(getActivity());
                }
            }
        });
    }
}
