/*
 * Fetches the announcements from the server once the view exists. It lists them, or shows a "no
 * announcements" text when the list is null or empty. onCreateView inflates the layout, and
 * onViewCreated sets up the toolbar and starts the request. The Retrofit callback then fills the
 * list or hands the error to ApplicationManager, which handles it by status code or exception
 * type. A loading indicator from BaseFragment is shown before the request and is hidden first in
 * both callback paths.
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
import co.pellavio.ontracktrackables.adapters.AnnouncementsAdapter;
import co.pellavio.ontracktrackables.apiResponseEntities.GetAnnouncementsResponse;
import co.pellavio.ontracktrackables.databinding.FragmentAnnouncementsBinding;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The announcements of the user's organizations, or a notice when there are none. Opened from
 * home and from the route options.
 */
public class AnnouncementsFragment extends BaseFragment {
    private FragmentAnnouncementsBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_announcements, container, false);
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadActionBar();
        // The request runs each time the view is created, so coming back to this screen from the
        // back stack fetches the list again.
        loadAnnouncements();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.announcements_fragment_title);
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadAnnouncements() {
        showLoadingIndicator();

        // enqueue returns at once, and later exactly one of onResponse or onFailure runs with the
        // outcome.
        RetrofitManager.createService(ApiInterface.class, true).getAnnouncements().enqueue(new Callback<GetAnnouncementsResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetAnnouncementsResponse> call, @NonNull Response<GetAnnouncementsResponse> response) {
                hideLoadingIndicator();

                // Only 200 counts as success; any other code, 201 and 204 included, goes to the
                // server error branch unless it is 401.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // The list is null when the answer has no announcements key.
                    if (response.body().getAnnouncements() == null || response.body().getAnnouncements().isEmpty()) {
                        binding.tvNoAnnouncements.setVisibility(View.VISIBLE);
                    } else {
                        // Setting a new adapter replaces any earlier one, so the list shows only
                        // this response's announcements.
                        binding.lvAnnouncements.setAdapter(new AnnouncementsAdapter(response.body().getAnnouncements()));
                    }
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // For 401 the handler gets the fragment itself, while the other error paths
                    // give it only the hosting activity.
                    ApplicationManager.onUnauthorizedError(AnnouncementsFragment.this);
                } else {
                    ApplicationManager.onInternalServerError(getActivity());
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetAnnouncementsResponse> call, @NonNull Throwable t) {
                hideLoadingIndicator();

                // Only a SocketTimeoutException gets the timeout handler; every other Throwable,
                // such as a connection or response parsing failure, is treated as a network
                // problem.
                if (t instanceof SocketTimeoutException) {
                    ApplicationManager.onTimeOutException(getActivity());
                } else {
                    ApplicationManager.onNetworkException(getActivity());
                }
            }
        });
    }
}
