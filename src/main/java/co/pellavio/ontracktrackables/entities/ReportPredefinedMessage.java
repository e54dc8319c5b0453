package co.pellavio.ontracktrackables.entities;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.ApplicationManager;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents a report predefined message.
 */
public class ReportPredefinedMessage
{

    public static final String REPORT_PREDEFINED_MESSAGES_KEY = "report_predefined_messages";

    /**
     * Identifier of the message.
     */
    @SerializedName("id")
    private int id;

    /**
     * Abbreviation of the message.
     */
    @SerializedName("abbreviation")
    private IncidentType.Abbreviation abbreviation;

    /**
     * The message of the alert.
     */
    @SerializedName("message")
    private String message;

    /**
     * Create a new {@code ReportPredefinedMessage}.
     */
    public ReportPredefinedMessage()
    {
        // Builds the custom-message entry: id -1 and UNDEFINED. When Gson uses this no-arg
        // constructor, it overwrites these defaults with the fields present in the JSON. Either
        // way, the application context must already be available.
        id = -1;
        abbreviation = IncidentType.Abbreviation.UNDEFINED;
        message = ApplicationManager.getContext().getString(R.string.reports_fragment_custom_message);
    }

    /**
     * Gets the id of the message.
     *
     * @return the id of the message
     */
    public int getId()
    {
        return id;
    }

    /**
     * Gets the abbreviation.
     *
     * @return the abbreviation of the message
     */
    public IncidentType.Abbreviation getAbbreviation()
    {
        return abbreviation;
    }

    /**
     * Gets the message.
     *
     * @return the message
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * Returns the message.
     */
    @Override
    public String toString()
    {
        // Lets adapters that render items through toString show the message text.
        return message;
    }
}
