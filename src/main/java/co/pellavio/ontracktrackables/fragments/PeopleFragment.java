/*
 * Searches the organization's trackables by keyword and lists them, fetching pages of 20. Results
 * go into one shared list that the adapter both displays and watches to ask for the next page. The
 * search button, the adapter callback and the network callbacks all share the paging fields
 * people, total, page, keyword and loading. Picking a person first checks that they are not
 * already on the selected route, then passes their details as one delimited string to the
 * passenger information screen.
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
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.adapters.PeopleAdapter;
import co.pellavio.ontracktrackables.apiResponseEntities.GetPeopleResponse;
import co.pellavio.ontracktrackables.databinding.FragmentPeopleBinding;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PeopleFragment extends BaseFragment {
  private FragmentPeopleBinding binding;
  /**
   * The adapter holds this same list instance, so it is only cleared and appended, never
   * reassigned.
   */
  private ArrayList<GetPeopleResponse.Person> people = new ArrayList<>();
  /**
   * Result count reported by the server; it stays 0 until the first response, so the adapter
   * callback fetches nothing before a search.
   */
  private int total;
  private int page;
  private String keyword;
  /**
   * Guards against overlapping page requests; it is set before each request and cleared in every
   * callback.
   */
  private boolean loading;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_people, container, false);
    // Needed so the home arrow reaches onOptionsItemSelected.
    setHasOptionsMenu(true);

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    loadActionBar();
    loadView();
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home: {
        // The toolbar's up arrow behaves as back, and the event is reported as handled.
        getActivity().onBackPressed();
        break;
      }
      default: {
        return super.onOptionsItemSelected(item);
      }
    }

    return true;
  }

  private void loadActionBar() {
    ((AppCompatActivity) getActivity()).setSupportActionBar(binding.tbBar);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);
    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.organization_trackables_fragment_title);
    // Relies on the home-as-up call above having given the toolbar a navigation icon to tint.
    binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
  }

  private void loadView() {
    binding.bSearch.setOnClickListener(view -> {
      // A new search resets paging and empties the shared list, so results from the new keyword
      // start from page 0.
      total = 0;
      page = 0;
      people.clear();

      keyword = binding.etSearch.getText().toString();
      getPeople();
    });

    // The adapter calls this when it wants more rows. With total 45: after page 0 the list has 20
    // < 45, so page 1 is fetched; after page 1 it has 40 < 45, so page 2 is fetched; at 45 it
    // stops.
    binding.lvPeople.setAdapter(new PeopleAdapter(people, () -> {
      if (!loading && people.size() < total) {
        page++;
        getPeople();
      }
    }));
    binding.lvPeople.setOnItemClickListener((parent, view, position, id) -> {
      GetPeopleResponse.Person person = (GetPeopleResponse.Person) parent.getItemAtPosition(position);

      // Types 3 and 4 are matched against route trackables by their string id; any other type must
      // have a numeric id, since parseInt is applied to it for the additional-passenger lookup.
      if (person.getType() == 3 || person.getType() == 4) {
        //Check the person is NOT already in the route
        if (OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackableByCode(person.getId()) == null) {
          // Three fields joined by ":::", type, id and full name, e.g. type 3 and id A12 give
          // "3:::A12:::" followed by the name.
          String data = person.getType() + ":::" + person.getId() + ":::" + person.getFullName();

          PeopleFragmentDirections.ActionPeopleFragmentToAdditionalPassengerInformationFragment actionPeopleFragmentToAdditionalPassengerInformationFragment = PeopleFragmentDirections.actionPeopleFragmentToAdditionalPassengerInformationFragment();
          actionPeopleFragmentToAdditionalPassengerInformationFragment.setData(data);
          NavHostFragment.findNavController(this).navigate(actionPeopleFragmentToAdditionalPassengerInformationFragment);
        } else {
          ApplicationManager.showInformationDialog(getActivity(), getString(R.string.additional_passengers_fragment_trackable_in_route_title), getString(R.string.additional_passengers_fragment_trackable_in_route, person.getFullName()), getString(R.string.accept), null);
        }
      } else {
        //Check the person is NOT already in the route
        if (OnTrackManager.getInstance().getSelectedRouteSchedule().getAdditionalPassengerById(Integer.parseInt(person.getId())) == null) {
          // Five fields: the same three plus id number and image, in that order, which the
          // receiving screen must split the same way.
          String data = person.getType() + ":::" + person.getId() + ":::" + person.getFullName() + ":::" + person.getIdNumber() + ":::" + person.getImage();

          PeopleFragmentDirections.ActionPeopleFragmentToAdditionalPassengerInformationFragment actionPeopleFragmentToAdditionalPassengerInformationFragment = PeopleFragmentDirections.actionPeopleFragmentToAdditionalPassengerInformationFragment();
          actionPeopleFragmentToAdditionalPassengerInformationFragment.setData(data);
          NavHostFragment.findNavController(this).navigate(actionPeopleFragmentToAdditionalPassengerInformationFragment);
        } else {
          ApplicationManager.showInformationDialog(getActivity(), getString(R.string.additional_passengers_fragment_trackable_in_route_title), getString(R.string.additional_passengers_fragment_trackable_in_route, person.getFullName()), getString(R.string.accept), null);
        }
      }
    });
  }

  /**
   * Gets the people
   */
  private void getPeople() {
    // The indicator is shown before the request and hidden on every response or failure.
    loading = true;
    showLoadingIndicator();

    // The page number comes from the page field and the page size is fixed at 20, matching the
    // paging check in the adapter callback.
    RetrofitManager.createService(ApiInterface.class, true).getOrganizationTrackables(keyword, page, 20).enqueue(new Callback<GetPeopleResponse>() {
      @Override
      public void onResponse(@NonNull Call<GetPeopleResponse> call, @NonNull Response<GetPeopleResponse> response) {
        loading = false;
        hideLoadingIndicator();

        // Only 200 appends; total is overwritten on each page, and the adapter is told to redraw.
        if (response.code() == HttpsURLConnection.HTTP_OK) {
          total = response.body().getTotal();
          people.addAll(response.body().getPeople());
          ((PeopleAdapter) binding.lvPeople.getAdapter()).notifyDataSetChanged();
        } else if (response.code() == HttpsURLConnection.HTTP_UNAUTHORIZED) {
          ApplicationManager.onUnauthorizedError(PeopleFragment.this);
        } else {
          ApplicationManager.onInternalServerError(getActivity());
        }
      }

      @Override
      public void onFailure(@NonNull Call<GetPeopleResponse> call, Throwable e) {
        loading = false;
        hideLoadingIndicator();

        // Timeouts get their own message; any other failure is reported as a network error.
        if (e instanceof SocketTimeoutException) {
          ApplicationManager.onTimeOutException(getActivity());
        } else {
          ApplicationManager.onNetworkException(getActivity());
        }
      }
    });
  }
}
