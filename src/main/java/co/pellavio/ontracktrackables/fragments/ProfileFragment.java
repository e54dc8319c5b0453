/*
 * Shows the selected organization's user on a data-bound profile layout and lets the user open a
 * password dialog, navigate to earnings, or pick and upload a picture. onViewCreated sets up the
 * toolbar first, then binds data and click handlers. A picked image goes from the content launcher
 * through uploadImage into a Retrofit call; on success the shared user in OnTrackManager gets the
 * new image and is rebound. A loading indicator brackets the request, and every status other than
 * success, plus every failure, is passed to ApplicationManager handlers.
 */
package co.pellavio.ontracktrackables.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.UploadUserImageResponse;
import co.pellavio.ontracktrackables.databinding.FragmentProfileBinding;
import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's profile in the selected organization. From here the user changes the password, opens
 * the vehicle earnings and uploads a new picture.
 */
public class ProfileFragment extends BaseFragment {
    private FragmentProfileBinding binding;
    /**
     * Registered as a field initializer because an activity-result launcher has to be registered
     * before the fragment is created. A picked image is uploaded at once.
     */
    private ActivityResultLauncher<String> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        if (uri != null) {
            uploadImage(uri);
        }
    });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        // Lets the toolbar's up arrow reach onOptionsItemSelected.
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
        if (item.getItemId() == android.R.id.home) {
            // The up arrow simply performs back navigation.
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Makes the layout's toolbar the activity's action bar; it uses the binding, so it must run
     * after onCreateView.
     */
    private void loadActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.tbBar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setElevation(0);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.profile_fragment_title);
        // Runs after the up arrow is enabled, so there is a navigation icon to tint.
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadView() {
        // Home or the organization choice sets the organization before navigating here.
        Organization organization = OnTrackManager.getInstance().getSelectedOrganization();
        // User and organization are bound separately; the upload callback rebinds only the user.
        binding.setUser(organization.getUser());
        binding.setOrganization(organization);

        // Shown in the child fragment manager with no lookup tag.
        binding.bChangePassword.setOnClickListener(view -> new ChangePasswordDialogFragment().show(getChildFragmentManager(), null));

        binding.bMyEarnings.setOnClickListener(view -> NavHostFragment.findNavController(ProfileFragment.this).navigate(R.id.action_profileFragment_to_myVehicleEarningsFragment));

        // The MIME filter limits the picker to images; a cancelled pick yields a null uri, which
        // the launcher callback ignores.
        binding.ivEditImage.setOnClickListener(view -> pickImageLauncher.launch("image/*"));
    }

    /**
     * Sends the picked image as base64 text. The returned path becomes the user's picture.
     */
    private void uploadImage(Uri uri) {
        String image;
        // try-with-resources closes the stream on both success and read error.
        try (InputStream inputStream = getContext().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Copies in 8192-byte chunks until read returns -1, so the whole file is held in
            // memory before encoding.
            byte[] buffer = new byte[8192];
            for (int read; (read = inputStream.read(buffer)) != -1; ) {
                outputStream.write(buffer, 0, read);
            }
            // NO_WRAP gives one unbroken base64 line; every 3 input bytes become 4 characters, so
            // a 3000-byte image becomes 4000 characters.
            image = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // A read error returns before the loading indicator is shown, so nothing needs hiding.
            Toast.makeText(getContext(), R.string.profile_fragment_image_not_read, Toast.LENGTH_LONG).show();
            return;
        }

        showLoadingIndicator();
        RetrofitManager.createService(ApiInterface.class, true).uploadUserImage(image).enqueue(new Callback<UploadUserImageResponse>() {
            @Override
            public void onResponse(@NonNull Call<UploadUserImageResponse> call, @NonNull Response<UploadUserImageResponse> response) {
                hideLoadingIndicator();

                // Only 201 Created counts as success; a 200, for example, falls through to the
                // generic server-error handler.
                if (response.code() == HttpURLConnection.HTTP_CREATED) {
                    // Writes into the shared user held by OnTrackManager so other screens see the
                    // new path, then rebinds to refresh this view.
                    OnTrackManager.getInstance().getSelectedOrganization().getUser().setImage(response.body().getImage());
                    binding.setUser(OnTrackManager.getInstance().getSelectedOrganization().getUser());
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    ApplicationManager.onUnauthorizedError(ProfileFragment.this);
                } else {
                    ApplicationManager.onInternalServerError(getActivity());
                }
            }

            @Override
            public void onFailure(@NonNull Call<UploadUserImageResponse> call, @NonNull Throwable t) {
                hideLoadingIndicator();

                // Timeouts get their own message; any other throwable is treated as a network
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
