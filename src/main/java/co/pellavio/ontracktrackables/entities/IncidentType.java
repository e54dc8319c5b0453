/*
 * Describes a notification or incident type with an id, image, description and abbreviation. The
 * Abbreviation enum lists the known type codes, each paired with its hyphenated wire string, and
 * resolves a string back to a constant. A static helper maps the report abbreviations to localized
 * report titles.
 */
package co.pellavio.ontracktrackables.entities;

import android.content.Context;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.ApplicationManager;

import com.google.gson.annotations.SerializedName;

public class IncidentType {

    public static final String AVAILABLE_NOTIFICATIONS_KEY = "available_notifications";

    public static final String FK_INCIDENT_TYPE_KEY = "fk_incident_type";

    /**
     * Only the seven RE_ abbreviations have their own titles. Any other value, for example EV_RS,
     * AN_GA or null, gets report_undefined.
     */
    public static String getReportTitleByAbbreviation(Abbreviation abbreviation) {
        String reportTitle;
        Context context = ApplicationManager.getContext();
        if (abbreviation == Abbreviation.RE_ACC) {
            reportTitle = context.getString(R.string.report_accident);
        } else if (abbreviation == Abbreviation.RE_MF) {
            reportTitle = context.getString(R.string.report_mechanical_failure);
        } else if (abbreviation == Abbreviation.RE_BEH) {
            reportTitle = context.getString(R.string.report_behaviour);
        } else if (abbreviation == Abbreviation.RE_HEA) {
            reportTitle = context.getString(R.string.report_health);
        } else if (abbreviation == Abbreviation.RE_WR) {
            reportTitle = context.getString(R.string.report_wrong_route);
        } else if (abbreviation == Abbreviation.RE_TR) {
            reportTitle = context.getString(R.string.report_traffic);
        } else if (abbreviation == Abbreviation.RE_OT) {
            reportTitle = context.getString(R.string.report_other);
        } else {
            reportTitle = context.getString(R.string.report_undefined);
        }
        return reportTitle;
    }

    @SerializedName("id")
    private int id;

    @SerializedName("image")
    private String image;

    @SerializedName("description")
    private String description;

    @SerializedName("abbreviation")
    private Abbreviation abbreviation;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public Abbreviation getAbbreviation() {
        return abbreviation;
    }

    public enum Abbreviation {
        /**
         * The fallback that getAbbreviation returns for unknown strings.
         */
        UNDEFINED("UNDEFINED"),

        // Event
        EV_RS("EV-RS"),
        EV_RF("EV-RF"),
        EV_TP("EV-TP"),
        EV_TD("EV-TD"),
        EV_TNP("EV-TNP"),
        EV_TND("EV-TND"),
        EV_TNV("EV-TNV"),
        EV_TLV("EV-TLV"),
        EV_EC("EV-EC"),
        EV_RA("EV-RA"),
        EV_TIV("EV-TIV"),
        EV_LIN("EV-LIN"),
        EV_LOUT("EV-LOUT"),

        AL_GS("AL-GS"),
        AL_GPS("AL-GPS"),
        AL_GSM("AL-GSM"),
        AL_V("AL-V"),
        AL_CH("AL-CH"),
        AL_ACC("AL-ACC"),
        AL_A("AL-A"),
        AL_ES("AL-ES"),
        FA_AFI("FA-AFI"),
        FA_AFO("FA-AFO"),
        CH_M("CH-M"),

        // Report
        RE_ACC("RE-ACC"),
        RE_MF("RE-MF"),
        RE_BEH("RE-BEH"),
        RE_HEA("RE-HEA"),
        RE_WR("RE-WR"),
        RE_TR("RE-TR"),
        RE_OT("RE-OT"),

        AN_GA("AN-GA"),

        SR_POT("SR-POT"),
        SR_DRA("SR-DRA"),
        SR_CRO("SR-CRO"),
        SR_TRA("SR-TRA"),
        SR_TUR("SR-TUR"),
        SR_WAV("SR-WAV"),
        SR_HAR("SR-HAR"),
        SR_STO("SR-STO"),
        SR_STR("SR-STR"),
        SR_REV("SR-REV"),
        SR_SLI("SR-SLI"),
        SR_DOW("SR-DOW"),
        SR_LAN("SR-LAN"),
        SR_HEI("SR-HEI"),
        SR_WOR("SR-WOR"),
        SR_FAL("SR-FAL"),
        SR_BUS("SR-BUS"),
        SR_WPA("SR-WPA"),
        SR_TRE("SR-TRE"),
        SR_CLO("SR-CLO"),
        SR_LIG("SR-LIG"),
        SR_SIG("SR-SIG"),
        SR_DAM("SR-DAM"),
        SR_TDA("SR-TDA"),
        SR_ANI("SR-ANI"),
        SR_TRU("SR-TRU"),
        SR_ISS("SR-ISS"),
        SR_SB("SR-SB");

        /**
         * The wire form uses a hyphen where the constant name uses an underscore, for example
         * EV_TP has the value "EV-TP".
         */
        private final String value;

        Abbreviation(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * A linear, case-sensitive scan. "EV-TP" gives EV_TP, while "ev-tp", "EV_TP" or null give
         * UNDEFINED, because equals(null) is false.
         */
        public static Abbreviation getAbbreviation(String value) {
            for (Abbreviation abbreviation : Abbreviation.values()) {
                if (abbreviation.getValue().equals(value)) {
                    return abbreviation;
                }
            }
            return UNDEFINED;
        }
    }

}
