/*
 * Holds the deserialized reply about one trackable person: a Data wrapper with the person, their
 * student records, an access log, an access state and morning and afternoon novelty lists. The
 * outer getters reach through data and data.trackable, so those objects must be present in the
 * reply. Access, Novelty and the person classes turn raw server values into display text, icons
 * and colors, reading resources through ApplicationManager's context. Server timestamps are parsed
 * as UTC and shifted to local time by Operations, and any failure in that conversion becomes the
 * text "error".
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.entities.IncidentType.Abbreviation;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.utils.Operations;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class GetCcuInfoResponse {

    /**
     * Top-level object of the reply; every getter on the outer class reads through it and its
     * trackable.
     */
    private Data data;

    public GetCcuInfoResponse() { }

    public String getFirstName() {
        return data.trackable.firstName;
    }

    public String getLastName() {
        return data.trackable.lastName;
    }

    public String getCode() {
        return data.trackable.code;
    }

    public String getImage() {
        return data.trackable.image;
    }

    public String getCourse() {
        // Only the first student record is consulted. "N/A" is returned when there are no students
        // or that record's course is null or empty.
        if (data.trackable.students.isEmpty() || data.trackable.students.get(0).course == null || data.trackable.students.get(0).course.isEmpty())
            return "N/A";
        return data.trackable.students.get(0).course;
    }

    /**
     * Returns null when there is no student or the first student has no track value. Track 1 is
     * shown as A, 2 as B, and so on.
     */
    public String getTrack() {
        if (data.trackable.students.isEmpty() || data.trackable.students.get(0).track == null)
            return null;
        int track = data.trackable.students.get(0).track;
        // The letter is passed as the format argument of the ccu_fragment_track string; for
        // example, track 3 gives 'A' + 3 - 1 = 'C'.
        return ApplicationManager.getContext().getString(R.string.ccu_fragment_track, (char) ('A' + track - 1));
    }

    public ArrayList<Access> getAccessLog() {
        // Returns the deserialized list itself, so changes made by callers show up in later reads.
        return data.accessLog;
    }

    public String getAccessState() {
        return data.accessState;
    }

    public ArrayList<Novelty> getNoveltiesAm() {
        // Null when the reply has no novelties_am key, a case getCurrentNoveltyAm checks for.
        return data.noveltiesAm;
    }

    public ArrayList<Novelty> getNoveltiesPm() {
        return data.noveltiesPm;
    }

    public String getTimeOfLastEvent() {
        // The first log entry is treated as the last event; an absent or empty log gives a
        // placeholder instead of a time.
        if (data.accessLog == null || data.accessLog.isEmpty())
            return "--:--:--";
        try {
            // Parses the server timestamp as UTC into local time, then formats it as a time of day
            // with seconds; a failure in either step yields "error".
            DateTime newDate = Operations.stringToDate(Operations.SERVER_DATE_TIME_NODE_FORMAT, Operations.UTC_TIME_ZONE, Operations.LOCAL_TIME_ZONE, data.accessLog.get(0).dateGenerated);
            return Operations.dateToString(Operations.FRIENDLY_TIME_WITH_SECONDS_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE, newDate);
        } catch (Exception ignored) {
            return "error";
        }
    }

    public Novelty getCurrentNoveltyAm() {
        // Returns the first morning novelty whose raw validated field is set, whatever its value,
        // and null if the list is absent or no entry has it set. This reads the field directly,
        // unlike getValidated, which turns null into -1.
        if (data.noveltiesAm != null)
            for (Novelty novelty : data.noveltiesAm)
                if (novelty.validated != null)
                    return novelty;
        return null;
    }

    public Novelty getCurrentNoveltyPm() {
        // Same rule as the morning list, applied to the afternoon novelties.
        if (data.noveltiesPm != null)
            for (Novelty novelty : data.noveltiesPm)
                if (novelty.validated != null)
                    return novelty;
        return null;
    }

    /**
     * Gson target for the reply's data object; the snake_case keys are mapped to fields by
     * SerializedName.
     */
    public class Data {

        private Trackable trackable;

        @SerializedName("access_state")
        private String accessState;

        @SerializedName("log_access")
        private ArrayList<Access> accessLog;

        @SerializedName("novelties_am")
        private ArrayList<Novelty> noveltiesAm;

        @SerializedName("novelties_pm")
        private ArrayList<Novelty> noveltiesPm;
    }

    public class Trackable {

        @SerializedName("first_name")
        private String firstName;

        @SerializedName("last_name")
        private String lastName;

        @SerializedName("fk_trackable_code")
        private String code;

        private String image;

        /**
         * getCourse and getTrack only ever read the first entry.
         */
        private ArrayList<Student> students;
    }

    @SuppressWarnings({ "unused", "RedundantSuppression" })
    public class Student {

        private String course;

        private String level;

        // Boxed so that a missing track stays null, which getTrack reports as null instead of a
        // letter.
        private Integer track;

    }

    /**
     * One access log entry: when it happened, the route or gate involved and the incident type.
     * The display methods below all derive their results from the incident type's abbreviation.
     */
    public class Access {

        @SerializedName("date_generated")
        private String dateGenerated;

        private Route route;

        private Gate gate;

        private IncidentType incidentType;

        public Route getRoute() {
            return route;
        }

        public Gate getGate() {
            return gate;
        }

        public IncidentType getIncidentType() {
            return incidentType;
        }

        public String getDateGenerated() {
            try {
                // Same UTC-to-local conversion as getTimeOfLastEvent, applied to this entry; a
                // parse or format failure gives "error".
                DateTime newDate = Operations.stringToDate(Operations.SERVER_DATE_TIME_NODE_FORMAT, Operations.UTC_TIME_ZONE, Operations.LOCAL_TIME_ZONE, dateGenerated);
                return Operations.dateToString(Operations.FRIENDLY_TIME_WITH_SECONDS_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE, newDate);
            } catch (Exception ignored) {
                return "error";
            }
        }

        public boolean isInOrganization() {
            // The raw abbreviation text is converted to the Abbreviation enum before the switch.
            Abbreviation incidentTypeAbbr = Abbreviation.getAbbreviation(incidentType.abbreviation);
            // Abbreviations counted as inside the organization, by their position in the enum
            switch (incidentTypeAbbr.ordinal()) {
                // Matching is by ordinal, so reordering or inserting constants in Abbreviation
                // changes which incidents count as inside.
                case 3:
                case 6:
                case 7:
                case 8:
                case 11:
                case 12:
                    return true;
                default:
                    return false;
            }
        }

        public String getTitle() {
            Abbreviation incidentTypeAbbr = Abbreviation.getAbbreviation(incidentType.abbreviation);
            // Ten known abbreviations map to localized titles; any other value falls back to the
            // raw abbreviation text.
            switch (incidentTypeAbbr) {
                case EV_LIN:
                    return ApplicationManager.getContext().getString(R.string.incident_type_ev_lin);
                case EV_LOUT:
                    return ApplicationManager.getContext().getString(R.string.incident_type_ev_lout);
                case EV_TP:
                    return ApplicationManager.getContext().getString(R.string.incident_type_ev_tp);
                case EV_TD:
                    return ApplicationManager.getContext().getString(R.string.incident_type_ev_td);
                case EV_TNP:
                    return ApplicationManager.getContext().getString(R.string.incident_type_ev_tnp);
                case EV_TND:
                    return ApplicationManager.getContext().getString(R.string.incident_type_ev_tnd);
                case EV_TLV:
                    return ApplicationManager.getContext().getString(R.string.incident_type_ev_tlv);
                case EV_TIV:
                    return ApplicationManager.getContext().getString(R.string.incident_type_ev_tiv);
                case EV_TNV:
                    return ApplicationManager.getContext().getString(R.string.incident_type_ev_tnv);
                case EV_EC:
                    return ApplicationManager.getContext().getString(R.string.incident_type_ev_ec);
                default:
                    return incidentType.abbreviation;
            }
        }

        public Drawable getImageDrawable() {
            Abbreviation incidentTypeAbbr = Abbreviation.getAbbreviation(incidentType.abbreviation);
            // A route takes precedence over the incident type. Without one, only EV_LIN gets the
            // in icon and every other type gets the out icon, which isIconVisible decides whether
            // to show.
            if (route != null)
                return ContextCompat.getDrawable(ApplicationManager.getContext(), R.drawable.ic_ccu_route);
            else if (incidentTypeAbbr == Abbreviation.EV_LIN)
                return ContextCompat.getDrawable(ApplicationManager.getContext(), R.drawable.ic_ccu_in);
            else
                return ContextCompat.getDrawable(ApplicationManager.getContext(), R.drawable.ic_ccu_out);
        }

        public boolean isIconVisible() {
            Abbreviation incidentTypeAbbr = Abbreviation.getAbbreviation(incidentType.abbreviation);
            // The icon is visible for any entry with a route, and otherwise only for EV_LIN and
            // EV_LOUT.
            return route != null ||
                    incidentTypeAbbr == Abbreviation.EV_LIN ||
                    incidentTypeAbbr == Abbreviation.EV_LOUT;
        }

        public int getImageColor() {
            Abbreviation incidentTypeAbbr = Abbreviation.getAbbreviation(incidentType.abbreviation);
            // With a route, the color follows the incident type: EV_TP, EV_TND, EV_TLV, EV_TIV and
            // EV_TNV use the primary color, EV_TD and EV_TNP the secondary, and all others the
            // subtitle color. Without a route, EV_LIN is primary and everything else is secondary.
            if (route != null)
                switch (incidentTypeAbbr) {
                    case EV_TP:
                    case EV_TND:
                    case EV_TLV:
                    case EV_TIV:
                    case EV_TNV:
                        return ContextCompat.getColor(ApplicationManager.getContext(), R.color.colorPrimary);
                    case EV_TD:
                    case EV_TNP:
                        return ContextCompat.getColor(ApplicationManager.getContext(), R.color.colorSecondary);
                    default:
                        return ContextCompat.getColor(ApplicationManager.getContext(), R.color.colorSubtitle);
                }
            else if (incidentTypeAbbr == Abbreviation.EV_LIN)
                return ContextCompat.getColor(ApplicationManager.getContext(), R.color.colorPrimary);
            else
                return ContextCompat.getColor(ApplicationManager.getContext(), R.color.colorSecondary);
        }
    }

    /**
     * One novelty entry with its caretakers, stop address, subtype, pickup time, free-text reason
     * and details, origin and destination routes, creator and validation info.
     */
    public class Novelty {

        @SerializedName("novelty_caretakers")
        private ArrayList<Caretaker> noveltyCaretakers;

        @SerializedName("leading_caretakers")
        private ArrayList<Caretaker> leadingCaretakers;

        @SerializedName("stop_address")
        private String stopAddress;

        @SerializedName("novelty_subtype")
        private NoveltySubtype noveltySubtype;

        @SerializedName("pickup_time")
        private String pickUpTime;  // "09:00:00"

        private String reason;
        private String details;

        private int id;
        /**
         * Boxed so that an absent value can be told apart; getCurrentNoveltyAm and
         * getCurrentNoveltyPm test it for null directly.
         */
        private Integer validated;

        @SerializedName("route_origin")
        private Route originRoute;

        @SerializedName("route_destination")
        private Route destinationRoute;

        @SerializedName("creation_date")
        private String creationDate;

        @SerializedName("person_creator")
        private PersonCreator personCreator;

        @SerializedName("validated_info")
        private ValidatedInfo validatedInfo;

        public Integer getValidated() {
            // Never returns null: a missing value is reported as -1.
            return validated != null ? validated : -1;
        }

        public String getStopAddress() {
            return stopAddress;
        }

        public String getPickUpTime() {
            // A pickup time of "00:00:00" is treated as no time and returned as null.
            return pickUpTime.equals("00:00:00") ? null : pickUpTime;
        }

        public String getComments() {
            // Null is returned only when both reason and details are null or empty.
            if ((details == null || details.isEmpty()) && (reason == null || reason.isEmpty()))
                return null;
            // The reason comes first, followed by a blank line, then the details; trim drops the
            // trailing blank line when there are no details. For example, reason "Sick" alone
            // gives "Sick", and adding details "Home early" gives "Sick\n\nHome early".
            String comments = (reason != null && !reason.isEmpty()) ? reason + "\n\n" : "";
            comments = (details != null && !details.isEmpty()) ? comments + details : comments;
            return comments.trim();
        }

        public String getCreationDate() {
            try {
                // Same UTC-to-local conversion as the access log, but formatted as a full date and
                // time with seconds.
                DateTime newDate = Operations.stringToDate(Operations.SERVER_DATE_TIME_NODE_FORMAT, Operations.UTC_TIME_ZONE, Operations.LOCAL_TIME_ZONE, creationDate);
                return Operations.dateToString(Operations.FRIENDLY_DATE_TIME_WITH_SECONDS_FORMAT, Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE, newDate);
            } catch (Exception ignored) {
                return "error";
            }
        }

        public Route getOriginRoute() {
            return originRoute;
        }

        public NoveltySubtype getNoveltySubtype() {
            return noveltySubtype;
        }

        public Route getDestinationRoute() {
            return destinationRoute;
        }

        public ValidatedInfo getValidatedInfo() {
            return validatedInfo;
        }

        public PersonCreator getPersonCreator() {
            return personCreator;
        }

        public ArrayList<Caretaker> getCaretakers() {
            // Builds a new list on each call, with leading caretakers first and then novelty
            // caretakers. A caretaker present in both lists appears twice.
            ArrayList<Caretaker> caretakers = new ArrayList<>();
            if (leadingCaretakers != null)
                caretakers.addAll(leadingCaretakers);
            if (noveltyCaretakers != null)
                caretakers.addAll(noveltyCaretakers);
            return caretakers;
        }
    }

    /**
     * Wraps the person who validated the novelty, read from the person_validated key.
     */
    public class ValidatedInfo {

        @SerializedName("person_validated")
        private PersonValidated personValidated;

        public PersonValidated getPersonValidated() {
            return personValidated;
        }
    }

    public class NoveltySubtype {

        private String name;

        public String getName() {
            return name;
        }
    }

    public class Route {

        private String name;

        /**
         * Numeric route type as sent by the server; no mapping is applied to it here.
         */
        private int type;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }

    public class Gate {

        private String name;

        public String getName() {
            return name;
        }
    }

    public class IncidentType {

        private String abbreviation;

        public String getAbbreviation() {
            return abbreviation;
        }
    }

    public class PersonCreator {

        @SerializedName("first_name")
        private String firstName;

        @SerializedName("last_name")
        private String lastName;

        private String role;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getFullName() {
            // Joins first and last name with a single space.
            return firstName + " " + lastName;
        }

        public String getRole() {
            // Maps the raw role key to a localized label; any key not listed here yields an empty
            // string.
            switch (role) {
                case "administrator" :
                    return ApplicationManager.getContext().getString(R.string.role_administrator);
                case "coordinator" :
                    return ApplicationManager.getContext().getString(R.string.role_coordinator);
                case "driver" :
                    return ApplicationManager.getContext().getString(R.string.role_driver);
                case "caretaker" :
                    return ApplicationManager.getContext().getString(R.string.role_caretaker);
                case "assistant" :
                    return ApplicationManager.getContext().getString(R.string.role_assistant);
                case "auxiliary" :
                    return ApplicationManager.getContext().getString(R.string.role_auxiliary);
            }
            return "";
        }

    }

    public class PersonValidated {

        @SerializedName("first_name")
        private String firstName;

        @SerializedName("last_name")
        private String lastName;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getFullName() {
            return firstName + " " + lastName;
        }
    }

    /**
     * A caretaker's identity and contact data as returned inside a novelty's caretaker lists.
     */
    public class Caretaker {

        @SerializedName("id_number")
        private String idNumber;

        @SerializedName("first_name")
        private String firstName;

        @SerializedName("last_name")
        private String lastName;

        private String image;

        @SerializedName("mobile_phone")
        private String mobilePhone;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getFullName() {
            return firstName + " " + lastName;
        }

        public String getImage() {
            return image;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

    }

}
