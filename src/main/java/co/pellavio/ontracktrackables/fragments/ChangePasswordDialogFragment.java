/*
 * A dialog that checks both password fields are filled, then sends the current and new password to
 * the API. A 201 reply shows a confirmation and closes the dialog; a 400 reply shows a
 * wrong-password message and leaves the dialog open so the user can try again. Unauthorized
 * replies, other statuses, timeouts and network failures go to the matching ApplicationManager
 * handlers. Both callbacks return at once if the dialog is no longer attached, because they go on
 * to call getString and getActivity.
 */
package co.pellavio.ontracktrackables.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.databinding.DialogFragmentChangePasswordBinding;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the user's password, given the current one and the new one. Opened from the profile.
 */
public class ChangePasswordDialogFragment extends BaseDialogFragment {

  /**
   * Set in onCreateView and read by onViewCreated and changePassword.
   */
  private DialogFragmentChangePasswordBinding binding;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // The superclass result is discarded; the dialog shows the inflated binding root instead.
    super.onCreateView(inflater, container, savedInstanceState);

    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_change_password, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Each press runs the whole validate-and-send sequence again.
    binding.bChange.setOnClickListener(v -> changePassword());
  }

  /**
   * Both fields must be filled; the first empty one gets the error.
   */
  private void changePassword() {
    String oldPassword = binding.etOldPassword.getText().toString();
    String password = binding.etPassword.getText().toString();
    // Errors from an earlier press are cleared first, so a field that has since been filled no
    // longer shows one.
    binding.tilOldPassword.setError(null);
    binding.tilPassword.setError(null);
    if (oldPassword.isEmpty()) {
      binding.tilOldPassword.setError(getString(R.string.blank_field));
    } else if (password.isEmpty()) {
      binding.tilPassword.setError(getString(R.string.blank_field));
    } else {
      // The keyboard is hidden only when the request is actually sent, not when validation fails.
      ApplicationManager.hideKeyboard(this);
      RetrofitManager.createService(ApiInterface.class, true).changePassword(oldPassword, password).enqueue(new Callback<Void>() {
        @Override
        public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
          // getString needs an attached fragment and would throw once the dialog is gone.
          if (!isAdded()) return;
          // 201 is changed; 400 means the current password was wrong.
          if (response.code() == HttpURLConnection.HTTP_CREATED) {
            ApplicationManager.showInformationDialog(getActivity(), getString(R.string.ontrack_says), getString(R.string.change_password_dialog_fragment_changed), getString(R.string.accept), null);
            // Only success closes the dialog; the 400 branch keeps it open with the typed values
            // still in place.
            dismiss();
          } else if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
            ApplicationManager.showInformationDialog(getActivity(), getString(R.string.ontrack_says), getString(R.string.change_password_dialog_fragment_wrong_password), getString(R.string.accept), null);
          } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // The dialog fragment itself is passed to the shared unauthorized handler.
            ApplicationManager.onUnauthorizedError(ChangePasswordDialogFragment.this);
          } else {
            ApplicationManager.onInternalServerError(getActivity());
          }
        }

        @Override
        public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
          if (!isAdded()) return;
          // Timeouts and other failures get distinct messages; the dialog stays open in both
          // cases.
          if (t instanceof SocketTimeoutException) {
            ApplicationManager.onTimeOutException(getActivity());
          } else {
            ApplicationManager.onNetworkException(getActivity());
          }
        }
      });
    }
  }
}
