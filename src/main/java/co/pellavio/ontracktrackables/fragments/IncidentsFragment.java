/*
 * Lists the incidents recorded for the currently selected route schedule on one chosen day. The
 * day starts as today in the local zone. A date picker limited to today and earlier can replace
 * it, and each change triggers a new request. The response's event and report incidents are merged
 * into the route schedule held by OnTrackManager, sorted, and shown through a new adapter. A route
 * schedule must already be selected in OnTrackManager, since the title, the request and the result
 * handling all read it.
 */
package co.pellavio.ontracktrackables.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.adapters.IncidentsAdapter;
import co.pellavio.ontracktrackables.apiResponseEntities.GetIncidentsResponse;
import co.pellavio.ontracktrackables.databinding.FragmentIncidentsBinding;
import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.utils.Operations;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.Collections;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IncidentsFragment extends BaseFragment {
    private FragmentIncidentsBinding binding;

    //  Variables--------------------------------------------------------------------------------------------------------------------------------------------------------
    private DateTime selectedDate;

    //  Methods----------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_incidents, viewGroup, false);

        // Without this the fragment does not receive onOptionsItemSelected, and the up arrow below
        // would not respond.
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadActionBar();
        loadView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow behaves like the system back button.
            case android.R.id.home:
                getActivity().onBackPressed();

                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    //  Support methods--------------------------------------------------------------------------------------------------------------------------------------------------
    private void loadActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.incidents_fragment_title, OnTrackManager.getInstance().getSelectedRouteSchedule().getRoute().getName()));
        // The navigation icon is present because home-as-up was enabled above, so this tint must
        // stay after that call.
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadView() {
        // Starts on local midnight of today and loads it at once, before any picker interaction.
        selectedDate = DateTime.now(Operations.LOCAL_TIME_ZONE).withTimeAtStartOfDay();
        binding.tvSelectDate.setText(Operations.dateToString(Operations.FRIENDLY_DATE_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE, selectedDate));

        loadIncidents();

        binding.tvSelectDate.setOnClickListener(view -> {
            // DateValidatorPointBackward.now() disables future days, so incidents can only be
            // requested for today or earlier.
            CalendarConstraints constraints = new CalendarConstraints.Builder().setValidator(DateValidatorPointBackward.now()).build();

            MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                    .setTitleText(getString(R.string.incidents_fragment_select_date))
                    .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                    .setCalendarConstraints(constraints)
                    .build();

            picker.addOnPositiveButtonClickListener(selection -> {
                // The picker returns the chosen day as UTC-midnight milliseconds. Viewing them in
                // UTC keeps the picked year, month and day, and withZoneRetainFields moves those
                // fields to the local zone, giving local midnight of the same day. Without the UTC
                // step, a zone such as UTC-5 would read that instant as 19:00 on the previous day.
                selectedDate = new DateTime(selection.longValue()).withZone(DateTimeZone.UTC).withZoneRetainFields(Operations.LOCAL_TIME_ZONE);
                binding.tvSelectDate.setText(Operations.dateToString(Operations.FRIENDLY_DATE_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE, selectedDate));

                loadIncidents();
            });

            picker.show(getFragmentManager(), "tag");
        });
    }

    private void loadIncidents() {
        showLoadingIndicator();
        // Unlike the on-screen text, which passes the local zone twice, the date goes out in
        // SERVER_DATE_FORMAT with LOCAL_TIME_ZONE and UTC_TIME_ZONE. The route schedule id and its
        // organization id complete the query.
        RetrofitManager.createService(ApiInterface.class, true).getIncidents(Operations.dateToString(Operations.SERVER_DATE_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.UTC_TIME_ZONE, selectedDate),
                OnTrackManager.getInstance().getSelectedRouteSchedule().getId(), OnTrackManager.getInstance().getSelectedRouteSchedule().getOrganization().getId()).enqueue(new Callback<GetIncidentsResponse>() {
            @Override
            public void onResponse(Call<GetIncidentsResponse> call, Response<GetIncidentsResponse> response) {
                hideLoadingIndicator();
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
                    // The list is cleared first so that switching dates replaces the incidents
                    // rather than appending to the previous day's. Sorting relies on the incident
                    // type's natural ordering.
                    routeSchedule.getIncidents().clear();
                    routeSchedule.getIncidents().addAll(response.body().getEventIncidents());
                    routeSchedule.getIncidents().addAll(response.body().getReportIncidents());
                    Collections.sort(routeSchedule.getIncidents());

                    showIncidents();

                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    ApplicationManager.onUnauthorizedError(IncidentsFragment.this);
                } else {
                    ApplicationManager.onInternalServerError(getActivity());
                }
            }

            @Override
            public void onFailure(Call<GetIncidentsResponse> call, Throwable t) {
                hideLoadingIndicator();

                // Timeouts get their own message; every other transport failure is reported as a
                // network error.
                if (t instanceof SocketTimeoutException) {
                    ApplicationManager.onTimeOutException(getActivity());
                } else {
                    ApplicationManager.onNetworkException(getActivity());
                }
            }
        });
    }

    private void showIncidents() {
        // A new adapter is set on each successful load, and the empty label is toggled from the
        // same shared list right after.
        binding.lvIncidents.setAdapter(new IncidentsAdapter());
        binding.tvNoIncidents.setVisibility(OnTrackManager.getInstance().getSelectedRouteSchedule().getIncidents().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
