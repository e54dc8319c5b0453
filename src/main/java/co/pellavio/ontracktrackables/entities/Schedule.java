/*
 * Describes a weekly schedule read through Gson: start and end times as strings and one flag per
 * weekday. It renders the weekday labels with enabled days colored, formats the time range for
 * display, and says whether a numbered weekday is enabled. It also parses the time strings into
 * DateTime values, which callers combine with the current date.
 */
package co.pellavio.ontracktrackables.entities;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.utils.Operations;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class Schedule {

    public static final String KEY = "schedule";

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /**
     * Kept as text in SERVER_TIME_FORMAT; getStartDate and getDateString parse it again on every
     * call.
     */
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;

    @SerializedName("monday")
    private boolean monday;
    @SerializedName("tuesday")
    private boolean tuesday;
    @SerializedName("wednesday")
    private boolean wednesday;
    @SerializedName("thursday")
    private boolean thursday;
    @SerializedName("friday")
    private boolean friday;
    @SerializedName("saturday")
    private boolean saturday;
    @SerializedName("sunday")
    private boolean sunday;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isMonday() {
        return monday;
    }

    public boolean isTuesday() {
        return tuesday;
    }

    public boolean isWednesday() {
        return wednesday;
    }

    public boolean isThursday() {
        return thursday;
    }

    public boolean isFriday() {
        return friday;
    }

    public boolean isSaturday() {
        return saturday;
    }

    public boolean isSunday() {
        return sunday;
    }

    /**
     * Joins the seven localized weekday labels with single spaces and colors each enabled day with
     * colorPrimary. The fixed span ranges assume every label is exactly two characters. With
     * two-letter labels the text is 20 characters long and Friday, the fifth label, covers 12 to
     * 14. A label of another length shifts every later range.
     */
    public Spannable getDaysSpannable(){
        Spannable spannableString = new SpannableString(ApplicationManager.getContext().getString(R.string.monday) +
                " " + ApplicationManager.getContext().getString(R.string.tuesday) + " " +
                ApplicationManager.getContext().getString(R.string.wednesday) + " " +
                ApplicationManager.getContext().getString(R.string.thursday) + " " +
                ApplicationManager.getContext().getString(R.string.friday) + " " +
                ApplicationManager.getContext().getString(R.string.saturday) + " " +
                ApplicationManager.getContext().getString(R.string.sunday));

        // The end index is exclusive, so 0 to 2 covers the first two characters.
        if (monday)
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationManager.getContext(), R.color.colorPrimary)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (tuesday)
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationManager.getContext(), R.color.colorPrimary)), 3, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (wednesday)
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationManager.getContext(), R.color.colorPrimary)), 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (thursday)
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationManager.getContext(), R.color.colorPrimary)), 9, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (friday)
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationManager.getContext(), R.color.colorPrimary)), 12, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (saturday)
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationManager.getContext(), R.color.colorPrimary)), 15, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (sunday)
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ApplicationManager.getContext(), R.color.colorPrimary)), 18, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Converts both times from SERVER_TIME_FORMAT to FRIENDLY_TIME_FORMAT in the local zone and
     * joins them with a dash.
     */
    public String getDateString(){
        return Operations.formatDate(startTime, Operations.SERVER_TIME_FORMAT,
                Operations.FRIENDLY_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE)
                + " - " + Operations.formatDate(endTime, Operations.SERVER_TIME_FORMAT,
                Operations.FRIENDLY_TIME_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE);
    }

    /**
     * Uses 1 for Monday through 7 for Sunday, matching Joda's getDayOfWeek; any other number
     * returns false.
     */
    public boolean operatesGivenDay(int dayOfWeek){
        if (dayOfWeek == 1 && monday) return true;
        else if (dayOfWeek == 2 && tuesday) return true;
        else if (dayOfWeek == 3 && wednesday) return true;
        else if (dayOfWeek == 4 && thursday) return true;
        else if (dayOfWeek == 5 && friday) return true;
        else if (dayOfWeek == 6 && saturday) return true;
        else if (dayOfWeek == 7 && sunday) return true;

        return false;
    }

    /**
     * RouteSchedule takes the hour, minute and second from this value and compares its day of
     * month with getEndDate's. Any exception from stringToDate propagates to the caller.
     */
    public DateTime getStartDate() throws Exception {
        return Operations.stringToDate(Operations.SERVER_TIME_FORMAT, Operations.LOCAL_TIME_ZONE,
                Operations.LOCAL_TIME_ZONE, startTime);
    }

    /**
     * Parses endTime the same way getStartDate parses startTime.
     */
    public DateTime getEndDate() throws Exception {
        return Operations.stringToDate(Operations.SERVER_TIME_FORMAT, Operations.LOCAL_TIME_ZONE,
                Operations.LOCAL_TIME_ZONE, endTime);
    }

}
