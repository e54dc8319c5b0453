package co.pellavio.ontracktrackables.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.DialogFragmentPendingEventsBinding;
import co.pellavio.ontracktrackables.entities.RetryObjectContainer;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetriesManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;

import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This fragment posts pending events
 */
public class PendingEventsDialogFragment extends BaseDialogFragment {

  private DialogFragmentPendingEventsBinding binding;

  private final Handler handler = new Handler(Looper.getMainLooper());

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_pending_events, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    loadView();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // A dialog closed before the delay posts nothing.
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * Loads the required information about the view
   */
  private void loadView() {
    // Posting starts 5000 ms after the view is created, on the main thread, where navigation
    // must happen.
    handler.postDelayed(this::callWS, 5000);
  }

  /**
   * Calls the Rest service to send the pending events
   */
  private void callWS() {
    JSONArray pendingImagesJSON = generateJSON();

    // generateJSON returns null only after a JSONException, and by then onFailure has already
    // reported the result.
    if (pendingImagesJSON != null) {
      // In training mode nothing is posted, and the result is reported as success.
      if (!OnTrackManager.isTrainingModeEnabled()) {
        RetrofitManager.createService(ApiInterface.class, true).sendPendingEvents(pendingImagesJSON.toString()).enqueue(new Callback<Void>() {
          @Override
          public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
            // Only 201 counts as sent. A 401 goes to the app's unauthorized handling without
            // reporting a result, and any other code reports failure.
            if (response.code() == HttpsURLConnection.HTTP_CREATED) {
              onSuccess();
            } else if (response.code() == HttpsURLConnection.HTTP_UNAUTHORIZED) {
              ApplicationManager.onUnauthorizedError(PendingEventsDialogFragment.this);
            } else {
              PendingEventsDialogFragment.this.onFailure();
            }
          }

          @Override
          public void onFailure(@NonNull Call<Void> call, Throwable e) {
            PendingEventsDialogFragment.this.onFailure();
          }
        });
      } else {
        onSuccess();
      }
    }
  }

  /**
   * Generates the JSON to send to the endpoint
   *
   * @return the JSON
   */
  private JSONArray generateJSON() {
    try {
      JSONArray jsonArray = new JSONArray();

      // An empty list still yields an array, which is posted as "[]".
      List<RetryObjectContainer> retryObjectContainers = RetriesManager.getInstance().getPendingObjectContainersByRouteScheduleId(OnTrackManager.getInstance().getSelectedRouteSchedule().getId());
      for (RetryObjectContainer objectContainer : retryObjectContainers) {
        JSONObject jsonObject = new JSONObject();
        // Containers without a trackable code are route-level events, so they omit code and
        // id_organization.
        if (objectContainer.getTrackableCode() == null) {
          jsonObject.put("abbreviation", objectContainer.getAbbreviation());
          jsonObject.put("fk_route_schedule", objectContainer.getRouteScheduleId());
          jsonObject.put("id_device", objectContainer.getImei());
          jsonObject.put("date_generated", objectContainer.getDateGenerated());
        } else {
          jsonObject.put("abbreviation", objectContainer.getAbbreviation());
          jsonObject.put("fk_route_schedule", objectContainer.getRouteScheduleId());
          jsonObject.put("code", objectContainer.getTrackableCode());
          jsonObject.put("id_organization", objectContainer.getOrganizationId());
          jsonObject.put("id_device", objectContainer.getImei());
          jsonObject.put("date_generated", objectContainer.getDateGenerated());
        }

        jsonArray.put(jsonObject);
      }

      return jsonArray;
    } catch (JSONException e) {
      onFailure();
    }

    return null;
  }

  /**
   * The posted events leave the queue, so a later end does not post them again. The result is
   * stored on the previous entry, OptionsDialogFragment's, before navigating up, so its observer
   * sees it on return. If there is no previous entry the result is dropped, but navigation still
   * goes up.
   */
  public void onSuccess() {
    RetriesManager.getInstance().removePendingRetryObjectContainersByRouteScheduleId(OnTrackManager.getInstance().getSelectedRouteSchedule().getId());
    // A dialog closed while posting has no navigation left to do.
    if (!isAdded()) return;

    NavController navController = NavHostFragment.findNavController(this);
    if(navController.getPreviousBackStackEntry() != null) {
      navController.getPreviousBackStackEntry().getSavedStateHandle().set(OptionsDialogFragment.PENDING_EVENTS_SENT, true);
    }
    navController.navigateUp();
  }

  public void onFailure() {
    if (!isAdded()) return;
    NavController navController = NavHostFragment.findNavController(this);
    if(navController.getPreviousBackStackEntry() != null) {
      navController.getPreviousBackStackEntry().getSavedStateHandle().set(OptionsDialogFragment.PENDING_EVENTS_SENT, false);
    }
    navController.navigateUp();
  }
}
