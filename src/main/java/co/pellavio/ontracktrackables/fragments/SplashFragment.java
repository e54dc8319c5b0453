/*
 * Entry screen that marks the OnTrackManager singleton valid, resets it and checks Google Play
 * services. If the services are available, it waits SPLASH_SCREEN_TIME_OUT milliseconds on a
 * Handler, then opens home when a session token is saved and login otherwise. If they are
 * unavailable but the error is user-resolvable, it shows the services error dialog and stays on
 * this screen. Any pending runnable is cancelled in onDestroyView, so navigation cannot fire after
 * the view is gone.
 */
package co.pellavio.ontracktrackables.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.SharedPreferencesManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class SplashFragment extends Fragment {
  /**
   * Delay in milliseconds, which is 1.5 seconds.
   */
  private static final int SPLASH_SCREEN_TIME_OUT = 1500;

  private Handler handler;

  /**
   * Held in a field so that removeCallbacks receives the same object that was posted; a new
   * this::load created at removal time is not guaranteed to be the same object.
   */
  private final Runnable loadRunnable = this::load;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Always Valid Singleton
    OnTrackManager.getInstance().setValidSingleton(true);
    return inflater.inflate(R.layout.fragment_splash, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.loadView();
  }

  @Override
  public void onDestroyView() {
    // The handler is null when the Play services check failed, because only the success branch
    // creates it.
    if (handler != null) {
      handler.removeCallbacks(loadRunnable);
    }
    super.onDestroyView();
  }

  private void loadView() {
    // Reset application
    OnTrackManager.getInstance().reset();
    // Google Play Services
    GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
    int result = googleApiAvailability.isGooglePlayServicesAvailable(this.getContext());
    if (result != ConnectionResult.SUCCESS) {
      // An unresolvable error shows nothing, and the splash screen stays with no navigation.
      if (googleApiAvailability.isUserResolvableError(result)) {
        Dialog alertDialog = googleApiAvailability.getErrorDialog(this.getActivity(), result,
          2404);
        alertDialog.show();
      }
    } else {
      // The no-argument Handler binds to the current thread's looper, which here is the main
      // thread, so load runs on the UI thread.
      handler = new Handler();
      handler.postDelayed(loadRunnable, SPLASH_SCREEN_TIME_OUT);
    }
  }

  private void load() {
    // Only the presence of a stored session token decides the route; the token is not checked
    // here. Before going home, Crashlytics is given the saved login as its user id.
    if (SharedPreferencesManager.hasSharedPreference("SESSION_TOKEN")) {
      // Crashlytics
      FirebaseCrashlytics.getInstance().setUserId(SharedPreferencesManager.getSharedPreference("USER_LOGIN"));
      // Home Fragment
      NavHostFragment.findNavController(this).navigate(R.id.action_splashFragment_to_homeFragment);
    } else {
      // Login Fragment
      NavHostFragment.findNavController(this).navigate(R.id.action_splashFragment_to_loginFragment);

    }
  }
}
