/*
 * Shows the user's virtual ID for the organization that OnTrackManager has selected. After the
 * layout is inflated and the toolbar is set up, loadView binds the user and the organization into
 * the layout at once. It then requests that organization's QR code from the server without
 * blocking. On a 200 reply qrBitmap draws the returned code with ZXing into ivQr. Other statuses
 * and network failures go to ApplicationManager's handlers. A loading indicator covers the
 * request, and each outcome hides it.
 */
package co.pellavio.ontracktrackables.fragments;

import android.graphics.Bitmap;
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
import co.pellavio.ontracktrackables.apiResponseEntities.GetQrResponse;
import co.pellavio.ontracktrackables.databinding.FragmentVirtualIdBinding;
import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's virtual ID card for the selected organization: picture, name, user id, organization
 * and the QR code the server issues for it.
 */
public class VirtualIdFragment extends BaseFragment {
    /**
     * Set in onCreateView; loadView and the Retrofit callbacks use it after the view exists.
     */
    private FragmentVirtualIdBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_virtual_id, container, false);
        // Needed so that taps on the up arrow reach onOptionsItemSelected.
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadActionBar();
        // Both steps need the binding, so they run only after onCreateView has inflated it.
        loadView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow enabled in loadActionBar behaves like the system back.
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
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.virtual_id_fragment_title);
        binding.tbBar.getNavigationIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }

    private void loadView() {
        // Home or the organization choice sets the organization before navigating here.
        Organization organization = OnTrackManager.getInstance().getSelectedOrganization();
        // The user comes from the selected organization and is bound before the request, so the
        // picture and name appear while the QR code is still loading.
        binding.setUser(organization.getUser());
        binding.setOrganization(organization);

        // Each callback path below hides the indicator first, so a reply with any status, or a
        // failure, clears it.
        showLoadingIndicator();
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, which is why they can touch views directly.
        RetrofitManager.createService(ApiInterface.class, true).getQr(organization.getId()).enqueue(new Callback<GetQrResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetQrResponse> call, @NonNull Response<GetQrResponse> response) {
                hideLoadingIndicator();

                // Only 200 draws the code. 401 goes to the unauthorized handler, which gets this
                // fragment. Any other status, such as 404 or 500, is handled as a server error.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // If the code cannot be encoded, qrBitmap returns null and the image view is
                    // left empty.
                    binding.ivQr.setImageBitmap(qrBitmap(response.body().getCode()));
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    ApplicationManager.onUnauthorizedError(VirtualIdFragment.this);
                } else {
                    ApplicationManager.onInternalServerError(getActivity());
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetQrResponse> call, @NonNull Throwable t) {
                hideLoadingIndicator();

                // A timeout gets its own message; every other failure, such as no connectivity, is
                // handled as a network error.
                if (t instanceof SocketTimeoutException) {
                    ApplicationManager.onTimeOutException(getActivity());
                } else {
                    ApplicationManager.onNetworkException(getActivity());
                }
            }
        });
    }

    /**
     * Draws the code as a black on white QR code, or returns null when it cannot be encoded.
     */
    private Bitmap qrBitmap(String code) {
        try {
            // 256 by 256 is the requested size; ZXing scales the modules and quiet zone to fill
            // it, and the matrix is never smaller than the code itself needs.
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 256, 256);
            // RGB_565 is enough for pure black and white, and it takes half the memory of
            // ARGB_8888.
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    // A set bit is a dark module. A 256 by 256 matrix means 65,536 setPixel calls
                    // on the main thread.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            // Thrown when the content does not fit in a QR code; the caller then shows no image.
            return null;
        }
    }
}
