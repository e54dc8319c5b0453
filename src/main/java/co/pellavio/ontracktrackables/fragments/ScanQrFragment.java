/*
 * Reads QR codes from the camera and uses each one to mark a trackable on the currently selected
 * route schedule. handleResult stores the decoded text in qr, asks the server for the matching
 * trackable within the schedule's organization, and re-arms the scanner two seconds later. A 200
 * reply goes to trackableFound, and a 418 reply falls back to looking the raw text up in the
 * schedule's own list. trackableFound picks the new status from the route type, whether the
 * schedule is running and the trackable's current status. It reports pick-ups and deliveries to
 * the server, then shows a banner for five seconds and speaks it.
 */
package co.pellavio.ontracktrackables.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Camera;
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

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.GetTrackableResponse;
import co.pellavio.ontracktrackables.databinding.FragmentScanQrBinding;
import co.pellavio.ontracktrackables.entities.IncidentType;
import co.pellavio.ontracktrackables.entities.Route;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.AttendanceManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetriesManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.services.RetriesService;
import co.pellavio.ontracktrackables.utils.Operations;

import com.google.zxing.Result;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.Timer;
import java.util.TimerTask;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives decoded codes through the ResultHandler interface. The camera is started from
 * onViewCreated, the permission callback, onResume and the camera toggle, and every one of those
 * calls uses defaultCamera.
 */
public class ScanQrFragment extends BaseFragment implements ZXingScannerView.ResultHandler {

    private FragmentScanQrBinding binding;
    /**
     * Hides the latest banner after five seconds. It is null until setBanner first runs, and
     * onDestroy calls cancel inside a catch that ignores any exception, including the one thrown
     * while it is still null.
     */
    private Timer timer;
    /**
     * Facing constant passed to every startCamera call. The toggle flips it between back and
     * front, so the choice survives a pause and resume.
     */
    private int defaultCamera = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Last decoded text, written in handleResult before the lookup and read by
     * trackableCodeNotFound when the server answers 418.
     */
    private String qr;
    /**
     * Set when onPause stops the camera, so onResume starts it again.
     */
    private boolean cameraPaused;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_qr, container, false);
        // Without this the fragment gets no onOptionsItemSelected call for the toolbar's up arrow.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadActionBar();
        loadView();

        // When permission is missing, the launcher's callback starts the camera once the user
        // grants it.
        if (checkPermission()) {
            binding.svScanner.startCamera(defaultCamera);
        } else {
            requestPermission();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // android.R.id.home is the up arrow enabled in loadActionBar, and it is handled as a back
        // press.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            timer.cancel();
        } catch (Exception ignored) {}
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.svScanner.stopCamera();
        cameraPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // cameraPaused is still false on the first resume after onViewCreated, so the camera is
        // not started twice. Permission is checked again because it can be withdrawn while the
        // fragment is paused.
        if (cameraPaused && checkPermission()) {
            cameraPaused = false;
            binding.svScanner.startCamera(defaultCamera);
        }
    }

    private void loadActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.scan_qr_fragment_title);
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadView() {
        binding.svScanner.setResultHandler(this);
        binding.ivChangeCamera.setOnClickListener(v -> {
            // The running camera is stopped before the facing flips. For example, BACK becomes
            // FRONT and the next tap returns to BACK.
            binding.svScanner.stopCamera();
            defaultCamera = (defaultCamera == Camera.CameraInfo.CAMERA_FACING_BACK) ? Camera.CameraInfo.CAMERA_FACING_FRONT :
                    Camera.CameraInfo.CAMERA_FACING_BACK;
            binding.svScanner.startCamera(defaultCamera);
        });
    }

    @Override
    public void handleResult(@NonNull Result result) {
        // The beep confirms the read at once, while the result is shown later by the response
        // callback.
        playSound(R.raw.scanner_tag);
        // qr is assigned in the same step so that a later 418 reply can fall back to the same
        // text.
        searchTrackable(qr = result.getText());
        // Runs while the lookup is still pending, so the preview comes back after two seconds
        // whatever the reply.
        waitAndResume();
    }

    private void searchTrackable(@NonNull String qr) {
        showLoadingIndicator();
        // The previous banner is hidden while the new lookup is in flight.
        binding.llInfo.setVisibility(View.GONE);
        // The code is looked up within the selected schedule's organization. Retrofit delivers the
        // callback on the main thread, so it can touch views directly.
        RetrofitManager.createService(ApiInterface.class, true).
                getTrackableFromQR(
                        OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getId(),
                        qr
                ).enqueue(new Callback<GetTrackableResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<GetTrackableResponse> call, @NonNull Response<GetTrackableResponse> response) {
                        hideLoadingIndicator();
                        // 200 is handled as a match and 418 as an unknown code. 401 and every
                        // other code go to ApplicationManager.
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            // Only the server's copy is passed on, and trackableFound looks up the
                            // schedule's own instance by its code.
                            Trackable trackable = response.body().getTrackable();
                            trackableFound(trackable);
                        } else if (response.code() == 418) {
                            // The server answers 418 when the scanned code is unknown to it
                            trackableCodeNotFound();
                        } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            ApplicationManager.onUnauthorizedError(ScanQrFragment.this);
                        } else {
                            ApplicationManager.onInternalServerError(getActivity());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<GetTrackableResponse> call, @NonNull Throwable t) {
                        hideLoadingIndicator();
                        if (t instanceof SocketTimeoutException){
                            ApplicationManager.onTimeOutException(getActivity());
                        } else {
                            ApplicationManager.onNetworkException(getActivity());
                        }
                    }
                });
    }

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        requestPermissionLauncher.launch(android.Manifest.permission.CAMERA);
    }

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created, and field initializers run in the constructor.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    if (checkPermission())
                        binding.svScanner.startCamera(defaultCamera);
                } else {
                    // A refusal shows a dialog whose first option opens this app's system settings
                    // page, where the camera permission can be turned on. Cancel passes a null
                    // listener.
                    ApplicationManager.showInformationDialogWithTwoOptions(
                            getActivity(),
                            getString(R.string.permissions_not_granted_title),
                            getString(R.string.permissions_not_granted_message),
                            getString(R.string.permissions_not_granted_go_to_settings),
                            (dialog, id) -> {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A package URI carrying this app's package name points the
                                // details screen at this app.
                                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            },
                            getString(R.string.cancel),
                            null
                    );
                }
            });

    private void playSound(int resource) {
        // Each call gets its own player and releases it when playback ends, so sounds that overlap
        // do not share a player.
        MediaPlayer mp = MediaPlayer.create(getActivity(), resource);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
    }

    private void waitAndResume() {
        // new Handler() binds to the calling thread's looper. After 2000 ms the scanner is handed
        // this fragment again as result handler and resumes decoding.
        new Handler().postDelayed(() -> binding.svScanner.resumeCameraPreview(ScanQrFragment.this), 2000);
    }

    /**
     * The server's trackable is matched by code against the selected schedule. Status changes are
     * made on the schedule's instance t, while a code missing from the schedule only shows the
     * server's details.
     */
    private void trackableFound(@NonNull Trackable trackable) {
        RouteSchedule rs = OnTrackManager.getInstance().getSelectedRouteSchedule();
        Trackable t = rs.getTrackableByCode(trackable.getCode());
        if (t != null) {
            // On a pick-up route only an UNDEFINED trackable can be picked up. Any other status is
            // shown as already picked up, which is banner state 2.
            if (rs.getRoute().getType() == Route.RouteType.PICK_UP) {
                if (t.getStatus() == Trackable.TrackableStatus.UNDEFINED) {
                    // The event is queued before the status changes. Its callback reads t's status
                    // when the reply arrives on the main thread, so a retry record stores
                    // PICKED_UP.
                    sendTrackableEvent(rs, t, IncidentType.Abbreviation.EV_TP.getValue());
                    t.setStatus(Trackable.TrackableStatus.PICKED_UP);
                    trackablePickedUp(t);
                } else {
                    playSound(R.raw.scanner_error);
                    setBanner(t, true, 2);
                    // Speaks the name and message that setBanner has just written into the banner
                    // views, joined by a period.
                    speak(binding.tvTrackableName.getText().toString() + ". " +
                            binding.tvMessage.getText().toString());
                }
            } else {
                // Any other route type branches on whether the schedule is running and whether the
                // trackable is UNDEFINED. Not running marks it PRESENT and saves attendance
                // locally, with no server event. Running delivers it and sends EV_TD. A status
                // other than UNDEFINED gives banner state 4 when running and 5 when not.
                if (!rs.isRunningExcludingSchedule() &&
                        t.getStatus() == Trackable.TrackableStatus.UNDEFINED) {
                    t.setStatus(Trackable.TrackableStatus.PRESENT);
                    // PRESENT reuses the picked-up banner, state 1.
                    trackablePickedUp(t);
                    AttendanceManager.getInstance().saveStatus(rs.getId(), t.getCode());
                } else if (rs.isRunningExcludingSchedule() &&
                        t.getStatus() == Trackable.TrackableStatus.UNDEFINED) {
                    sendTrackableEvent(rs, t, IncidentType.Abbreviation.EV_TD.getValue());
                    t.setStatus(Trackable.TrackableStatus.DELIVERED);
                    trackableDelivered(t);
                } else if (rs.isRunningExcludingSchedule() &&
                        t.getStatus() != Trackable.TrackableStatus.UNDEFINED) {
                    playSound(R.raw.scanner_error);
                    setBanner(t, true, 4);
                    speak(binding.tvTrackableName.getText().toString() + ". " +
                            binding.tvMessage.getText().toString());
                } else if (!rs.isRunningExcludingSchedule() &&
                        t.getStatus() != Trackable.TrackableStatus.UNDEFINED) {
                    playSound(R.raw.scanner_error);
                    setBanner(t, true, 5);
                    speak(binding.tvTrackableName.getText().toString() + ". " +
                            binding.tvMessage.getText().toString());
                }
            }
        } else {
            // A code the server knows but this schedule lacks shows the server's name and image
            // with the not-verified message.
            playSound(R.raw.scanner_error);
            setBanner(trackable, false, -1);
            speak(binding.tvTrackableName.getText().toString() + ". " +
                    binding.tvMessage.getText().toString());
        }
    }

    /**
     * Reached on a 418 reply: the server does not know the code, but the selected schedule may. A
     * scanned text equal to the code of a trackable on the schedule is then handled exactly like a
     * server match.
     */
    private void trackableCodeNotFound() {
        RouteSchedule rs = OnTrackManager.getInstance().getSelectedRouteSchedule();
        Trackable t = rs.getTrackableByCode(qr);
        if (t != null) {
            trackableFound(t);
        } else {
            playSound(R.raw.scanner_error);
            // null selects the not-found banner, which also hides ivInfo.
            setBanner(null, false, -1);
            speak(binding.tvTrackableName.getText().toString() + ". " +
                    binding.tvMessage.getText().toString());
        }
    }

    /**
     * A null trackable shows the not-found look. When trackableCodeFound is false the banner shows
     * not-verified and ignores the state constant, so callers pass -1 there. Otherwise the
     * constant picks the message.
     */
    private void setBanner(Trackable trackable, boolean trackableCodeFound, int trackableStateConstant) {
        if (trackable != null) {
            setTrackableInfo(trackable);
            if (trackableCodeFound) {
                setRouteScheduleInfo(trackableStateConstant);
            } else {
                binding.tvMessage.setText(getString(R.string.scan_qr_fragment_not_verified));
                binding.ivInfo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ban));
            }
        } else {
            binding.civTrackableImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.not_found));
            binding.tvTrackableName.setText(getString(R.string.scan_qr_fragment_not_found_title));
            binding.tvMessage.setText(getString(R.string.scan_qr_fragment_not_found_message));
            binding.ivInfo.setVisibility(View.GONE);
        }

        binding.llInfo.setVisibility(View.VISIBLE);

        // Each banner schedules its own hide and cancels the previous one, so only the latest
        // timer runs, and that is the one onDestroy cancels.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer runs its task on a background thread, so the visibility change is posted
                // to the UI thread.
                getActivity().runOnUiThread(() -> binding.llInfo.setVisibility(View.GONE));
            }
        }, 5000);
    }

    private void setTrackableInfo(Trackable trackable) {
        // A null or empty image URL falls back to the default drawable. Any other value is loaded
        // into the same view by ImageLoader.
        if (trackable.getImage() != null && !trackable.getImage().equals(""))
            ImageLoader.getInstance().displayImage(trackable.getImage(), binding.civTrackableImage);
        else
            binding.civTrackableImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.default_trackable));
        binding.tvTrackableName.setText(trackable.getFullName());
    }

    private void setRouteScheduleInfo(int trackableStateConstant) {
        // States 1 and 3 are the success messages with the p and d drawables. 2 and 4 are the
        // already-picked-up and already-delivered warnings. Any other value, such as 5, also shows
        // already picked up.
        if (trackableStateConstant == 1) {
            binding.tvMessage.setText(getString(R.string.scan_qr_fragment_picked_up));
            binding.ivInfo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.p));
        } else if (trackableStateConstant == 2) {
            binding.tvMessage.setText(getString(R.string.scan_qr_fragment_already_picked_up));
            binding.ivInfo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ban));
        } else if (trackableStateConstant == 3) {
            binding.tvMessage.setText(getString(R.string.scan_qr_fragment_delivered));
            binding.ivInfo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.d));
        } else if (trackableStateConstant == 4) {
            binding.tvMessage.setText(getString(R.string.scan_qr_fragment_already_delivered));
            binding.ivInfo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ban));
        } else {
            binding.tvMessage.setText(getString(R.string.scan_qr_fragment_already_picked_up));
            binding.ivInfo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ban));
        }
    }

    private void trackablePickedUp(Trackable trackable) {
        playSound(R.raw.scanner_success);
        setBanner(trackable, true, 1);
        speak(binding.tvTrackableName.getText().toString() + ". " +
                binding.tvMessage.getText().toString());
    }

    private void trackableDelivered(Trackable trackable) {
        playSound(R.raw.scanner_success);
        setBanner(trackable, true, 3);
        speak(binding.tvTrackableName.getText().toString() + ". " +
                binding.tvMessage.getText().toString());
    }

    /**
     * Does nothing in training mode. Otherwise it posts the event with the current time formatted
     * in UTC for the server. On any reply other than 201, or on failure, it stores the same fields
     * with RetriesManager and starts RetriesService.
     */
    private void sendTrackableEvent(@NonNull RouteSchedule rs, @NonNull Trackable t, @NonNull String incidentType) {
        if (!OnTrackManager.isTrainingModeEnabled()) {
            String dateGenerated = Operations.dateToString(Operations.SERVER_DATE_TIME_FORMAT,
                    Operations.LOCAL_TIME_ZONE, Operations.UTC_TIME_ZONE, DateTime.now());
            // The emergency flag is read from the globally selected schedule. In emergency mode
            // the fixed IMEI replaces the IMEI of the vehicle's tracking device.
            String imei = (OnTrackManager.getInstance().getSelectedRouteSchedule().isEmergencyMode()) ?
                    OnTrackManager.getInstance().getFixedImei() : rs.getVehicle().getTrackingDevice().getImei();
            RetrofitManager.createService(ApiInterface.class, true).sendEventForTrackable(
                    incidentType,
                    rs.getId(),
                    t.getCode(),
                    rs.getOrganization().getId(),
                    imei,
                    dateGenerated
            ).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                    // Only 201 counts as sent. Any other code is queued for retry just like a
                    // transport failure.
                    if (response.code() != HttpURLConnection.HTTP_CREATED) {
                        RetriesService.startService(ApplicationManager.getContext());
                        // The record keeps dateGenerated, so a resend carries the original scan
                        // time.
                        RetriesManager.getInstance().saveRetryObjectContainer(
                                rs.getId(),
                                t.getCode(),
                                t.getStatus().getValue(),
                                incidentType,
                                rs.getOrganization().getId(),
                                imei,
                                dateGenerated,
                                -1f
                        );
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Void> call, @NonNull Throwable e) {
                    RetriesService.startService(ApplicationManager.getContext());
                    RetriesManager.getInstance().saveRetryObjectContainer(
                            rs.getId(),
                            t.getCode(),
                            t.getStatus().getValue(),
                            incidentType,
                            rs.getOrganization().getId(),
                            imei,
                            dateGenerated,
                            -1f
                    );
                }
            });
        }
    }
}
