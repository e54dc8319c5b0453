/*
 * Runs the home screen. On view creation it wires each menu tile to a navigation action and
 * fetches the signed-in user's data. On Android 13 and later it also walks the user through
 * granting notification permission. The user-data response is cached as JSON and pushed into the
 * OnTrackManager singleton, and the tile handlers later read that state to decide whether to pick
 * an organization first or go straight to a feature. onResume clears the current selections and
 * starts a background TrueTime sync, which the start-routes tile uses to reject a device clock
 * that is 59 seconds or more off.
 */
package co.pellavio.ontracktrackables.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.NavGraphDirections;
import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.LoadUserInformationResponse;
import co.pellavio.ontracktrackables.databinding.FragmentHomeBinding;
import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.AttendanceManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetriesManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.managers.SharedPreferencesManager;
import co.pellavio.ontracktrackables.services.RetriesService;
import co.pellavio.ontracktrackables.utils.Operations;

import com.google.gson.Gson;
import com.instacart.library.truetime.TrueTime;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment {
    private FragmentHomeBinding binding;
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is created; registering later, for example in a click handler, throws. The
     * callback acts only on refusal, offering a shortcut to this app's settings page where the
     * permission can still be switched on.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (!isGranted) {
            ApplicationManager.showInformationDialogWithTwoOptions(getActivity(), getString(R.string.permissions_notifications_not_granted_title), getString(R.string.permissions_notifications_not_granted_message), getString(R.string.permissions_not_granted_go_to_settings), (dialog, which) -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                startActivity(intent);
            }, getString(R.string.cancel), null);
        }
    });

    //  Methods----------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_home, viewGroup, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // loadView runs before load so the tiles and version label are in place while the request
        // is pending; the request's callback later binds the user into the same binding.
        loadView();
        load();

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so on older
        // versions the whole prompt is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after a permanent refusal, so the explanatory dialog appears in those states; when
            // it is true nothing is shown here.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.POST_NOTIFICATIONS)) {
                // Accepting launches the system prompt through the launcher; cancelling opens a
                // second dialog with the same app-settings route as the launcher's refusal
                // callback.
                ApplicationManager.showInformationDialogWithTwoOptions(getActivity(), getString(R.string.permissions_notifications_title), getString(R.string.permissions_notifications_message), getString(R.string.accept), (dialog, which) -> requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS),
                        getString(R.string.cancel), (dialog, which) -> ApplicationManager.showInformationDialogWithTwoOptions(getActivity(), getString(R.string.permissions_notifications_not_granted_title), getString(R.string.permissions_notifications_not_granted_message),
                                getString(R.string.permissions_not_granted_go_to_settings), (dialog1, which1) -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                            startActivity(intent);
                        }, getString(R.string.cancel), null));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing both selections whenever home resumes makes each tile start from an empty
        // selection; the single-organization branches below set it again before navigating.
        OnTrackManager.getInstance().setSelectedTrackable(null);
        OnTrackManager.getInstance().setSelectedOrganization(null);

        // TrueTime.initialize does network I/O, so it runs off the main thread. A failed sync is
        // swallowed and leaves TrueTime uninitialized, and the start-routes tile then skips its
        // clock check.
        new Thread(() -> {
            try {
                TrueTime.build().initialize();
            } catch (IOException e) {

            }
        }).start();
    }

    //  Support methods--------------------------------------------------------------------------------------------------------------------------------------------------
    private void loadView() {
        binding.bStartRoutes.setOnClickListener(view -> {
            // With a synced TrueTime, routes open only when server and device UTC times differ by
            // under 59000 ms. For example, 12:00:00 against 12:00:58 differs by 58000 and
            // navigates, while 12:01:00 gives 60000 and shows the wrong-time dialog. Without a
            // sync, the else branch navigates unchecked.
            if (TrueTime.isInitialized()) {
                long serverTime = TrueTime.now().getTime();
                long localTime = DateTime.now().withZone(DateTimeZone.UTC).getMillis();

                if (Math.abs(serverTime - localTime) < 59000) {
                    NavHostFragment.findNavController(HomeFragment.this).navigate(R.id.action_homeFragment_to_routesFragment);
                } else {
                    // Both instants are formatted in the local zone so the dialog shows them in
                    // the user's own time; the message takes local time first, then server time.
                    String serverTimeFormatted = Operations.dateToString(Operations.FRIENDLY_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE, new DateTime(serverTime));
                    String localTimeFormatted = Operations.dateToString(Operations.FRIENDLY_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE, new DateTime(localTime));

                    ApplicationManager.showInformationDialogWithTwoOptions(getContext(), getString(R.string.home_fragment_wrong_date_time_title), getString(R.string.home_fragment_wrong_date_time_message, localTimeFormatted, serverTimeFormatted),
                            getString(R.string.home_fragment_wrong_date_time_setup), (innerDialog, innerWhich) -> {
                                // Opens the system date settings so the clock can be corrected;
                                // the cancel listener does nothing and leaves the user on home.
                                startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                            }, getString(R.string.cancel), ((dialog, which) -> {

                            }));
                }
            } else {
                NavHostFragment.findNavController(HomeFragment.this).navigate(R.id.action_homeFragment_to_routesFragment);
            }
        });

        // The organization-based tiles share one pattern. With more than one organization they
        // open the picker. With exactly one, it is stored as the selection and the feature opens
        // directly. With an empty list the tap does nothing.
        binding.rlCcu.setOnClickListener(view -> {
            if (OnTrackManager.getInstance().getOrganizations().size() > 1) {
                NavGraphDirections.ActionGlobalSelectOrganizationFragment directions = NavGraphDirections.actionGlobalSelectOrganizationFragment();
                // Mode 3 distinguishes this entry from the virtual ID (1) and profile (2) entries,
                // which open the same picker destination.
                directions.setMode(3);
                NavHostFragment.findNavController(HomeFragment.this).navigate(directions);
            } else if (OnTrackManager.getInstance().getOrganizations().size() == 1) {
                OnTrackManager.getInstance().setSelectedOrganization(OnTrackManager.getInstance().getOrganizations().get(0));

                NavHostFragment.findNavController(HomeFragment.this).navigate(R.id.action_homeFragment_to_ccuSearchFragment);
            }
        });

        binding.rlHelp.setOnClickListener(view -> openWhatsapp());

        binding.rlAnnouncements.setOnClickListener(view -> NavHostFragment.findNavController(HomeFragment.this).navigate(R.id.action_homeFragment_to_announcementsFragment));

        binding.rlTraining.setOnClickListener(view -> NavHostFragment.findNavController(HomeFragment.this).navigate(R.id.action_homeFragment_to_trainingFragment));

        binding.rlVirtualId.setOnClickListener(view -> {
            // Only organizations with a virtual ID are counted, so a user in several organizations
            // but with one virtual ID skips the picker.
            if (OnTrackManager.getInstance().getOrganizationsWithVirtualId().size() > 1) {
                NavGraphDirections.ActionGlobalSelectOrganizationFragment directions = NavGraphDirections.actionGlobalSelectOrganizationFragment();
                directions.setMode(1);
                NavHostFragment.findNavController(HomeFragment.this).navigate(directions);
            } else if (OnTrackManager.getInstance().getOrganizationsWithVirtualId().size() == 1) {
                OnTrackManager.getInstance().setSelectedOrganization(OnTrackManager.getInstance().getOrganizationsWithVirtualId().get(0));

                NavHostFragment.findNavController(HomeFragment.this).navigate(R.id.action_homeFragment_to_virtualIdFragment);
            }
        });

        binding.rlMyRoutes.setOnClickListener(view -> NavHostFragment.findNavController(HomeFragment.this).navigate(R.id.action_homeFragment_to_myRoutesAndVehiclesFragment));

        binding.rlProfile.setOnClickListener(view -> {
            if (OnTrackManager.getInstance().getOrganizations().size() > 1) {
                NavGraphDirections.ActionGlobalSelectOrganizationFragment directions = NavGraphDirections.actionGlobalSelectOrganizationFragment();
                directions.setMode(2);
                NavHostFragment.findNavController(HomeFragment.this).navigate(directions);
            } else if (OnTrackManager.getInstance().getOrganizations().size() == 1) {
                OnTrackManager.getInstance().setSelectedOrganization(OnTrackManager.getInstance().getOrganizations().get(0));

                NavHostFragment.findNavController(HomeFragment.this).navigate(R.id.action_homeFragment_to_profileFragment);
            }
        });

        binding.rlLogout.setOnClickListener(view -> logout());

        // Holds the same literal that load sends to the server, so the two must be changed
        // together.
        binding.tvVersion.setText("v1.3.7");
    }

    /**
     * On HTTP 200 this fills shared state in order. The organizations are stored first, and only
     * then are they read back for the virtual ID tile and the training-mode reset.
     */
    private void load() {
        showLoadingIndicator();
        RetrofitManager.createService(ApiInterface.class, true).loadUserInformation("1.3.7").enqueue(new Callback<LoadUserInformationResponse>() {
            @Override
            public void onResponse(Call<LoadUserInformationResponse> call, Response<LoadUserInformationResponse> response) {
                hideLoadingIndicator();
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    SharedPreferencesManager.setSharedPreference("MAIN_DATA_JSON", new Gson().toJson(response.body(), LoadUserInformationResponse.class));

                    OnTrackManager.getInstance().setVersions(response.body().getVersions());
                    OnTrackManager.getInstance().setFixedImei(response.body().getFixedImei());

                    ArrayList<Organization> organizations = response.body().getOrganizations();
                    OnTrackManager.getInstance().setOrganizations(organizations);
                    OnTrackManager.getInstance().setMpass(response.body().isMpass());

                    // The user is taken from the first organization, so the response needs at
                    // least one; an empty list throws IndexOutOfBoundsException here.
                    binding.setUser(organizations.get(0).getUser());
                    // Hides the virtual ID tile when no organization has one, so its handler is
                    // not reached with an empty list.
                    binding.rlVirtualId.setVisibility(OnTrackManager.getInstance().getOrganizationsWithVirtualId().isEmpty() ? View.GONE : View.VISIBLE);

                    // Both managers load their stored state before the checks below inspect the
                    // retry containers.
                    RetriesManager.getInstance().load();
                    AttendanceManager.getInstance().load();

                    // Queued retries start RetriesService. The manager is initialized directly
                    // only when that queue is empty but pending containers exist, so at most one
                    // of the two paths runs.
                    if (!RetriesManager.getInstance().getRetryObjectContainers().isEmpty()) {
                        RetriesService.startService(getActivity());
                    } else if (!RetriesManager.getInstance().getPendingRetryObjectContainers().isEmpty()) {
                        RetriesManager.getInstance().initialize(null);
                    }

                    // In training mode every route schedule of every organization is reset to
                    // NOT_STARTED, whatever status the server returned.
                    if (OnTrackManager.isTrainingModeEnabled()) {
                        for (Organization organization : OnTrackManager.getInstance().getOrganizations()) {
                            for (RouteSchedule routeSchedule : organization.getUser().getAllRouteSchedules()) {
                                routeSchedule.setStatus(RouteSchedule.RouteScheduleStatus.NOT_STARTED);
                            }
                        }
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // A 401 goes to the shared unauthorized handler with this fragment; any other
                    // non-200 code is treated as a server error.
                    ApplicationManager.onUnauthorizedError(HomeFragment.this);
                } else {
                    ApplicationManager.onInternalServerError(getActivity());
                }
            }

            @Override
            public void onFailure(Call<LoadUserInformationResponse> call, Throwable t) {
                hideLoadingIndicator();

                if (t instanceof SocketTimeoutException) {
                    ApplicationManager.onTimeOutException(getActivity());
                } else {
                    ApplicationManager.onNetworkException(getActivity());
                }
            }
        });
    }

    /**
     * If getPackageInfo finds the package, the send link opens. If it throws
     * NameNotFoundException, the user is sent to that package's store listing instead.
     */
    private void openWhatsapp() {
        try {
            getContext().getPackageManager().getPackageInfo("com.whatsapp", 128);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone="));
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp"));
            startActivity(intent);
        }
    }

    /**
     * The stored SESSION_TOKEN is sent to the logout endpoint. ApplicationManager.logout then runs
     * on any response code and on failure alike, so the local logout never waits on the server's
     * answer.
     */
    private void logout() {
        showLoadingIndicator();

        RetrofitManager.createService(ApiInterface.class, false).logout(SharedPreferencesManager.getSharedPreference("SESSION_TOKEN")).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                hideLoadingIndicator();
                ApplicationManager.logout(HomeFragment.this);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                hideLoadingIndicator();
                ApplicationManager.logout(HomeFragment.this);
            }
        });
    }
}
