/*
 * Gives dialog fragments a full-screen, sliding window and a loading indicator that blocks touches
 * while it is shown. The style is set in onCreate and the size and animation in onStart.
 * showLoadingIndicator and hideLoadingIndicator pair the layout's pb_loading bar with an overlay
 * that is created on show and removed on hide.
 */
package co.pellavio.ontracktrackables.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import co.pellavio.ontracktrackables.R;

public class BaseFullScreenDialogFragment extends DialogFragment {

    private RelativeLayout rlLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        // Without a dialog there is no window to size, so sizing and animation are skipped.
        if(dialog != null){
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }

    private void blockScreen(){
        // A repeated call keeps the existing overlay, and releaseScreen removes it.
        if(rlLayout != null) return;
        rlLayout = new RelativeLayout(getContext());
        rlLayout.setBackgroundColor(ContextCompat.getColor(getContext(),android.R.color.transparent));
        rlLayout.setClickable(true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The overlay goes into the dialog's window when one exists, since the dialog sits above
        // the activity and an overlay in the activity would not cover it.
        Dialog dialog = getDialog();
        if(dialog != null){
            dialog.addContentView(rlLayout,layoutParams);
        } else {
            getActivity().addContentView(rlLayout,layoutParams);
        }
    }

    private void releaseScreen(){
        if(rlLayout != null){
            ((ViewGroup)rlLayout.getParent()).removeView(rlLayout);
            rlLayout = null;
        }
    }

    public void showLoadingIndicator(){
        // getView is used without a null check here, so this must be called only while the view
        // exists.
        ProgressBar progressBar = (ProgressBar)getView().findViewById(R.id.pb_loading);
        if(progressBar == null) return;
        progressBar.setVisibility(View.VISIBLE);
        blockScreen();
    }

    public void hideLoadingIndicator(){
        ProgressBar progressBar = (ProgressBar)getView().findViewById(R.id.pb_loading);
        if(progressBar == null) return;
        progressBar.setVisibility(View.GONE);
        releaseScreen();
    }
}
