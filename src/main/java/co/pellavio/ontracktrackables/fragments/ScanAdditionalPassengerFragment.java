/*
 * Runs a ZXing camera scanner, looks up each decoded code on the server for the selected route's
 * organization, and navigates on with a text argument when that trackable is not yet on the route.
 * Camera permission is requested when the view is created; the camera starts in onResume only if
 * permission is granted and stops in onPause. handleResult plays a sound, starts the lookup and
 * schedules the preview to resume, so scanning can go on while a request is in flight. Response
 * codes and failures go to ApplicationManager helpers, with sounds marking success and error.
 */
package co.pellavio.ontracktrackables.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import co.pellavio.ontracktrackables.apiResponseEntities.GetTrackableResponse;
import co.pellavio.ontracktrackables.databinding.FragmentScanAdditionalPassengerBinding;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;

import com.google.zxing.Result;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Scans a passenger's QR code, looks it up in the route's organization and, for someone not yet on
 * the route, opens the additional passenger information screen with that trackable, as the people
 * search does.
 */
public class ScanAdditionalPassengerFragment extends BaseFragment implements ZXingScannerView.ResultHandler {

    /**
     * Set in onCreateView and used by every later lifecycle method.
     */
    private FragmentScanAdditionalPassengerBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_additional_passenger, container, false);
        // Lets the toolbar's up arrow reach onOptionsItemSelected.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadActionBar();
        // The scanner reports each decoded code to handleResult on this fragment.
        binding.svScanner.setResultHandler(this);

        if (!checkPermission()) {
            // Only asks when permission is missing; the camera itself is never started here.
            requestPermissionLauncher.launch(android.Manifest.permission.CAMERA);
        }
    }

    /**
     * The camera runs only while the screen is shown, so it is free again when the information
     * screen opens and when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume because permission can change while the screen is paused, for
        // example in system settings.
        if (checkPermission()) {
            binding.svScanner.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped on every pause, including when it was never started.
        binding.svScanner.stopCamera();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow performs back navigation.
            getActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Uses the binding, so it must run after onCreateView.
     */
    private void loadActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.scan_qr_fragment_title);
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Called once per decoded code. Decoding resumes 2 seconds later.
     */
    @Override
    public void handleResult(@NonNull Result result) {
        // This tag sound plays for every decoded code; the server answer adds a success or error
        // sound later.
        playSound(R.raw.scanner_tag);
        searchTrackable(result.getText());
        // The delayed task is posted to the calling thread's looper; resumeCameraPreview hands
        // this fragment back to the scanner so later codes reach handleResult again.
        new Handler().postDelayed(() -> binding.svScanner.resumeCameraPreview(ScanAdditionalPassengerFragment.this), 2000);
    }

    private void searchTrackable(@NonNull String qr) {
        showLoadingIndicator();
        // A route schedule with an organization must already be selected, since its id scopes the
        // lookup.
        RetrofitManager.createService(ApiInterface.class, true).getTrackableFromQR(OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getId(), qr).enqueue(new Callback<GetTrackableResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetTrackableResponse> call, @NonNull Response<GetTrackableResponse> response) {
                hideLoadingIndicator();
                // 200 carries the trackable in the response body.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    trackableFound(response.body().getTrackable());
                } else if (response.code() == 418) {
                    // The server answers 418 when the scanned code is unknown to it
                    playSound(R.raw.scanner_error);
                    ApplicationManager.showInformationDialog(getActivity(), getString(R.string.scan_qr_fragment_not_found_title), getString(R.string.scan_qr_fragment_not_found_message), getString(R.string.accept), null);
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    ApplicationManager.onUnauthorizedError(ScanAdditionalPassengerFragment.this);
                } else {
                    ApplicationManager.onInternalServerError(getActivity());
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetTrackableResponse> call, @NonNull Throwable t) {
                hideLoadingIndicator();
                // Timeouts get their own message; every other failure is reported as a network
                // problem.
                if (t instanceof SocketTimeoutException) {
                    ApplicationManager.onTimeOutException(getActivity());
                } else {
                    ApplicationManager.onNetworkException(getActivity());
                }
            }
        });
    }

    /**
     * A passenger already on the route is refused. Anyone else goes to the information screen in
     * the three-part "type:::code:::fullName" form of an organization trackable.
     */
    private void trackableFound(@NonNull Trackable trackable) {
        // The route's trackables are searched by code; null means the person is not yet on the
        // route.
        if (OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackableByCode(trackable.getCode()) == null) {
            playSound(R.raw.scanner_success);
            // A type 4 trackable with code A1 and name N gives "4:::A1:::N".
            String data = trackable.getType() + ":::" + trackable.getCode() + ":::" + trackable.getFullName();
            // Built through the target's Args builder and sent as a Bundle with this screen's
            // action id.
            NavHostFragment.findNavController(this).navigate(R.id.action_scanAdditionalPassengerFragment_to_additionalPassengerInformationFragment, new AdditionalPassengerInformationFragmentArgs.Builder().setData(data).build().toBundle());
        } else {
            playSound(R.raw.scanner_error);
            // The message string is formatted with the trackable's full name.
            ApplicationManager.showInformationDialog(getActivity(), getString(R.string.additional_passengers_fragment_trackable_in_route_title), getString(R.string.additional_passengers_fragment_trackable_in_route, trackable.getFullName()), getString(R.string.accept), null);
        }
    }

    private boolean checkPermission() {
        // Uses the fragment's context, so the fragment must be attached.
        return ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created. A granted permission starts the camera when the screen resumes.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        // On refusal, offers to open the system details page for this app; cancel just closes the
        // dialog.
        if (!isGranted) {
            ApplicationManager.showInformationDialogWithTwoOptions(getActivity(), getString(R.string.permissions_not_granted_title), getString(R.string.permissions_not_granted_message), getString(R.string.permissions_not_granted_go_to_settings), (dialog, id) -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package" scheme with this app's package name selects it in the settings
                // screen.
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }, getString(R.string.cancel), null);
        }
    });

    private void playSound(int resource) {
        // A new player is made for each sound and released when playback ends, so overlapping
        // sounds each have their own player.
        MediaPlayer mp = MediaPlayer.create(getActivity(), resource);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
    }
}
