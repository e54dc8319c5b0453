/*
 * Gson response for login that exposes the "token" and "error_code" values. Either is null when
 * its key is absent.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("token")
    private String token;

    @SerializedName("error_code")
    private String errorCode;

    public String getToken() {
        return token;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
