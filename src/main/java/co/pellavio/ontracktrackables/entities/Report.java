package co.pellavio.ontracktrackables.entities;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents a report.
 */
public class Report extends Incident
{

    /**
     * The detail of the report.
     */
    @SerializedName("detail")
    private String detail;

    /**
     * A trackable who is related with this report (it could be null).
     */
    @SerializedName("fk_trackable_code")
    private String trackableCode;

    /**
     * Gets the detail of the report.
     *
     * @return the detail of the report
     */
    public String getDetail()
    {
        return detail;
    }

    /**
     * Gets the trackable's code who is related to the report.
     *
     * @return the trackable's code who is related to the report
     */
    public String getTrackableCode()
    {
        return trackableCode;
    }

    /**
     * Gets the title of the report.
     *
     * @return The title of the report
     */
    @Override
    public String getTitle()
    {
        // abbreviation is the field inherited from Incident. Any value not listed here, including
        // null or UNDEFINED, gets the generic report_other title.
        if (abbreviation == IncidentType.Abbreviation.RE_ACC)
        {
            return ApplicationManager.getContext().getString(R.string.report_accident);
        } else if (abbreviation == IncidentType.Abbreviation.RE_MF)
        {
            return ApplicationManager.getContext().getString(R.string.report_mechanical_failure);
        } else if (abbreviation == IncidentType.Abbreviation.RE_BEH)
        {
            return ApplicationManager.getContext().getString(R.string.report_behaviour);
        } else if (abbreviation == IncidentType.Abbreviation.RE_HEA)
        {
            return ApplicationManager.getContext().getString(R.string.report_health);
        } else if (abbreviation == IncidentType.Abbreviation.RE_WR)
        {
            return ApplicationManager.getContext().getString(R.string.report_wrong_route);
        } else if (abbreviation == IncidentType.Abbreviation.RE_TR)
        {
            return ApplicationManager.getContext().getString(R.string.report_traffic);
        } else
        {
            return ApplicationManager.getContext().getString(R.string.report_other);
        }
    }

    /**
     * Gets the description of the report.
     *
     * @return The description of the report
     */
    @Override
    public String getDescription()
    {
        String description;

        // Precondition: detail is non-null. Only an exactly empty string gets the placeholder;
        // whitespace is kept as it is.
        if (getDetail().equals(""))
        {
            description = ApplicationManager.getContext().getString(R.string.report_no_detail);
        } else
        {
            description = getDetail();
        }

        // A report with no trackable shows just the description.
        if (trackableCode == null)
        {
            return description;
        }

        // Requires a selected route schedule that contains this code. The result reads "<full
        // name>: <description>".
        RouteSchedule routeSchedule = OnTrackManager.getInstance().getSelectedRouteSchedule();
        Trackable trackable = routeSchedule.getTrackableByCode(trackableCode);

        return trackable.getFullName() + ": " + description;
    }
}
