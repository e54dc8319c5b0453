/*
 * Holds one analytics record as a Gson-serialized request body. It records who acted, in which
 * organization and role, the action with extra info, three tags and a version.
 */
package co.pellavio.ontracktrackables.apiRequestEntities;

import com.google.gson.annotations.SerializedName;

public class AnalyticsEntry {

    private String datetime;

    @SerializedName("fk_user")
    private String fkUser;

    @SerializedName("fk_organization")
    private int fkOrganization;

    private String role;

    private String action;

    private String info;

    @SerializedName("c_tag")
    private String cTag;

    @SerializedName("t_tag")
    private String tTag;

    @SerializedName("m_tag")
    private String mTag;

    private String version;

    /**
     * All ten values are set only here and the class has no getters, so a record cannot change
     * once built. fkUser, fkOrganization and the three tags are written out under fk_user,
     * fk_organization, c_tag, t_tag and m_tag.
     */
    public AnalyticsEntry(String datetime, String fkUser, int fkOrganization, String role, String action, String info, String cTag, String tTag, String mTag, String version) {
        this.datetime = datetime;
        this.fkUser = fkUser;
        this.fkOrganization = fkOrganization;
        this.role = role;
        this.action = action;
        this.info = info;
        this.cTag = cTag;
        this.tTag = tTag;
        this.mTag = mTag;
        this.version = version;
    }
}
