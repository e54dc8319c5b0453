/*
 * Holds an announcement's id, title, message and date, filled only by deserialization since there
 * are no setters. The server date is converted from UTC to local time for display.
 */
package co.pellavio.ontracktrackables.entities;

import co.pellavio.ontracktrackables.utils.Operations;

import org.joda.time.DateTime;

public class Announcement {

    private int id;

    private String title;

    private String message;

    private String date;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public DateTime getDate() {
        try {
            // A missing or unparseable date falls back to the current moment. As a result,
            // getFormattedTime never fails on bad input.
            return Operations.stringToDate(Operations.SERVER_DATE_TIME_FORMAT, Operations.UTC_TIME_ZONE,
                    Operations.LOCAL_TIME_ZONE, date);
        } catch (Exception e) {
            return DateTime.now();
        }
    }

    public String getFormattedTime() {
        return Operations.dateToString(Operations.FRIENDLY_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE,
                Operations.LOCAL_TIME_ZONE, getDate());
    }

}
