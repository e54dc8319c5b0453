/*
 * Records a failed passenger entry: first and last name, a code, a step number and a raw date
 * string. The date string is shown through two getters, one for its date part and one for its time
 * part.
 */
package co.pellavio.ontracktrackables.entities;

import co.pellavio.ontracktrackables.utils.Operations;

import org.joda.time.DateTime;

public class AdditionalPassengerError {

    private String firstName;

    private String lastName;

    private String code;

    private String date;

    private int step;

    public AdditionalPassengerError(String firstName, String lastName, String code, String date, int step) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.code = code;
        this.date = date;
        this.step = step;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFullName() {
        // Plain concatenation, so a null part appears as the text "null".
        return firstName + " " + lastName;
    }

    public String getCode() {
        return code;
    }

    public int getStep() {
        return step;
    }

    public String getDate() {
        // Parses with SERVER_DATE_TIME_FORMAT using the local zone on both sides, so the time is
        // not shifted. It then keeps only the SERVER_DATE_FORMAT part. Any parse or format
        // exception yields an empty string.
        try {
            DateTime dateTime = Operations.stringToDate(Operations.SERVER_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE,
                    Operations.LOCAL_TIME_ZONE, date);
            return Operations.dateToString(Operations.SERVER_DATE_FORMAT, Operations.LOCAL_TIME_ZONE,
                    Operations.LOCAL_TIME_ZONE, dateTime);
        } catch (Exception e) {
            return "";
        }
    }

    public String getTime() {
        // Parses the same way as getDate but keeps the time of day with seconds. Any failure again
        // gives an empty string.
        try {
            DateTime dateTime = Operations.stringToDate(Operations.SERVER_DATE_TIME_FORMAT, Operations.LOCAL_TIME_ZONE,
                    Operations.LOCAL_TIME_ZONE, date);
            return Operations.dateToString(Operations.FRIENDLY_TIME_WITH_SECONDS_FORMAT, Operations.LOCAL_TIME_ZONE,
                    Operations.LOCAL_TIME_ZONE, dateTime);
        } catch (Exception e) {
            return "";
        }
    }

}
