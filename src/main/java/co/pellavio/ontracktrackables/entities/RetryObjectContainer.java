/*
 * Holds one request to be resent: the route schedule, trackable code, status, abbreviation,
 * organization, device id, generation time and efficiency. It also keeps a retry count, the last
 * error code and a running flag. The class is Serializable and running is transient, so a
 * deserialized instance starts with running false while count and errorCode keep their values.
 * getRouteName and getTrackableName turn the stored id and code back into readable text by walking
 * the organizations held by OnTrackManager. They fall back to the raw value when nothing matches.
 */
package co.pellavio.ontracktrackables.entities;

import co.pellavio.ontracktrackables.managers.OnTrackManager;

import java.io.Serializable;

import org.joda.time.DateTime;

public class RetryObjectContainer implements Serializable
{

    /**
     * Fixed stream version id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 100L;

    private int organizationId;
    private int routeScheduleId;
    private String trackableCode;
    private int status;
    private String abbreviation;
    private String imei;
    private String dateGenerated;
    private int count;
    private int errorCode;
    private double efficiency;
    private transient boolean running;
    private DateTime date;

    /**
     * count, errorCode and running are not set here, so they start at zero, zero and false; count
     * then rises only through increaseCount.
     */
    public RetryObjectContainer(final int routeScheduleId, final String trackableCode,
                               final int status, final String abbreviation, final int organizationId,
                               final String imei, final String dateGenerated, final DateTime date, final double efficiency)
    {
        this.routeScheduleId = routeScheduleId;
        this.trackableCode = trackableCode;
        this.status = status;
        this.abbreviation = abbreviation;
        this.organizationId = organizationId;
        this.imei = imei;
        this.dateGenerated = dateGenerated;
        this.date = date;
        this.efficiency = efficiency;
    }

    public int getRouteScheduleId()
    {
        return routeScheduleId;
    }

    public void setRouteScheduleId(final int routeScheduleId)
    {
        this.routeScheduleId = routeScheduleId;
    }

    public String getTrackableCode()
    {
        return trackableCode;
    }

    public void setTrackableCode(final String trackableCode)
    {
        this.trackableCode = trackableCode;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(final int status)
    {
        this.status = status;
    }

    public int getOrganizationId()
    {
        return organizationId;
    }

    public String getAbbreviation()
    {
        return abbreviation;
    }

    public String getImei()
    {
        return imei;
    }

    public String getDateGenerated()
    {
        return dateGenerated;
    }

    public double getEfficiency()
    {
        return efficiency;
    }

    public DateTime getDate()
    {
        return date;
    }

    public void setDate(DateTime date)
    {
        this.date = date;
    }

    public int getCount()
    {
        return count;
    }

    public void increaseCount()
    {
        count++;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public void setErrorCode(final int errorCode)
    {
        this.errorCode = errorCode;
    }

    public boolean isRunning()
    {
        return running;
    }

    public void setRunning(final boolean running)
    {
        this.running = running;
    }

    /**
     * Walks every organization, its user's vehicles and their route schedules. It returns the
     * route name of the first schedule with this id that has a route. If none matches, the id is
     * returned as text, so id 42 gives "42".
     */
    public String getRouteName()
    {
        for (Organization organization : OnTrackManager.getInstance().getOrganizations())
        {
            for (Vehicle vehicle : organization.getUser().getVehicles())
            {
                for (RouteSchedule routeSchedule : vehicle.getRouteSchedules())
                {
                    if (routeSchedule.getRoute() != null &&
                            routeSchedule.getId() == routeScheduleId)
                    {
                        return routeSchedule.getRoute().getName();
                    }
                }
            }
        }

        return String.valueOf(routeScheduleId);
    }

    /**
     * Returns the name of the first trackable whose code matches, across all loaded route
     * schedules. Schedules with a null trackable list are skipped. First and last name are joined
     * with no separator, so "X" and "Y" give "XY". The raw code is returned when nothing matches.
     */
    public String getTrackableName()
    {
        for (Organization organization : OnTrackManager.getInstance().getOrganizations())
        {
            for (Vehicle vehicle : organization.getUser().getVehicles())
            {
                for (RouteSchedule routeSchedule : vehicle.getRouteSchedules())
                {
                    if (routeSchedule.getTrackables() != null)
                    {
                        for (Trackable trackable : routeSchedule.getTrackables())
                        {
                            // The trackable's code is the receiver of equals, so a null
                            // trackableCode never matches and the method falls through to
                            // returning null.
                            if (trackable.getCode().equals(trackableCode))
                            {
                                return trackable.getFirstName() +
                                        trackable.getLastName();
                            }
                        }
                    }
                }
            }
        }

        return trackableCode;
    }
}
