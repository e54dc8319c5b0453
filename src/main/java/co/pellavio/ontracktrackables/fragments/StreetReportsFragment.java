/*
 * Screen that lists the user's street-report incident types in a grid and sends one when it is
 * tapped. In normal mode it shows a loading indicator and enqueues a Retrofit ApiInterface call.
 * The call is built from the selected route schedule's route, organization, user and vehicle
 * tracking-device IMEI. On reply it shows a confirmation for HTTP 201, the unauthorized handler
 * for 401, and a server-error, timeout or network message otherwise. In training mode no request
 * is made and the same confirmation appears immediately.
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.adapters.StreetReportsAdapter;
import co.pellavio.ontracktrackables.databinding.FragmentStreetReportsBinding;
import co.pellavio.ontracktrackables.entities.IncidentType;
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

public class StreetReportsFragment extends BaseFragment {
  /**
   * Set in onCreateView and read by loadActionBar and loadView, so both must run after it.
   */
  private FragmentStreetReportsBinding binding;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_street_reports, container, false);
    // Needed so that the up arrow's android.R.id.home selection reaches onOptionsItemSelected.
    this.setHasOptionsMenu(true);
    return this.binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.loadActionBar();
    this.loadView();
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        this.getActivity().onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  private void loadActionBar() {
    ((AppCompatActivity) this.getActivity()).setSupportActionBar(this.binding.tbBar);
    ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
    ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    ((AppCompatActivity) this.getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
    ((AppCompatActivity) this.getActivity()).getSupportActionBar().setElevation(0.0f);
    ((AppCompatActivity) this.getActivity()).getSupportActionBar().setTitle(R.string.street_report_fragment_title);
    // Tints the toolbar's navigation icon white; it relies on the up arrow being enabled above.
    this.binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
  }

  private void loadView() {
    // StreetReports Adapter
    this.binding.gvStreetReports.setAdapter(new StreetReportsAdapter(OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getUser().getNotificationStreetReports()));
    // On Item Click
    this.binding.gvStreetReports.setOnItemClickListener((adapterView, view, position, l) -> {
      // Street Report
      IncidentType streetReport = (IncidentType) adapterView.getItemAtPosition(position);
      // Each tap sends one report for the tapped incident type straight away.
      this.sendReport(streetReport);
    });
  }

  private void sendReport(IncidentType streetReport) {
    // Training mode is checked first, so it never shows the loading indicator or touches the
    // network.
    if (!OnTrackManager.isTrainingModeEnabled()) {
      // Show Loading Indicator
      this.showLoadingIndicator();
      // Api Interface
      ApiInterface apiInterface = RetrofitManager.createService(ApiInterface.class, true);
      // Route Schedule
      RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
      // Send Report
      Call<Void> callAsync = apiInterface.sendStreetReport(routeSchedule.getRoute().getId(), routeSchedule.getOrganization().getId(),
        routeSchedule.getOrganization().getUser().getId(), "driver", streetReport.getAbbreviation().getValue(),
        routeSchedule.getVehicle().getTrackingDevice().getImei());
      // Asynchronous call; Retrofit on Android delivers these callbacks on the main thread by
      // default. The request is only built if the schedule's vehicle and its tracking device are
      // non-null, and "driver" is sent as a fixed string.
      callAsync.enqueue(new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
          // Hide Loading Indicator
          StreetReportsFragment.this.hideLoadingIndicator();
          // The indicator is hidden before this check; the method then stops if the fragment is
          // detached, because getString and getActivity need an attached fragment.
          if (!StreetReportsFragment.this.isAdded()) {
            return;
          }
          // Only 201 counts as success, so a 200 response falls through to the server-error
          // branch.
          if (response.code() == HttpURLConnection.HTTP_CREATED) {
            // Show Information Dialog
            ApplicationManager.showInformationDialog(StreetReportsFragment.this.getActivity(),
              StreetReportsFragment.this.getString(R.string.ontrack_says), StreetReportsFragment.this.getString(R.string.reports_fragment_report_sent),
              StreetReportsFragment.this.getString(R.string.accept), (dialog, which) -> {
              });
          } else {
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
              // A 401 hands the fragment itself to the unauthorized handler, while the other error
              // paths pass the activity.
              ApplicationManager.onUnauthorizedError(StreetReportsFragment.this);
            } else {
              ApplicationManager.onInternalServerError(StreetReportsFragment.this.getActivity());
            }
          }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
          // Hide Loading Indicator
          StreetReportsFragment.this.hideLoadingIndicator();
          if (!StreetReportsFragment.this.isAdded()) {
            return;
          }
          // A SocketTimeoutException shows the timeout message; any other failure is treated as a
          // network error.
          if (t instanceof SocketTimeoutException) {
            ApplicationManager.onTimeOutException(StreetReportsFragment.this.getActivity());
          } else {
            ApplicationManager.onNetworkException(StreetReportsFragment.this.getActivity());
          }
        }
      });
    } else {
      // Show Information Dialog
      ApplicationManager.showInformationDialog(this.getActivity(),
        this.getString(R.string.ontrack_says), this.getString(R.string.reports_fragment_report_sent),
        this.getString(R.string.accept), (dialog, which) -> {
        });
    }
  }
}
