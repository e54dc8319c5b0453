/*
 * Holds a passenger read from JSON: its person key, person id, full name and image URL, plus a
 * status that the app sets. A transient preparing state can carry a Handler and a Runnable.
 * Clearing that state cancels the pending Runnable and drops both references. A static helper
 * shows a passenger image or a default avatar.
 */
package co.pellavio.ontracktrackables.entities;

import android.os.Handler;

import androidx.core.content.ContextCompat;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.ApplicationManager;

import com.google.gson.annotations.SerializedName;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class AdditionalPassenger {

    public static final String ADDITIONAL_PASSENGERS_KEY = "additional_passengers";

    @SerializedName("fk_person")
    private int fkPerson;

    @SerializedName("person_id")
    private String idPerson;

    @SerializedName("full_name")
    private String fullName;

    private String image;

    private Trackable.TrackableStatus status;

    /**
     * These transient fields are skipped by Gson, so they start out false or null after
     * deserialization.
     */
    private transient boolean preparing;

    private transient Handler handler;

    private transient Runnable runnable;

    public AdditionalPassenger(String fullName, String idPerson) {
        this.fullName = fullName;
        this.idPerson = idPerson;
    }

    public AdditionalPassenger(String fullName, String idPerson, int fkPerson, String image) {
        this.fullName = fullName;
        this.idPerson = idPerson;
        this.fkPerson = fkPerson;
        this.image = image;
        // Only this constructor sets status to UNDEFINED. The two-argument constructor leaves it
        // null.
        status = Trackable.TrackableStatus.UNDEFINED;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdPerson() {
        return idPerson;
    }

    public int getFkPerson() {
        return fkPerson;
    }

    public String getImage() {
        return image;
    }

    public Trackable.TrackableStatus getStatus() {
        return status;
    }

    public void setStatus(Trackable.TrackableStatus status) {
        this.status = status;
    }

    public boolean isPreparing() {
        return preparing;
    }

    public void setPreparing(boolean preparing) {
        this.preparing = preparing;
        // Setting preparing to false removes the stored Runnable from its Handler and forgets
        // both. Setting it to true, or clearing it with no handler, cancels nothing.
        if (!preparing && handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }

    /**
     * Only stores the pair. Posting the Runnable is up to the caller, and setPreparing(false)
     * later cancels it.
     */
    public void setHandler(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    public static void setImageDrawable(CircleImageView circleImageView, String url) {
        // A null URL shows the default_user drawable. Any other URL goes to the ImageLoader
        // singleton.
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, circleImageView);
        } else {
            circleImageView.setImageDrawable(ContextCompat.getDrawable(ApplicationManager.getContext(), R.drawable.default_user));
        }
    }

}
