package co.pellavio.ontracktrackables.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Another adult allowed to receive the trackable. It is not a Person: the trackable dialog tells
 * the two apart by type.
 */
public class SecondaryCaretaker {

    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName(Person.ID_NUMBER_KEY)
    private String idNumber;
    @SerializedName("image")
    private String image;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getImage() {
        return image;
    }
}
