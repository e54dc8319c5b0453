/*
 * Holds a health form result: whether it was filled in and an integer risk level. That pair is
 * turned into a localized risk label and a risk color for display.
 */
package co.pellavio.ontracktrackables.entities;

import androidx.core.content.ContextCompat;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.ApplicationManager;

import com.google.gson.annotations.SerializedName;

public class Health {

    public static final String KEY = "health";

    /**
     * These keys are private and used only by the SerializedName annotations below.
     */
    private static final String FILLED_KEY = "filled";

    private static final String RISK_KEY = "risk";

    @SerializedName(FILLED_KEY)
    private boolean filled;

    @SerializedName(RISK_KEY)
    private int risk;

    public boolean isFilled() {
        return filled;
    }

    public int getRisk() {
        return risk;
    }

    public String getRiskText() {
        String risk;
        // For filled forms, 0 is low and 1 is medium. Any other value, for example 2 or -1, is
        // high. An unfilled form gets the no-risk text whatever risk holds.
        if (filled) {
            if (this.risk == 0) {
                risk = ApplicationManager.getContext().getString(R.string.trackable_dialog_fragment_low_risk);
            } else if (this.risk == 1) {
                risk = ApplicationManager.getContext().getString(R.string.trackable_dialog_fragment_medium_risk);
            } else {
                risk = ApplicationManager.getContext().getString(R.string.trackable_dialog_fragment_high_risk);
            }
        } else {
            risk = ApplicationManager.getContext().getString(R.string.trackable_dialog_fragment_no_risk);
        }
        return risk;
    }

    public int getRiskColor() {
        int color;
        // Uses the same risk branches as getRiskText, so a label and its color agree for filled
        // forms.
        if (filled) {
            if (risk == 0) {
                color = ContextCompat.getColor(ApplicationManager.getContext(), R.color.colorLowRisk);
            } else if (risk == 1) {
                color = ContextCompat.getColor(ApplicationManager.getContext(), R.color.colorMediumRisk);
            } else {
                color = ContextCompat.getColor(ApplicationManager.getContext(), R.color.colorHighRisk);
            }
        } else {
            // An unfilled form also uses colorHighRisk.
            color = ContextCompat.getColor(ApplicationManager.getContext(), R.color.colorHighRisk);
        }
        return color;
    }

}
