/*
 * Gson response that exposes the upload reply's "image_path" value through getImage().
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import com.google.gson.annotations.SerializedName;

public class UploadUserImageResponse {

    @SerializedName("image_path")
    private String image;

    public String getImage() {
        return image;
    }
}
