/*
 * Describes an app version entry for an operating system, with a flag that marks whether the
 * version is mandatory.
 */
package co.pellavio.ontracktrackables.entities;

import com.google.gson.annotations.SerializedName;

public class Version {

    private static final String FK_OS_KEY = "fk_os";
    private static final String MANDATORY_KEY = "mandatory";
    private static final String VERSION_KEY = "version";

    public static final String VERSIONS_KEY = "versions";

    /**
     * The fk_os JSON key is mapped onto a field named os.
     */
    @SerializedName(FK_OS_KEY)
    private String os;

    @SerializedName(VERSION_KEY)
    private String version;

    @SerializedName(MANDATORY_KEY)
    private boolean mandatory;

    public String getOs() {
        return os;
    }

    public String getVersion() {
        return version;
    }

    public boolean isMandatory() {
        return mandatory;
    }
}
