/*
 * Shows a full-screen dialog for the trackable currently selected in OnTrackManager. It lists the
 * trackable's caretakers, secondary caretakers and novelty caretakers, and lets the user enlarge
 * photos, phone a caretaker, override a novelty and send a comment. onCreateView inflates the
 * data-binding layout; onViewCreated then wires the toolbar, builds the caretaker rows and binds
 * the trackable, organization and route type. A phone call first checks CALL_PHONE; if it is
 * missing, the number is parked in a field while the permission launcher asks, and its callback
 * dials. The server calls go through RetrofitManager, and each callback returns early once the
 * fragment is no longer added.
 */
package co.pellavio.ontracktrackables.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.OverrideNoveltyResponse;
import co.pellavio.ontracktrackables.databinding.CaretakerRowBinding;
import co.pellavio.ontracktrackables.databinding.DialogFragmentTrackableBinding;
import co.pellavio.ontracktrackables.databinding.NoveltyCaretakerRowBinding;
import co.pellavio.ontracktrackables.databinding.SecondaryCaretakerRowBinding;
import co.pellavio.ontracktrackables.databinding.SecondaryCaretakersRowBinding;
import co.pellavio.ontracktrackables.entities.Novelty;
import co.pellavio.ontracktrackables.entities.Permission;
import co.pellavio.ontracktrackables.entities.Person;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.SecondaryCaretaker;
import co.pellavio.ontracktrackables.entities.Stop;
import co.pellavio.ontracktrackables.entities.Trackable;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.PusherManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.utils.Operations;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackableDialogFragment extends BaseFullScreenDialogFragment {

    private DialogFragmentTrackableBinding binding;
    /**
     * Number to dial once the permission result arrives; the launcher callback only receives the
     * granted flag, so the number is kept here between the row tap and the result.
     */
    private String number;

    /**
     * Registered as a field initializer, so it exists before the fragment is created, which
     * registerForActivityResult requires. When granted, it dials the stored number. When denied, a
     * two-option dialog offers the app's system settings page or a cancel button with no listener.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    // Re-checks through ContextCompat before dialing, because ACTION_CALL fails
                    // without the granted permission.
                    if (checkPermission()) {
                        makePhoneCall(number);
                    }
                } else {
                    ApplicationManager.showInformationDialogWithTwoOptions(getActivity(), getString(R.string.permissions_not_granted_title),
                            getString(R.string.permissions_not_granted_message),
                            getString(R.string.permissions_not_granted_go_to_settings), (dialog, which) -> {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A "package:" URI naming this app, so the settings screen opens
                                // on this app's details page.
                                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }, getString(R.string.cancel), null);
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToParent is false because the dialog framework attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_trackable, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadActionBar();
        loadView();
        // The layout-level variables are set after loadView has built the rows; each row gets its
        // own binding and variables, so this order does not affect them.
        binding.setTrackable(OnTrackManager.getInstance().getSelectedTrackable());
        binding.setOrganization(OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization());
        binding.setRouteType(OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getType());
    }

    private void loadActionBar() {
        // The toolbar navigation icon closes the dialog.
        binding.tbBar.setNavigationOnClickListener(v -> dismiss());
        binding.tbBar.inflateMenu(R.menu.menu_trackable_dialog);
        // Returns true for every item, so every menu click is consumed even when it is not the CCU
        // item.
        binding.tbBar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.i_ccu) {
                TrackableDialogFragmentDirections.ActionTrackableDialogFragmentToCcuFragment action = TrackableDialogFragmentDirections.actionTrackableDialogFragmentToCcuFragment();
                // Passes the selected trackable's code as the "code" argument of the CCU
                // destination.
                action.setCode(OnTrackManager.getInstance().getSelectedTrackable().getCode());
                NavHostFragment.findNavController(this).navigate(action);
            }
            return true;
        });
    }

    private void loadView() {
        Trackable trackable = OnTrackManager.getInstance().getSelectedTrackable();
        // Visible only when the organization allows overriding novelties and the trackable is not
        // already in the route by a novelty; otherwise the section is removed from layout.
        binding.llOverrideNovelty.setVisibility(
                OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().isOverrideNovelty() &&
                        !trackable.inRouteByNovelty() ? View.VISIBLE : View.GONE
        );
        binding.bOverrideNovelty.setOnClickListener(v -> overrideNovelty());
        // A raw list mixing three element kinds that the loop below tells apart by runtime type:
        // Person for primary caretakers, a String header, then SecondaryCaretaker. Example: 2
        // caretakers and 1 secondary caretaker give [Person, Person, header, SecondaryCaretaker],
        // which makes 4 rows. The header is added only when the secondary list is non-empty.
        ArrayList caretakers = new ArrayList();
        if (trackable.getCaretakers() != null && !trackable.getCaretakers().isEmpty()) {
            caretakers.addAll(trackable.getCaretakers());
        }
        if (trackable.getSecondaryCaretakers() != null && !trackable.getSecondaryCaretakers().isEmpty()) {
            caretakers.add(getString(R.string.trackable_dialog_fragment_secondary_caretakers));
            caretakers.addAll(trackable.getSecondaryCaretakers());
        }
        for (Object caretaker : caretakers) {
            if (caretaker instanceof String) {
                // The local name shadows the field; inside the loop, this.binding is the dialog's
                // binding and binding is the row's.
                SecondaryCaretakersRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.secondary_caretakers_row, null, false);
                binding.setTitle((String) caretaker);
                this.binding.llCaretakers.addView(binding.getRoot());
            } else if (caretaker instanceof Person) {
                CaretakerRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.caretaker_row, null, false);
                Person person = (Person) caretaker;
                binding.setCaretaker(person);
                binding.setOrganization(OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization());
                // Stores the tapped person in the dialog binding so the full-screen overlay can
                // show that photo, then reveals the overlay.
                binding.civCaretakerImage.setOnClickListener(v -> {
                    this.binding.setPerson(person);
                    showFullScreenImage();
                });
                binding.getRoot().setOnClickListener(v -> {
                    // A tap calls only when the caretaker has a non-empty mobile number and the
                    // organization grants MAKE_PHONE_CALLS; otherwise the tap does nothing.
                    if (person.getMobilePhone() != null && !person.getMobilePhone().isEmpty() &&
                            OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization()
                                    .hasPermission(Permission.Abbreviation.MAKE_PHONE_CALLS)) {
                        if (checkPermission()) {
                            makePhoneCall(person.getMobilePhone());
                        } else {
                            // Saved before the request so the launcher callback can dial it after
                            // the user grants the permission.
                            number = person.getMobilePhone();
                            requestPermission();
                        }
                    }
                });
                this.binding.llCaretakers.addView(binding.getRoot());
            } else {
                SecondaryCaretakerRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.secondary_caretaker_row, null, false);
                SecondaryCaretaker secondaryCaretaker = (SecondaryCaretaker) caretaker;
                binding.setSecondaryaretaker(secondaryCaretaker);
                binding.civCaretakerImage.setOnClickListener(v -> {
                    this.binding.setSecondaryCaretaker(secondaryCaretaker);
                    showFullScreenImage();
                });
                this.binding.llCaretakers.addView(binding.getRoot());
            }
        }

        // Novelty caretakers go in their own container and are shown only when the trackable has a
        // novelty with at least one caretaker.
        if (trackable.getNovelty() != null && !trackable.getNovelty().getNoveltyCaretakers().isEmpty()) {
            for (Novelty.NoveltyPerson person : trackable.getNovelty().getNoveltyCaretakers()) {
                NoveltyCaretakerRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.novelty_caretaker_row, null, false);
                binding.setCaretaker(person);
                binding.civCaretakerImage.setOnClickListener(v -> {
                    this.binding.setNoveltyPerson(person);
                    showFullScreenImage();
                });
                this.binding.llNoveltyCaretakers.addView(binding.getRoot());
            }
        }
        // Tapping the trackable's own photo opens the overlay without setting any person variable.
        binding.civTrackableImage.setOnClickListener(v -> showFullScreenImage());
        binding.bSendComment.setOnClickListener(v -> sendComment());
    }

    private void makePhoneCall(String number) {
        // In training mode no call is placed, but the permission check and request above still
        // run.
        if (!OnTrackManager.isTrainingModeEnabled()) {
            // ACTION_CALL dials immediately instead of opening the dialer, which is why CALL_PHONE
            // must be granted first.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + number));
            getContext().startActivity(intent);
        }
    }

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        requestPermissionLauncher.launch(Manifest.permission.CALL_PHONE);
    }

    /**
     * Asks for confirmation and names the trackable; only "yes" triggers the override, and "no"
     * has no listener.
     */
    private void overrideNovelty() {
        Trackable trackable = OnTrackManager.getInstance().getSelectedTrackable();
        ApplicationManager.showInformationDialogWithTwoOptions(
                getActivity(),
                getString(R.string.trackable_dialog_fragment_override_novelty),
                getString(R.string.trackable_dialog_fragment_override_novelty_message, trackable.getFullName()),
                getString(R.string.yes), (dialog, which) -> overrideNoveltyWS(),
                getString(R.string.no), null
        );
    }

    private void setTrackableLastStatusDate(Trackable trackable) {
        trackable.setDateLastStatus(Operations.dateToString(
                Operations.SERVER_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.UTC_TIME_ZONE, DateTime.now()
        ));
    }

    // Marks the stop as arrived and shifts the estimates of the pending stops by its delay
    private void updateEstimatedTime(Stop stop) {
        if (stop != null && stop.getEstimatedArrival() != null && !stop.hasArrived()) {
            long diff = DateTime.now().withZone(DateTimeZone.UTC).getMillis() - stop.getEstimatedArrival().getMillis();
            stop.setArrived(true);
            System.out.println("YAY diff " + diff);
            for (Stop stopAux : OnTrackManager.getInstance().getSelectedRouteSchedule().getStops()) {
                if (!stopAux.hasArrived() && stopAux.getEstimatedArrival() != null) {
                    long millisStopArrival = stopAux.getEstimatedArrival().getMillis();
                    stopAux.setEstimatedArrival(new DateTime(millisStopArrival + diff).withZone(DateTimeZone.UTC));
                }
            }
        }
    }

    private void overrideNoveltyWS() {
        Trackable trackable = OnTrackManager.getInstance().getSelectedTrackable();
        RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
        // The button is disabled and dimmed to 60% so it cannot be tapped again while the request
        // is in flight. Both server callbacks restore it; in training mode it is hidden instead.
        binding.bOverrideNovelty.setEnabled(false);
        binding.bOverrideNovelty.setAlpha(0.6F);
        if (!OnTrackManager.isTrainingModeEnabled()) {
            showLoadingIndicator();
            ApiInterface apiInterface = RetrofitManager.createService(ApiInterface.class, true);
            Call<OverrideNoveltyResponse> call = apiInterface.overrideNovelty(
                    routeSchedule.getOrganization().getId(), trackable.getCode(), routeSchedule.getRoute().getId()
            );
            call.enqueue(new Callback<OverrideNoveltyResponse>() {
                @Override
                public void onResponse(Call<OverrideNoveltyResponse> call, Response<OverrideNoveltyResponse> response) {
                    // The response can arrive after the dialog is dismissed; returning early
                    // avoids touching the binding or getActivity() when the fragment is detached.
                    if (!isAdded()) return;
                    hideLoadingIndicator();
                    binding.bOverrideNovelty.setEnabled(true);
                    binding.bOverrideNovelty.setAlpha(1.0F);
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        binding.bOverrideNovelty.setVisibility(View.GONE);
                        // Replaces the trackable's novelty with the one in the response body.
                        // Setting the trackable again refreshes the layout expressions, and the
                        // PusherManager listener, if one is registered, receives onNoveltyEvent.
                        trackable.setNovelty(response.body().getNovelty());
                        binding.setTrackable(trackable);
                        if (PusherManager.getInstance().getListener() != null) {
                            PusherManager.getInstance().getListener().onNoveltyEvent();
                        }
                    } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        ApplicationManager.onUnauthorizedError(TrackableDialogFragment.this);
                    } else {
                        ApplicationManager.onInternalServerError(getActivity());
                    }
                }

                @Override
                public void onFailure(Call<OverrideNoveltyResponse> call, Throwable t) {
                    if (!isAdded()) return;
                    hideLoadingIndicator();
                    binding.bOverrideNovelty.setEnabled(true);
                    binding.bOverrideNovelty.setAlpha(1.0F);
                    // Timeouts get their own message; any other failure is reported as a network
                    // error.
                    if (t instanceof SocketTimeoutException) {
                        ApplicationManager.onTimeOutException(getActivity());
                    } else {
                        ApplicationManager.onNetworkException(getActivity());
                    }
                }
            });
        } else {
            // Training mode applies the change locally with no server call: it hides the button,
            // clears the novelty to null and sends the same listener event.
            binding.bOverrideNovelty.setVisibility(View.GONE);
            trackable.setNovelty(null);
            binding.setTrackable(trackable);
            if (PusherManager.getInstance().getListener() != null) {
                PusherManager.getInstance().getListener().onNoveltyEvent();
            }
        }
    }

    /**
     * The click listener is set on each show; tapping the overlay hides it.
     */
    private void showFullScreenImage() {
        binding.rlImage.setVisibility(View.VISIBLE);
        binding.rlImage.setOnClickListener(v -> hideFullScreenImage());
    }

    private void hideFullScreenImage() {
        binding.rlImage.setVisibility(View.GONE);
        // Clears all three person variables so the next overlay does not show a photo left over
        // from an earlier tap.
        binding.setPerson(null);
        binding.setSecondaryCaretaker(null);
        binding.setNoveltyPerson(null);
    }

    private void sendComment() {
        // Only an empty field is rejected, with the blank-field dialog; text made only of spaces
        // passes this check.
        if (!binding.etComment.getText().toString().isEmpty()) {
            RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
            Trackable trackable = OnTrackManager.getInstance().getSelectedTrackable();
            String abbCode = null;
            // Only these three statuses map to an abbreviation code. Any other status leaves
            // abbCode null, so nothing is sent and no message is shown.
            if (trackable.getStatus() == Trackable.TrackableStatus.NOT_PICKED_UP) {
                abbCode = "EV-TNP";
            } else if (trackable.getStatus() == Trackable.TrackableStatus.NOT_DELIVERED) {
                abbCode = "EV-TND";
            } else if (trackable.getStatus() == Trackable.TrackableStatus.ABSENT) {
                abbCode = "EV-TNV";
            }
            if (abbCode != null) {
                showLoadingIndicator();
                ApiInterface apiInterface = RetrofitManager.createService(ApiInterface.class, true);
                // Sends the route schedule's id, while the override call sends the route's id.
                Call<Void> call = apiInterface.sendComment(
                        routeSchedule.getOrganization().getId(), trackable.getCode(), routeSchedule.getId(),
                        abbCode, binding.etComment.getText().toString()
                );
                call.enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (!isAdded()) return;
                        hideLoadingIndicator();
                        // Success here is 201 Created: the field is cleared and a confirmation is
                        // shown. Any other code, including 200, goes to the unauthorized or
                        // internal-error handlers.
                        if (response.code() == HttpURLConnection.HTTP_CREATED) {
                            binding.etComment.setText("");
                            ApplicationManager.showInformationDialog(
                                    getActivity(), getString(R.string.ontrack_says),
                                    getString(R.string.trackable_dialog_fragment_comment_sent),
                                    getString(R.string.accept), null
                            );
                        } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            ApplicationManager.onUnauthorizedError(TrackableDialogFragment.this);
                        } else {
                            ApplicationManager.onInternalServerError(getActivity());
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        if (!isAdded()) return;
                        hideLoadingIndicator();
                        if (t instanceof SocketTimeoutException) {
                            ApplicationManager.onTimeOutException(getActivity());
                        } else {
                            ApplicationManager.onNetworkException(getActivity());
                        }
                    }
                });
            }
        } else {
            ApplicationManager.showInformationDialog(
                    getActivity(), getString(R.string.ontrack_says),
                    getString(R.string.blank_field), getString(R.string.accept), null
            );
        }
    }
}
