package co.pellavio.ontracktrackables.entities;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.ApplicationManager;

import com.google.gson.annotations.SerializedName;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * This class represents a person.
 */
public class Person
{

    // Keys.
    public static final String KEY = "person";

    /**
     * These names differ only in which JSON field they stand for. They are not interchangeable.
     */
    public static final String PERSON_ID_KEY = "person_id";

    public static final String ID_PERSON_KEY = "id_person";

    public static final String FK_PERSON_KEY = "fk_person";

    public static final String ID_NUMBER_KEY = "id_number";

    public static final String PERSON_ROLE_KEY = "role";

    private static final String ID_NFC_TAG_KEY = "id_nfc_tag";

    /**
     * Identifier of the person.
     */
    @SerializedName("id")
    private int id;

    /**
     * First name of the person.
     */
    @SerializedName("first_name")
    private String firstName;

    /**
     * Last name of the person.
     */
    @SerializedName("last_name")
    private String lastName;

    /**
     * Mobile phone of the person.
     */
    @SerializedName("mobile_phone")
    private String mobilePhone;

    /**
     * Address of the person.
     */
    private String address;

    /**
     * Image of the person.
     */
    @SerializedName("image")
    private String image;

    /**
     * Id nfc tag of the person.
     */
    @SerializedName(ID_NFC_TAG_KEY)
    private String idNfcTag;

    /**
     * A list of areas which the person belongs.
     */
    @SerializedName("areas")
    private ArrayList<Area> areas;

    /**
     * Gets the id person.
     *
     * @return the id person
     */
    public int getId()
    {
        return id;
    }

    /**
     * Gets the first name of the person.
     *
     * @return the first name of the person
     */
    public String getFirstName()
    {
        return firstName;
    }

    /**
     * Gets the last name of the person.
     *
     * @return the last name of the person
     */
    public String getLastName()
    {
        return lastName;
    }

    /**
     * Gets the mobile phone of the person.
     *
     * @return the mobile phone of the person
     */
    public String getMobilePhone()
    {
        return mobilePhone;
    }

    /**
     * Gets the address of the person.
     *
     * @return the address of the person
     */
    public String getAddress()
    {
        return address;
    }

    /**
     * Gets the image of the person.
     *
     * @return the image of the person
     */
    public String getImage()
    {
        return image;
    }

    /**
     * Gets the id nfc tag of the person.
     *
     * @return the id nfc tag of the person
     */
    public String getIdNfcTag()
    {
        return idNfcTag;
    }

    /**
     * Gets the areas of the person.
     *
     * @return the areas of the person
     */
    public ArrayList<Area> getAreas()
    {
        return areas;
    }

    /**
     * Sets the image of the person in the image view.
     *
     * @param image    the image in which the person image will be set
     * @param imageUrl the image url person
     */
    public static void setImageDrawable(final CircleImageView image, final String imageUrl)
    {
        // A null URL shows the default user drawable. Any other value, including an empty string,
        // is handed to ImageLoader.
        if (imageUrl != null)
        {
            ImageLoader.getInstance().displayImage(imageUrl, image);
        } else
        {
            Drawable drawable = ContextCompat.getDrawable(ApplicationManager.getContext(),
                    R.drawable.default_user);
            image.setImageDrawable(drawable);
        }
    }

    /**
     * Sets the image of the person in the image view.
     *
     * @param image    the imageView in which the person image will be set
     * @param imageUrl the image url person
     */
    public static void setSquareImageDrawable(final ImageView image, final String imageUrl)
    {
        // The default is set before the load starts, so the view never keeps showing an earlier
        // image while the new one loads or if the load fails.
        Drawable drawable = ContextCompat.getDrawable(ApplicationManager.getContext(),
                R.drawable.default_user);
        image.setImageDrawable(drawable);

        if (imageUrl != null)
        {
            ImageLoader.getInstance().displayImage(imageUrl, image);
        } else
        {
            drawable = ContextCompat.getDrawable(ApplicationManager.getContext(),
                    R.drawable.default_user);
            image.setImageDrawable(drawable);
        }
    }
}
