/*
 * Shows one user's information, fetched from the server with the code passed in the navigation
 * arguments. onViewCreated reads the code, sets up the toolbar and calls loadView. loadView wires
 * the buttons that switch between the main panel, the access log, the novelties list and a
 * novelty's details, then starts getCcuInfoWs. The request's callback fills the data binding, the
 * access log, a pager of the current morning and afternoon novelties and a sectioned list of all
 * novelties, or passes errors to ApplicationManager.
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
import co.pellavio.ontracktrackables.adapters.AccessLogAdapter;
import co.pellavio.ontracktrackables.adapters.NoveltiesAdapter;
import co.pellavio.ontracktrackables.adapters.NoveltiesPagerAdapter;
import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;
import co.pellavio.ontracktrackables.databinding.FragmentCcuBinding;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.utils.Operations;
import co.pellavio.ontracktrackables.views.CaretakerView;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Muestra la información de un usuario
 */
public class CcuFragment extends BaseFragment {

    /**
     * Binding for fragment_ccu, set in onCreateView; every panel, list and button is reached
     * through it.
     */
    private FragmentCcuBinding binding;
    /**
     * User code read from CcuFragmentArgs; it is null when the argument was absent.
     */
    private String code;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ccu, container, false);
        // Needed so that onOptionsItemSelected receives the toolbar's up button.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        code = CcuFragmentArgs.fromBundle(getArguments()).getCode();
        loadActionBar();
        loadView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch(item.getItemId()){
            // The up arrow acts like the back button.
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Cargar la barra de acción.
    private void loadActionBar(){
        ((AppCompatActivity)getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(R.string.ccu_fragment_title);
        // Runs after setDisplayHomeAsUpEnabled(true) has given the toolbar its navigation icon;
        // SRC_ATOP keeps the icon's shape and paints it white.
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE,PorterDuff.Mode.SRC_ATOP);
    }

    //Cargue la vista
    private void loadView(){
        // Each button swaps which panel is visible: details and see-more leave the main panel, the
        // first two back buttons return to it, and bBack3 goes from a novelty's details back to
        // the novelties list.
        binding.bDetails.setOnClickListener((v) -> {
            binding.llMainLayout.setVisibility(View.GONE);
            binding.llAccess.setVisibility(View.VISIBLE);
        });

        binding.bBack.setOnClickListener((v) -> {
            binding.llMainLayout.setVisibility(View.VISIBLE);
            binding.llAccess.setVisibility(View.GONE);
        });

        binding.bSeeMore.setOnClickListener((v) -> {
            binding.llMainLayout.setVisibility(View.GONE);
            binding.llNovelties.setVisibility(View.VISIBLE);
        });

        binding.bBack2.setOnClickListener((v) -> {
            binding.llMainLayout.setVisibility(View.VISIBLE);
            binding.llNovelties.setVisibility(View.GONE);
        });

        binding.bBack3.setOnClickListener((v) -> {
            binding.llNovelties.setVisibility(View.VISIBLE);
            binding.llNoveltyDetails.setVisibility(View.GONE);
        });

        getCcuInfoWs();
    }


    //Obtener la información del ocupante
    private void getCcuInfoWs(){

        // The loading bar blocks input, and rlCover hides the content until a successful response;
        // after an error status or a failure the cover stays up.
        showLoadingIndicator();
        binding.rlCover.setVisibility(View.VISIBLE);
        // The current local time, formatted in the server's date format, is sent along with the
        // code.
        String finalDateString = Operations.dateToString(Operations.SERVER_DATE_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE, DateTime.now());

        RetrofitManager.createService(ApiInterface.class, true).getCcuInfo(code, finalDateString).enqueue(new Callback<GetCcuInfoResponse>() {
            @Override
            public void onResponse(Call<GetCcuInfoResponse> call, Response<GetCcuInfoResponse> response) {
                // Retrofit calls back later on the main thread; if the fragment has been detached
                // by then, the response is dropped because getString and getActivity need an
                // attached fragment.
                if (!isAdded()) return;
                hideLoadingIndicator();
                // Only status 200 counts as success; any other status, such as 201 or 404, goes to
                // the error branch.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    binding.rlCover.setVisibility(View.GONE);
                    binding.setData(response.body());
                    binding.lvAccessLog.setAdapter(new AccessLogAdapter(response.body().getAccessLog()));

                    ArrayList<GetCcuInfoResponse.Novelty> novelties = new ArrayList<>();

                    // A missing current novelty is skipped, so the pager has zero, one or two
                    // pages.
                    if(response.body().getCurrentNoveltyAm() != null)
                        novelties.add(response.body().getCurrentNoveltyAm());

                    if(response.body().getCurrentNoveltyPm() != null)
                        novelties.add(response.body().getCurrentNoveltyPm());

                    binding.vpPager.setAdapter(new NoveltiesPagerAdapter(CcuFragment.this.getContext(),novelties));
                    binding.ciIndicator.setViewPager(binding.vpPager);

                    ArrayList<Object> objects = new ArrayList<>();

                    // Each non-empty half gets a header string followed by its novelties; with two
                    // morning and no afternoon novelties the list is [am header, n1, n2].
                    if(!response.body().getNoveltiesAm().isEmpty()) {
                        objects.add(getString(R.string.ccu_fragment_novelty_am));
                        objects.addAll(response.body().getNoveltiesAm());
                    }

                    if(!response.body().getNoveltiesPm().isEmpty()) {
                        objects.add(getString(R.string.ccu_fragment_novelty_pm));
                        objects.addAll(response.body().getNoveltiesPm());
                    }

                    binding.lvNovelties.setAdapter(new NoveltiesAdapter(objects));
                    binding.lvNovelties.setOnItemClickListener((parent, view, position, id) -> {
                        Object object = parent.getItemAtPosition(position);
                        // Header rows are strings and fail this check, so tapping them does
                        // nothing.
                        if(object instanceof GetCcuInfoResponse.Novelty){
                            GetCcuInfoResponse.Novelty novelty = (GetCcuInfoResponse.Novelty) object;
                            binding.llNovelties.setVisibility(View.GONE);
                            binding.llNoveltyDetails.setVisibility(View.VISIBLE);
                            binding.setNovelty(novelty);
                            // Clearing first stops caretakers from a previously opened novelty
                            // from piling up.
                            binding.llCaretakers.removeAllViews();

                            for(GetCcuInfoResponse.Caretaker caretaker : novelty.getCaretakers()){
                                CaretakerView caretakerView = new CaretakerView(CcuFragment.this.getContext(), caretaker);
                                binding.llCaretakers.addView(caretakerView);
                            }
                        }
                    });

                } else {
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // A 401 gets its own handler, which receives this fragment; every other
                        // error status is reported as an internal server error.
                        ApplicationManager.onUnauthorizedError(CcuFragment.this);
                    } else {
                        ApplicationManager.onInternalServerError(getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCcuInfoResponse> call, Throwable t) {
                if (!isAdded()) return;

                hideLoadingIndicator();

                // A timeout is reported separately; every other failure is treated as a network
                // error.
                if (t instanceof SocketTimeoutException) {
                    ApplicationManager.onTimeOutException(getActivity());
                } else {
                    ApplicationManager.onNetworkException(getActivity());
                }
            }
        });
    }
}
