/*
 * Shared behaviour for the app's screens: restoring OnTrackManager state on creation, reacting to
 * push, NFC and announcement events while resumed, and blocking input behind a loading indicator.
 * onResume registers the fragment as listener on PusherManager, PushManager and
 * ApplicationManager's NFC hook, and onStop clears the latter two and saves the selected route
 * schedule's information. showLoadingIndicator and hideLoadingIndicator toggle the layout's
 * pb_loading bar together with a transparent overlay held in rlLayout. speak reads messages aloud
 * through a fresh TextToSpeech engine.
 */
package co.pellavio.ontracktrackables.fragments;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import co.pellavio.ontracktrackables.MainActivity;
import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.interfaces.NfcListener;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;
import co.pellavio.ontracktrackables.managers.PushManager;
import co.pellavio.ontracktrackables.managers.PusherManager;

import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

/**
 * Básico para fragmentos
 */
public class BaseFragment extends Fragment implements PusherManager.PusherListener, NfcListener, PushManager.PushListener{

    /**
     * Engine from the most recent speak call; it is shut down when the next call replaces it.
     */
    private TextToSpeech textToSpeech;
    /**
     * Full-screen overlay added to the activity on first use and afterwards only shown or hidden.
     */
    private RelativeLayout rlLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When OnTrackManager holds no valid singleton, its state is recovered from the hosting
        // activity.
        if(OnTrackManager.getInstance().getValidSingleton() == null)
            OnTrackManager.getInstance().recoverState(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        PusherManager.getInstance().setListener(this);
        PushManager.getInstance().setListener(this);
        ApplicationManager.setNfcListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        PushManager.getInstance().setListener(null);
        ApplicationManager.setNfcListener(null);
        // Saves the selected route schedule's information each time the fragment stops.
        OnTrackManager.getInstance().updateRouteInformationJson(OnTrackManager.getInstance().getSelectedRouteSchedule());
    }

    private void blockScreen(){

        if(getView() == null) return;

        if(rlLayout == null){
            // Because the layer is clickable and transparent, it takes every touch over the screen
            // while the content below stays visible.
            rlLayout = new RelativeLayout(getContext());
            rlLayout.setBackgroundColor(ContextCompat.getColor(getContext(),android.R.color.transparent));
            rlLayout.setClickable(true);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getActivity().addContentView(rlLayout,layoutParams);
        }else{
            rlLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // The overlay belongs to the activity, so it is hidden before this view goes away.
        releaseScreen();
        super.onDestroyView();
    }

    private void releaseScreen(){

        if(getView() == null) return;

        // Hiding rather than removing keeps the overlay in the activity, ready for the next
        // blockScreen call.
        if(rlLayout != null){
            rlLayout.setVisibility(View.GONE);
        }
    }

    public void showLoadingIndicator(){
        if(getView() == null) return;
        ProgressBar progressBar = (ProgressBar)getView().findViewById(R.id.pb_loading);
        // A layout without a pb_loading bar gets neither the bar nor the blocking overlay.
        if(progressBar == null) return;
        progressBar.setVisibility(View.VISIBLE);
        blockScreen();
    }

    public void hideLoadingIndicator(){
        if(getView() == null) return;
        ProgressBar progressBar = (ProgressBar)getView().findViewById(R.id.pb_loading);
        if(progressBar == null) return;
        progressBar.setVisibility(View.GONE);
        releaseScreen();
    }

    public void speak(String message) {
        try{
            // Only one engine is kept: the previous one is shut down before a new one is created,
            // and speaking waits for the new engine's asynchronous initialisation.
            if(textToSpeech != null) textToSpeech.shutdown();
            textToSpeech = new TextToSpeech(getContext(), i -> {
                if(i == TextToSpeech.SUCCESS){
                    int result = textToSpeech.setLanguage(Locale.getDefault());
                    // Nothing is spoken when the device lacks data for the default locale's
                    // language or does not support it.
                    if(result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
                    }else{
                        // QUEUE_FLUSH drops anything still queued, so the latest message is the
                        // one heard.
                        textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null,null);
                    }
                }
            });
        }catch (Exception e){
            //Muere el text to speech
        }
    }

    @Override
    public void onAnnouncementEvent(String title, String message) {
        speak(title + " " + message);
        getActivity().runOnUiThread(()->{
            Snackbar snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.more_details, (snackView) -> ApplicationManager.showInformationDialog(getActivity(), title, message, getString(R.string.accept), null));
            // The 5000 ms duration replaces the LENGTH_INDEFINITE passed to make, so the bar hides
            // after five seconds; its action opens the full title and message in a dialog.
            snackbar.setDuration(5000);
            snackbar.show();
        });
    }

    /**
     * Requires the hosting activity to be MainActivity, which shows the update message as a
     * notification.
     */
    @Override
    public void onNoveltyEvent() {
        ((MainActivity)getActivity()).showNotification(getString(R.string.base_fragment_update_message));
    }

    @Override
    public void onNfcRead(String Uid, int rssi, String deviceName, String deviceAlias, String plate,int battery) {
        System.out.println("YAY llego " + plate);
    }

    @Override
    public void onNfcConnected() {
    }

    @Override
    public void onNfcDisconnected() {
        ApplicationManager.showInformationDialog(getActivity(), getString(R.string.ontrack_says),getString(R.string.main_activity_nfc_device_disconnected),getString(R.string.accept),null);
    }

    @Override
    public void onNewAccessEvent(String message) {
        ((MainActivity)getActivity()).showNotification(message);
    }

    @Override
    public void onBadGpsEvent(int ticketId) {

    }
}
