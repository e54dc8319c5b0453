/*
 * Gives dialog fragments a transparent, untitled window and dims whatever lies behind it once the
 * dialog starts.
 */
package co.pellavio.ontracktrackables.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import co.pellavio.ontracktrackables.R;

/**
 * Básico para fragmentos
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentThemeDialogFragment);

        final Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window.requestFeature has to be called before content is added to the window.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // dimAmount runs from 0 (no dimming) to 1 (fully dark), and it takes effect only while
        // FLAG_DIM_BEHIND is set, which the next line adds.
        lp.dimAmount=0.6f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogWindow.setAttributes(lp);
    }
}
