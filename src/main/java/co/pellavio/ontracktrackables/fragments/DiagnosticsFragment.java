/*
 * Shows a diagnostics screen that checks GPS freshness, location and background-location
 * permissions, internet reachability and the connection to the app's server. Each row starts as a
 * spinner that is swapped for an ok or problem icon. Every check reads the shared selected route
 * schedule from OnTrackManager. Whether its organization is external-device based, or the schedule
 * is in emergency mode, decides which rows show and how GPS is judged. onViewCreated sets up the
 * toolbar, then loadView picks the GPS label and starts all checks; the two network checks finish
 * later in Retrofit callbacks, and in internal mode the GPS row is resolved only after the server
 * call returns the last tracked point.
 */
package co.pellavio.ontracktrackables.fragments;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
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
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetLastTrackedPointsResponse;
import co.pellavio.ontracktrackables.databinding.FragmentDiagnosticsBinding;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.TrackedPoint;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.utils.Operations;

import java.net.HttpURLConnection;
import java.text.DecimalFormat;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * binding is assigned in onCreateView and used by every later method, so none of them may run
 * before the view has been inflated.
 */
public class DiagnosticsFragment extends BaseFragment {

    //region ATTRIBUTES
    private FragmentDiagnosticsBinding binding;
    //endregion

    //region OVERRIDE
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_diagnostics, container, false);
        // Without this the fragment does not receive onOptionsItemSelected, so the toolbar up
        // arrow would do nothing.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    /**
     * Suppresses nullability warnings for getActivity and getSupportActionBar, which the methods
     * called from here dereference directly.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadActionBar();
        loadView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // android.R.id.home is the up arrow turned on by setDisplayHomeAsUpEnabled in
            // loadActionBar; it acts like the system back button.
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    //endregion

    //region ACTIONS BAR
    private void loadActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0f);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.diagnostics_fragment_title);
        // Runs after setDisplayHomeAsUpEnabled(true) so the toolbar already has its up icon to
        // tint; SRC_ATOP paints the icon's visible pixels white.
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }
    //endregion

    //region LOAD VIEW
    private void loadView() {
        RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
        // Three labels: internal when the organization is not external-device based and no
        // emergency is active; the emergency label, which takes the plate as a format argument
        // even for an external organization; otherwise the plain external label.
        if (!routeSchedule.getOrganization().isExternalDeviceBased() && !routeSchedule.isEmergencyMode()) {
            binding.tvGpsStatus.setText(getString(R.string.diagnostics_fragment_gps_status_internal));
        } else {
            if (routeSchedule.isEmergencyMode()) {
                binding.tvGpsStatus.setText(getString(R.string.diagnostics_fragment_gps_status_external_with_plate, routeSchedule.getEmergencyPlate()));
            } else {
                binding.tvGpsStatus.setText(getString(R.string.diagnostics_fragment_gps_status_external));
            }
        }
        // Run diagnostics
        runDiagnostics();
        // Click events
        binding.bDone.setOnClickListener(v -> getActivity().onBackPressed());
    }
    //endregion

    //region DIAGNOSTICS
    private void runDiagnostics() {
        // Called with null first. In external or emergency mode this settles the GPS row now from
        // the last local location update. In internal mode a null point leaves the row untouched
        // until checkServerConnection passes the server's last point.
        checkGPSStatus(null);
        checkLocationPermission();
        checkBackgroundLocationPermission();
        // The permission checks above finish synchronously; the internet and server rows stay as
        // spinners until their callbacks arrive.
        checkInternetConnection();
        checkServerConnection();
        checkAvailableRam();
    }
    //endregion

    //region LOCATION PERMISSION CHECKING
    private void checkLocationPermission() {
        // The permission rows show only in external-device or emergency mode, the cases where
        // checkGPSStatus relies on location updates on this phone; in internal mode the whole row
        // is hidden. The spinner set here is replaced at once because checkSelfPermission answers
        // synchronously.
        if (OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isExternalDeviceBased() || OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode()) {
            binding.llLocationPermission.setVisibility(View.VISIBLE);
            binding.ivLocationPermission.setVisibility(View.GONE);
            binding.pbLocationPermission.setVisibility(View.VISIBLE);
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                binding.ivLocationPermission.setVisibility(View.VISIBLE);
                binding.ivLocationPermission.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_ok));
                binding.pbLocationPermission.setVisibility(View.GONE);
            } else {
                binding.ivLocationPermission.setVisibility(View.VISIBLE);
                binding.ivLocationPermission.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_problem));
                binding.pbLocationPermission.setVisibility(View.GONE);
            }
        } else {
            binding.llLocationPermission.setVisibility(View.GONE);
        }
    }
    //endregion

    //region BACKGROUND LOCATION PERMISSION CHECKING
    private void checkBackgroundLocationPermission() {
        if (OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isExternalDeviceBased() || OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode()) {
            binding.llBackgroundLocationPermission.setVisibility(View.VISIBLE);
            binding.ivBackgroundLocationPermission.setVisibility(View.GONE);
            binding.pbBackgroundLocationPermission.setVisibility(View.VISIBLE);
            // Same layout as the fine location check; any result other than PERMISSION_GRANTED
            // shows the problem icon.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                binding.ivBackgroundLocationPermission.setVisibility(View.VISIBLE);
                binding.ivBackgroundLocationPermission.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_ok));
                binding.pbBackgroundLocationPermission.setVisibility(View.GONE);
            } else {
                binding.ivBackgroundLocationPermission.setVisibility(View.VISIBLE);
                binding.ivBackgroundLocationPermission.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_problem));
                binding.pbBackgroundLocationPermission.setVisibility(View.GONE);
            }
        } else {
            binding.llBackgroundLocationPermission.setVisibility(View.GONE);
        }
    }
    //endregion

    //region RAM CHECKING
    private void checkAvailableRam() {
        ActivityManager actManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills memInfo in place; totalMem is the device's total memory in bytes,
        // and the divisions below step it down by 1024 per unit.
        actManager.getMemoryInfo(memInfo);
        DecimalFormat df_obj = new DecimalFormat("#.##");
        long longRamValue = memInfo.totalMem;
        double availableRam = memInfo.totalMem;
        // Available Bytes
        double availableBytes = availableRam;
        // Available KilloBytes
        double availableKB = availableBytes / 1024;
        // Available MegaBytes
        double availableMB = availableKB / 1024;
        // Available GigaBytes
        double availableGB = availableMB / 1024;
        // Available TetaByte
        double availableTB = availableGB / 1024;
        String ramFormated = "";
        // Picks the largest unit whose value exceeds 1. For 3221225472 bytes, availableTB is about
        // 0.003 and availableGB is exactly 3, so the text becomes "3 GB"; the "#.##" pattern keeps
        // at most two decimals.
        if (availableTB > 1) {
            ramFormated = df_obj.format(availableTB).concat(" TB");
        } else if (availableGB > 1) {
            ramFormated = df_obj.format(availableGB).concat(" GB");
        } else if (availableMB > 1) {
            ramFormated = df_obj.format(availableMB).concat(" MB");
        } else if (availableKB > 1) {
            ramFormated = df_obj.format(availableMB).concat(" KB");
        } else {
            ramFormated = df_obj.format(longRamValue).concat(" Bytes");
        }
        System.out.println("YAY " + availableGB);
    }
    //endregion

    //region DISPLAY DENSITY
    private void checkDisplayDensity() {
        float density = getContext().getResources().getDisplayMetrics().density;
        System.out.println("YAY " + density);
    }
    //endregion

    //region INTERNET CONNECTION CHECKING
    private void checkInternetConnection() {
        // Hides the result icon and shows the spinner before the asynchronous call, so the row
        // reads as in progress until a callback resolves it.
        binding.ivInternet.setVisibility(View.GONE);
        binding.pbInternet.setVisibility(View.VISIBLE);
        // Goes through the separate service from createGoogleService rather than the app's server,
        // so this row reflects general internet reachability; only HTTP 200 counts as connected.
        ApiInterface apiInterface = RetrofitManager.createGoogleService(ApiInterface.class);
        Call<Void> call = apiInterface.checkInternetConnection();
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Callbacks can arrive after the user has left the screen. Returning when the
                // fragment is no longer added keeps the helpers from calling getActivity and
                // touching the views of a fragment that is gone.
                if (!isAdded()) return;
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    internetConnectionSuccess();
                } else {
                    internetConnectionFailure();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!isAdded()) return;
                // Any transport error, such as no network or a timeout, marks the row as a
                // problem.
                internetConnectionFailure();
            }
        });
    }

    /**
     * Each result helper shows the icon, sets it to ok or problem, and hides the row's spinner.
     * They touch views, so they rely on Retrofit's enqueue delivering callbacks on the main
     * thread, as it does on Android.
     */
    private void internetConnectionSuccess() {
        binding.ivInternet.setVisibility(View.VISIBLE);
        binding.ivInternet.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_ok));
        binding.pbInternet.setVisibility(View.GONE);
    }

    private void internetConnectionFailure() {
        binding.ivInternet.setVisibility(View.VISIBLE);
        binding.ivInternet.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_problem));
        binding.pbInternet.setVisibility(View.GONE);
    }
    //endregion

    //region SERVER CONNECTION CHECKING
    private void checkServerConnection() {
        binding.ivServer.setVisibility(View.GONE);
        binding.pbServer.setVisibility(View.VISIBLE);
        // Reaches the app's own server by asking for the last tracked point of the selected
        // vehicle's tracking device; the reply's status code decides the server row.
        ApiInterface apiInterface = RetrofitManager.createService(ApiInterface.class, true);
        Call<GetLastTrackedPointsResponse> call = apiInterface.getLastPoints(getDevicesString(), 1);
        call.enqueue(new Callback<GetLastTrackedPointsResponse>() {
            @Override
            public void onResponse(Call<GetLastTrackedPointsResponse> call, Response<GetLastTrackedPointsResponse> response) {
                if (!isAdded()) return;
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    serverConnectionSuccess();
                    // In internal mode the GPS row waits for this reply, and the returned last
                    // tracked point is judged by checkGPSStatus. External and emergency modes
                    // already resolved GPS locally in runDiagnostics.
                    if (!OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isExternalDeviceBased() && !OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode()) {
                        checkGPSStatus(response.body().getLastTrackedPoint());
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // A 401 is handed to ApplicationManager.onUnauthorizedError instead of marking
                    // the server row.
                    ApplicationManager.onUnauthorizedError(DiagnosticsFragment.this);
                } else {
                    // All other errors
                    serverConnectionFailure();
                }
            }

            @Override
            public void onFailure(Call<GetLastTrackedPointsResponse> call, Throwable t) {
                if (!isAdded()) return;
                serverConnectionFailure();
            }
        });
    }

    /**
     * Builds the device list parameter as a one-element JSON array that holds the selected
     * vehicle's tracking device IMEI under the key imei. If building the JSON throws, an empty
     * array "[]" is sent instead.
     */
    private String getDevicesString() {
        try {
            JSONArray devicesArray = new JSONArray();
            JSONObject deviceObject = new JSONObject();
            deviceObject.put("imei", OnTrackManager.getInstance().getSelectedRouteSchedule().getVehicle().getTrackingDevice().getImei());
            devicesArray.put(deviceObject);
            return devicesArray.toString();
        } catch (JSONException e) {
            return "[]";
        }
    }

    private void serverConnectionSuccess() {
        binding.ivServer.setVisibility(View.VISIBLE);
        binding.ivServer.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_ok));
        binding.pbServer.setVisibility(View.GONE);
    }

    private void serverConnectionFailure() {
        binding.ivServer.setVisibility(View.VISIBLE);
        binding.ivServer.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_problem));
        binding.pbServer.setVisibility(View.GONE);
    }
    //endregion

    //region GPS STATUS CHECKING
    private void checkGPSStatus(TrackedPoint lastPointTracked) {
        // Internal mode judges the server's last tracked point; a null point, as passed from
        // runDiagnostics, leaves the GPS row untouched until the server reply calls this again.
        // External and emergency modes instead judge how recently OnTrackManager recorded a
        // location update.
        if (!OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isExternalDeviceBased() && !OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode()) {
            // The last tracked point must have coordinates and be at most five minutes old
            if (lastPointTracked != null) {
                try {
                    // The server date string is parsed with the server format and converted from
                    // UTC to the local zone; any exception while parsing falls to the catch and
                    // marks GPS as a problem.
                    DateTime lastPointDateTime = Operations.stringToDate(Operations.SERVER_DATE_TIME_FORMAT, Operations.UTC_TIME_ZONE, Operations.LOCAL_TIME_ZONE, lastPointTracked.getDate());
                    // Example: a point at latitude 4.6, longitude -74.1 dated 240000 ms ago
                    // passes, since 240000 <= 300000. The same point six minutes old (360000 ms)
                    // fails, and a latitude or longitude of exactly 0 fails whatever its age.
                    if (lastPointTracked.getLatitude() != 0d && lastPointTracked.getLongitude() != 0d && (DateTime.now().getMillis() - lastPointDateTime.getMillis()) <= 300000L) {
                        gpsStatusSuccess();
                    } else {
                        gpsStatusFailure();
                    }
                } catch (Exception e) {
                    gpsStatusFailure();
                }
            }
        } else {
            // A location update counts as fresh within 20000 ms: one recorded 15 s ago gives 15000
            // and succeeds, while one recorded 25 s ago gives 25000 and fails.
            if ((System.currentTimeMillis() - OnTrackManager.getInstance().getLastLocationUpdate()) <= 20000L) {
                gpsStatusSuccess();
            } else {
                gpsStatusFailure();
            }
        }
    }

    /**
     * Same pattern as the other rows: show the icon, choose ok or problem, hide the GPS spinner.
     */
    private void gpsStatusSuccess() {
        binding.ivGpsStatus.setVisibility(View.VISIBLE);
        binding.ivGpsStatus.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_ok));
        binding.pbGpsStatus.setVisibility(View.GONE);
    }

    private void gpsStatusFailure() {
        binding.ivGpsStatus.setVisibility(View.VISIBLE);
        binding.ivGpsStatus.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_problem));
        binding.pbGpsStatus.setVisibility(View.GONE);
    }
    //endregion
}
