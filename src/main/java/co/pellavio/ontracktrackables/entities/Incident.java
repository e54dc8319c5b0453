/*
 * Abstract base for timeline items with an abbreviation, a raw server date string, coordinates and
 * an image URL. Subclasses supply the title and description. One private parser converts the date
 * from UTC to local time. getDate, getFormattedTime and the ordering in compareTo all rely on it.
 */
package co.pellavio.ontracktrackables.entities;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.utils.Operations;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.joda.time.DateTime;

public abstract class Incident implements Comparable<Incident> {

    protected IncidentType.Abbreviation abbreviation;

    protected String date;

    protected double latitude;

    protected double longitude;

    protected String image;

    public IncidentType.Abbreviation getAbbreviation() {
        return abbreviation;
    }

    public DateTime getDate() {
        // Unlike compareTo, which sorts an unparseable date last, this falls back to now. So an
        // item's shown time and its sort position can come from different rules.
        DateTime parsedDate = parseDate();
        return parsedDate != null ? parsedDate : DateTime.now();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getImage() {
        return image;
    }

    public abstract String getTitle();

    public abstract String getDescription();

    /**
     * Returns null rather than throwing, so that each caller can choose its own fallback.
     */
    private DateTime parseDate() {
        try {
            return Operations.stringToDate(Operations.SERVER_DATE_TIME_FORMAT, Operations.UTC_TIME_ZONE,
                    Operations.LOCAL_TIME_ZONE, date);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int compareTo(Incident other) {
        // Returns 1 when other is earlier, so sorting puts earlier incidents first. Instants are
        // compared, so the zone does not affect order. Null or unparseable dates sort last.
        DateTime mine = parseDate();
        DateTime theirs = other.parseDate();
        if (mine == null || theirs == null) {
            // Both dates null gives 0. Only this one null gives 1, and only the other null gives
            // -1.
            return mine == null ? (theirs == null ? 0 : 1) : -1;
        }
        // For example, if this date is 10:00 and the other is 09:00, the result is 1, so the other
        // incident sorts first.
        if (theirs.toInstant().isBefore(mine.toInstant())) {
            return 1;
        } else if (theirs.toInstant().isAfter(mine.toInstant())) {
            return -1;
        } else {
            return 0;
        }
    }

    public String getFormattedTime() {
        return Operations.dateToString(Operations.FRIENDLY_TIME_FORMAT, Operations.LOCAL_TIME_ZONE,
                Operations.LOCAL_TIME_ZONE, getDate());
    }

    /**
     * A null URL shows the default_vehicle drawable. Any other URL goes to the ImageLoader
     * singleton.
     */
    public static void setImageDrawable(ImageView imageView, String url) {
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, imageView);
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(ApplicationManager.getContext(), R.drawable.default_vehicle));
        }
    }

}
