/*
 * Lets the user enter a vehicle plate to put the selected route schedule into emergency mode.
 * Pressing done first makes sure location permission is granted: background location on Android 10
 * and later, or fine location on earlier versions. It asks through dialogs and two permission
 * launchers that loop back into checkPermissions. Once permitted, createDeviceNovelty reports the
 * plate to the server, or skips the request in training mode. It then marks the shared route
 * schedule as in emergency mode with that plate, and moves on to trackables when the route has
 * started or to attendance otherwise.
 */
package co.pellavio.ontracktrackables.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.FragmentEmergencyModeBinding;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmergencyModeFragment extends BaseFragment {

    //region ATTRIBUTES
    private FragmentEmergencyModeBinding binding;
    /**
     * Launchers are created in field initializers because registerForActivityResult must be called
     * before the fragment is created. This one requests a single permission and is used only for
     * background location. A grant re-runs checkPermissions, which then reaches
     * createDeviceNovelty; a refusal shows a dialog whose first option opens this app's system
     * settings page.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),(isGranted) -> {
        if (isGranted) {
            checkPermissions();
        } else {
            // The settings intent targets this app through a package: URI built from its package
            // name; the cancel option is passed with a null listener.
            ApplicationManager.showInformationDialogWithTwoOptions(getActivity(), getString(R.string.permissions_not_granted_title), getString(R.string.permissions_not_granted_message), getString(R.string.permissions_not_granted_go_to_settings), (dialog, which) -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                startActivity(intent);
            }, getString(R.string.cancel), null);
        }
    });
    /**
     * Handles the combined fine and coarse request, and only the fine location result matters. The
     * null check guards the Boolean unboxing when the map lacks the key. After a grant on Android
     * 10 and later, the re-run of checkPermissions finds fine granted but background missing, and
     * so asks for background next.
     */
    private ActivityResultLauncher<String[]> requestPermissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),(isGranted) -> {
        if (isGranted.get(Manifest.permission.ACCESS_FINE_LOCATION) != null && isGranted.get(Manifest.permission.ACCESS_FINE_LOCATION)) {
            checkPermissions();
        } else {
            ApplicationManager.showInformationDialogWithTwoOptions(getActivity(), getString(R.string.permissions_not_granted_title), getString(R.string.permissions_not_granted_message), getString(R.string.permissions_not_granted_go_to_settings), (dialog, which) -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                startActivity(intent);

            }, getString(R.string.cancel), null);
        }
    });
    //endregion

    //region OVERRIDE
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_emergency_mode, container, false);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadActionBar();
        loadView();
        // Hands the selected route schedule to the layout's data-binding variable so that its
        // expressions can display the schedule's data.
        binding.setRouteSchedule(OnTrackManager.getInstance().getSelectedRouteSchedule());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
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
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.emergency_mode_fragment_title);
        // Tints the up icon set by the action bar calls above white, as on the other screens.
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }
    //endregion

    //region LOAD VIEW
    private void loadView() {
        // Done never saves directly; it always goes through the permission check, which calls
        // createDeviceNovelty only when the permissions allow.
        binding.bDone.setOnClickListener(v -> checkPermissions());
    }
    //endregion

    //region LOCATION PERMISSIONS
    private void checkPermissions() {
        // Branches are tried in order. On Android 9 with fine granted, the second branch passes.
        // On Android 11 with only fine granted, the first two fail and the third asks for
        // background. With no location permission at all, the last branch asks for fine and coarse
        // together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            createDeviceNovelty();
        } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            createDeviceNovelty();
        } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ApplicationManager.showInformationDialogWithTwoOptions(getActivity(), getString(R.string.permissions_background_location_title), getString(R.string.permissions_background_location_message), getString(R.string.yes), (dialog, which) -> requestPermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION), getString(R.string.no), null);
       } else {
            ApplicationManager.showInformationDialogWithTwoOptions(getActivity(), getString(R.string.permissions_location_title), getString(R.string.permissions_location_message), getString(R.string.yes), (dialog, which) -> requestPermissionsLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}), getString(R.string.no), null);
       }
    }
    //endregion

    //region CREATE DEVICE NOVELTY
    private void createDeviceNovelty() {
        // An empty plate sets an error on the field and sends nothing; the same text is later
        // stored as the emergency plate.
        if (!binding.etVehiclePlate.getText().toString().isEmpty()) {
            // Training mode skips the request below but applies the same state change and
            // navigation.
            if (!OnTrackManager.isTrainingModeEnabled()) {
                showLoadingIndicator();
                ApiInterface apiInterface = RetrofitManager.createService(ApiInterface.class, true);
                // Sends the vehicle's tracking device IMEI, the fixed IMEI held by OnTrackManager,
                // the route schedule id and the typed plate.
                Call<Void> call = apiInterface.createDeviceNovelty(OnTrackManager.getInstance().getSelectedRouteSchedule().getVehicle().getTrackingDevice().getImei(), OnTrackManager.getInstance().getFixedImei(), OnTrackManager.getInstance().getSelectedRouteSchedule().getId(), binding.etVehiclePlate.getText().toString());
                call.enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        // Hidden first so that every response path clears the indicator shown
                        // before the call.
                        hideLoadingIndicator();
                        // Only 201 Created counts as success. The schedule object is shared
                        // through OnTrackManager, so setting emergency mode and the plate here
                        // changes what other screens read, such as the GPS label and the rows
                        // shown in DiagnosticsFragment.
                        if (response.code() == HttpURLConnection.HTTP_CREATED) {
                            OnTrackManager.getInstance().getSelectedRouteSchedule().setEmergencyMode(true);
                            OnTrackManager.getInstance().getSelectedRouteSchedule().setEmergencyPlate(binding.etVehiclePlate.getText().toString());
                            // A started route goes to trackables; any other status goes to
                            // attendance.
                            if (OnTrackManager.getInstance().getSelectedRouteSchedule().getStatus() == RouteSchedule.RouteScheduleStatus.STARTED) {
                                NavHostFragment.findNavController(EmergencyModeFragment.this).navigate(R.id.action_emergencyModeFragment_to_trackablesFragment);
                            } else {
                                NavHostFragment.findNavController(EmergencyModeFragment.this).navigate(R.id.action_emergencyModeFragment_to_attendanceFragment);
                            }
                        } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED){
                            ApplicationManager.onUnauthorizedError(EmergencyModeFragment.this);
                        } else if (response.code() == 418){
                            ApplicationManager.showInformationDialog(getActivity(), getString(R.string.ontrack_says), getString(R.string.emergency_mode_fragment_vehicle_already_using), getString(R.string.accept),null);
                        } else {
                            ApplicationManager.onInternalServerError(getActivity());
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        hideLoadingIndicator();
                        // A SocketTimeoutException gets its own timeout message; every other
                        // failure is reported as a network error.
                        if (t instanceof SocketTimeoutException) {
                            ApplicationManager.onTimeOutException(getActivity());
                        } else {
                            ApplicationManager.onNetworkException(getActivity());
                        }
                    }
                });
            } else {
                // If training mode is enabled is not required to send this request
                OnTrackManager.getInstance().getSelectedRouteSchedule().setEmergencyMode(true);
                // Mirrors the success path above, with no server reply to wait for.
                OnTrackManager.getInstance().getSelectedRouteSchedule().setEmergencyPlate(binding.etVehiclePlate.getText().toString());
                if (OnTrackManager.getInstance().getSelectedRouteSchedule().getStatus() == RouteSchedule.RouteScheduleStatus.STARTED) {
                    NavHostFragment.findNavController(EmergencyModeFragment.this).navigate(R.id.action_emergencyModeFragment_to_trackablesFragment);
                } else {
                    NavHostFragment.findNavController(EmergencyModeFragment.this).navigate(R.id.action_emergencyModeFragment_to_attendanceFragment);
                }
            }
        } else {
            binding.etVehiclePlate.setError(getString(R.string.emergency_mode_fragment_vehicle_plate_empty));
        }
    }
    //endregion
}
