/*
 * Shows the sign-in screen, checks the typed username and password, and calls the remote API
 * either to log in or to request a password reset. The view is inflated in onCreateView and wired
 * in onViewCreated, so the click handlers and the prefilled username exist only after both have
 * run. A successful login stores the session token and username in shared preferences, tags crash
 * reports with the username and moves to the home screen. The stored username is what prefills the
 * field the next time the screen opens. Every request shows the loading indicator first and hides
 * it in each outcome before any dialog or navigation.
 */
package co.pellavio.ontracktrackables.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.apiResponseEntities.ForgotPasswordResponse;
import co.pellavio.ontracktrackables.apiResponseEntities.LoginResponse;
import co.pellavio.ontracktrackables.databinding.FragmentLoginBinding;
import co.pellavio.ontracktrackables.interfaces.ApiInterface;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.DeviceManager;
import co.pellavio.ontracktrackables.managers.RetrofitManager;
import co.pellavio.ontracktrackables.managers.SharedPreferencesManager;
import co.pellavio.ontracktrackables.typeAdapters.BooleanAdapter;
import co.pellavio.ontracktrackables.utils.Operations;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends BaseFragment{

    /**
     * Set in onCreateView. Every other method reaches the views through it, so none of them may
     * run before the layout is inflated.
     */
    private FragmentLoginBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        // Binding the layout
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);

        // Returning the root view
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadView();
    }

    /**
     * Attaches the two button handlers and prefills the username from the USER_LOGIN preference,
     * which login() writes after a successful sign-in. With no stored value, the field keeps
     * whatever the layout gives it.
     */
    private void loadView() {
        binding.bLogin.setOnClickListener(view -> login());

        binding.bForgotPassword.setOnClickListener(view -> forgotPassword());

        if(SharedPreferencesManager.hasSharedPreference("USER_LOGIN")){
            binding.etUserName.setText(SharedPreferencesManager.getSharedPreference("USER_LOGIN"));
        }
    }

    /**
     * Requests a password reset for the typed username. An empty field makes it return silently,
     * without the field error that login() shows, and the text is not checked for email format
     * here.
     */
    private void forgotPassword() {
        String username = binding.etUserName.getText().toString();
        if(!username.isEmpty()) {
            ApplicationManager.hideKeyboard(getActivity());
            showLoadingIndicator();
            // Passes the same false flag as login, whereas the route request made after sign-in
            // passes true.
            ApiInterface ai = RetrofitManager.createService(ApiInterface.class, false);
            ai.forgotPassword(username).enqueue(new Callback<ForgotPasswordResponse>() {
                @Override
                public void onResponse(Call<ForgotPasswordResponse> call, Response<ForgotPasswordResponse> response) {
                    hideLoadingIndicator();
                    // Only 200 counts as success here, whereas login expects 201. Any other
                    // status, including 401, goes to the generic server-error handler.
                    if(response.code() == HttpURLConnection.HTTP_OK) {
                        ApplicationManager.showInformationDialog(getActivity(), getString(R.string.ontrack_says), getString(R.string.login_fragment_password_reseted), getString(R.string.accept), null);
                    } else {
                        ApplicationManager.onInternalServerError(getActivity());
                    }
                }

                @Override
                public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                    hideLoadingIndicator();
                    // A timeout is told apart from other failures so the user gets the timeout
                    // message instead of the general network one.
                    if(t instanceof SocketTimeoutException) {
                        ApplicationManager.onTimeOutException(getActivity());
                    } else {
                        ApplicationManager.onNetworkException(getActivity());
                    }
                }
            });
        }
    }

    /**
     * Validates in order: username present, username is a valid email, password present. The first
     * failed check sets one error on its input layout and stops. For example, with both fields
     * empty, only the username error appears.
     */
    private void login() {
        String username = binding.etUserName.getText().toString();
        String password = binding.etPassword.getText().toString();
        if(!username.isEmpty()) {
            if(Operations.isEmailValid(username)) {
                if(!password.isEmpty()) {
                    ApplicationManager.hideKeyboard(getActivity());
                    showLoadingIndicator();
                    ApiInterface ai = RetrofitManager.createService(ApiInterface.class, false);
                    // Something in the call setup declares the checked JSONException. When it is
                    // thrown, no request is queued and no callback will ever run, so the catch
                    // below must hide the indicator itself.
                    try {
                        ai.login(
                                binding.etUserName.getText().toString(),
                                binding.etPassword.getText().toString(),
                                "1",
                                DeviceManager.getInstance().getDeviceInformation()
                        ).enqueue(new Callback<LoginResponse>() {
                            @Override
                            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                                hideLoadingIndicator();
                                // Login success is 201 Created, not 200.
                                if (response.code() == HttpURLConnection.HTTP_CREATED) {
                                    // The token is saved before navigating, so it is already
                                    // stored when the home screen opens.
                                    SharedPreferencesManager.setSharedPreference("SESSION_TOKEN", response.body().getToken());
                                    // This is the value loadView reads back to prefill the
                                    // username field next time.
                                    SharedPreferencesManager.setSharedPreference("USER_LOGIN", username);
                                    // Associates later crash reports with this username.
                                    FirebaseCrashlytics.getInstance().setUserId(username);
                                    NavHostFragment.findNavController(LoginFragment.this).navigate(R.id.action_loginFragment_to_homeFragment);
                                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                    // A 401 carries its reason in the error body, which Retrofit
                                    // leaves as raw text. The body is therefore parsed by hand
                                    // into the same LoginResponse type.
                                    try {
                                        GsonBuilder gsonBuilder = new GsonBuilder();
                                        // The boolean adapter is registered for both the wrapper
                                        // and the primitive type because Gson looks adapters up by
                                        // exact type; a field declared the other way would
                                        // otherwise bypass it.
                                        gsonBuilder.registerTypeAdapter(Boolean.class, new BooleanAdapter());
                                        gsonBuilder.registerTypeAdapter(boolean.class, new BooleanAdapter());
                                        Gson gson = gsonBuilder.create();
                                        LoginResponse lr = gson.fromJson(response.errorBody().string(), LoginResponse.class);
                                        // EC0003 shows the user-not-active dialog, EC0000, EC0001
                                        // and EC0002 all show the wrong-credentials dialog, and
                                        // any other code falls through to the server-error
                                        // handler.
                                        if(lr.getErrorCode().equals("EC0003")) {
                                            ApplicationManager.showInformationDialog(
                                                    getActivity(),
                                                    getString(R.string.login_fragment_user_not_active_title),
                                                    getString(R.string.login_fragment_user_not_active_message),
                                                    getString(R.string.accept),
                                                    null
                                            );
                                        } else if(lr.getErrorCode().equals("EC0000") || lr.getErrorCode().equals("EC0001") || lr.getErrorCode().equals("EC0002")) {
                                            ApplicationManager.showInformationDialog(
                                                    getActivity(),
                                                    getString(R.string.login_fragment_wrong_credentials_title),
                                                    getString(R.string.login_fragment_wrong_credentials_message),
                                                    getString(R.string.accept),
                                                    null
                                            );
                                        } else {
                                            ApplicationManager.onInternalServerError(getActivity());
                                        }
                                    } catch (Exception exception) {
                                        // Any failure while reading or parsing the body, including
                                        // an empty body or a null error code that throws on
                                        // equals, ends as a server error instead of crashing the
                                        // callback.
                                        ApplicationManager.onInternalServerError(getActivity());
                                    }
                                } else {
                                    // Any status other than 201 or 401 is treated as a server
                                    // error.
                                    ApplicationManager.onInternalServerError(getActivity());
                                }
                            }

                            @Override
                            public void onFailure(Call<LoginResponse> call, Throwable t) {
                                hideLoadingIndicator();
                                if (t instanceof SocketTimeoutException) {
                                    ApplicationManager.onTimeOutException(getActivity());
                                } else {
                                    ApplicationManager.onNetworkException(getActivity());
                                }
                            }
                        });
                    } catch (JSONException exception) {
                        hideLoadingIndicator();
                        ApplicationManager.onJsonError(getActivity(), exception);
                    }
                } else {
                    binding.tilPassword.setError(getString(R.string.blank_field));
                }
            } else {
                binding.tilUserName.setError(getString(R.string.wrong_email_format));
            }
        } else {
            binding.tilUserName.setError(getString(R.string.blank_field));
        }
    }
}
