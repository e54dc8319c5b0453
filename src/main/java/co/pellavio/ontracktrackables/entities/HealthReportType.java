/*
 * Describes a health report type by id, name and whether it targets a student or a vehicle. The
 * enum converts between target types and their integer codes.
 */
package co.pellavio.ontracktrackables.entities;

import com.google.gson.annotations.SerializedName;

public class HealthReportType {

    public static final String HEALTH_REPORT_TYPES_KEY = "health_report_types";

    private static final String TARGET_TYPE_KEY = "target_type";

    @SerializedName("id")
    private int id;

    @SerializedName(TARGET_TYPE_KEY)
    private TargetType targetType;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public TargetType getTargetType() {
        return targetType;
    }

    public String getName() {
        return name;
    }

    /**
     * Each constant carries an integer code: STUDENT is 0 and VEHICLE is 1.
     */
    public enum TargetType {
        STUDENT(0),
        VEHICLE(1);

        private final int value;

        TargetType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Matches by integer code. Any unknown code falls back to STUDENT, for example 5 gives
         * STUDENT rather than null.
         */
        public static TargetType getTargetType(int value) {
            for (TargetType targetType : TargetType.values()) {
                if (targetType.getValue() == value)
                    return targetType;
            }
            return STUDENT;
        }
    }

}
