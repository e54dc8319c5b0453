/*
 * Gson response for user information: the app versions, a fixed IMEI string, the organizations and
 * an mpass flag, each exposed through a getter.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import co.pellavio.ontracktrackables.entities.Organization;
import co.pellavio.ontracktrackables.entities.Version;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoadUserInformationResponse {

    @SerializedName("versions")
    private ArrayList<Version> versions;

    @SerializedName("fixed_imei")
    private String fixedImei;

    @SerializedName("organizations")
    private ArrayList<Organization> organizations;

    private boolean mpass;

    public ArrayList<Version> getVersions() {
        return versions;
    }

    public String getFixedImei() {
        return fixedImei;
    }

    public ArrayList<Organization> getOrganizations() {
        return organizations;
    }

    public boolean isMpass() {
        return mpass;
    }
}
