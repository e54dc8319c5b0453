/*
 * Reads the boolean "validation" key of a password reset reply into reseted.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse {

    @SerializedName("validation")
    private boolean reseted;

    public boolean isReseted() {
        return reseted;
    }

}
