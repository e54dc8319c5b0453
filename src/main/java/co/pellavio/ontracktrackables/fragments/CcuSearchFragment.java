/*
 * Lets the user search people by keyword and open the CCU screen for the one tapped. The
 * keyboard's search action sends the field's text and the id of the organization selected in
 * OnTrackManager to the API. A 200 reply refills the people list that the list view's adapter
 * shares, and the adapter is notified. Tapping a row navigates with that person's code as the
 * "code" argument. Views are reached through the binding set in onCreateView, so onViewCreated and
 * everything after it rely on that having run.
 */
package co.pellavio.ontracktrackables.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.adapters.CcuPeopleAdapter;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuPeopleResponse;
import co.pellavio.ontracktrackables.databinding.FragmentCcuSearchBinding;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches the selected organization's people by keyword and opens the CCU record of the one
 * picked.
 */
public class CcuSearchFragment extends BaseFragment {
    /**
     * Set in onCreateView; every later method reads its views through it.
     */
    private FragmentCcuSearchBinding binding;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place.
     */
    private ArrayList<GetCcuPeopleResponse.CcuPerson> people = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ccu_search, container, false);
        // Without this the fragment would not receive onOptionsItemSelected, which handles the
        // toolbar's up arrow.
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding's toolbar becomes the activity's support action bar, so its up arrow reaches
        // this fragment's onOptionsItemSelected.
        loadActionBar();
        loadView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow enabled in loadActionBar behaves like the system back button; any other
        // item is left to the superclass.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Casts the host to AppCompatActivity, so this fragment only works inside one; the navigation
     * icon is tinted last, after the up arrow has been turned on.
     */
    private void loadActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.ccu_search_fragment_title);
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadView() {
        // The adapter is given the field list itself, so getPeople updates that list in place
        // instead of replacing the adapter.
        binding.lvPeople.setAdapter(new CcuPeopleAdapter(people));

        // The keyboard's search action runs the search.
        binding.etKeyword.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the search action is consumed; returning false for any other action lets the
            // default editor handling run. The raw text is sent, so an empty field searches with
            // an empty keyword.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getPeople(binding.etKeyword.getText().toString());
                return true;
            }
            return false;
        });

        binding.lvPeople.setOnItemClickListener((parent, view, position, id) -> {
            CcuSearchFragmentDirections.ActionCcuSearchFragmentToCcuFragment action = CcuSearchFragmentDirections.actionCcuSearchFragmentToCcuFragment();
            // The row object is read back from the adapter view and cast to CcuPerson; its code is
            // the only argument set on the action.
            action.setCode(((GetCcuPeopleResponse.CcuPerson) parent.getItemAtPosition(position)).getCode());
            NavHostFragment.findNavController(this).navigate(action);
        });
    }

    private void getPeople(String keyword) {
        // The indicator shown here is hidden as the first step of both callbacks, so it goes away
        // whatever the outcome.
        showLoadingIndicator();

        RetrofitManager.createService(ApiInterface.class, true).getCcuPeople(OnTrackManager.getInstance().getSelectedOrganization().getId(), keyword).enqueue(new Callback<GetCcuPeopleResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetCcuPeopleResponse> call, @NonNull Response<GetCcuPeopleResponse> response) {
                hideLoadingIndicator();

                // Only a 200 reply touches the list; on any other status or a failure the previous
                // results stay on screen.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // getPeople keeps only the students.
                    people.clear();
                    people.addAll(response.body().getPeople());
                    ((CcuPeopleAdapter) binding.lvPeople.getAdapter()).notifyDataSetChanged();
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // A 401 hands the fragment itself to the shared handler; every other status is
                    // treated as a server error.
                    ApplicationManager.onUnauthorizedError(CcuSearchFragment.this);
                } else {
                    ApplicationManager.onInternalServerError(getActivity());
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetCcuPeopleResponse> call, @NonNull Throwable t) {
                hideLoadingIndicator();

                // A timeout gets its own message; any other transport failure is reported as a
                // network error.
                if (t instanceof SocketTimeoutException) {
                    ApplicationManager.onTimeOutException(getActivity());
                } else {
                    ApplicationManager.onNetworkException(getActivity());
                }
            }
        });
    }
}
