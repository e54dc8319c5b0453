/*
 * Keeps a list of point strings, each tied to a route schedule id and stamped with the day it was
 * added, using the server date format in the local time zone. The points method returns an entry
 * only when its stamp equals today's date. clearOldPolylines drops every entry from any other day.
 * The list grows only through addPoints and shrinks only through that date pruning.
 */
package co.pellavio.ontracktrackables.entities;

import co.pellavio.ontracktrackables.utils.Operations;

import java.util.ArrayList;
import java.util.Iterator;

import org.joda.time.DateTime;

public class PolylineHolder
{

    private ArrayList<Polyline> polylines;

    /**
     * This method clear old polylines. Old polylines means those which its date is not the current date.
     */
    public void clearOldPolylines()
    {
        if (polylines != null)
        {
            // Removing through the iterator instead of the list avoids a
            // ConcurrentModificationException while looping.
            Iterator<Polyline> iterator = polylines.iterator();

            while (iterator.hasNext())
            {
                Polyline polyline = iterator.next();
                String currentDate = Operations.dateToString(Operations.SERVER_DATE_FORMAT,
                        Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE, DateTime.now());

                if (!polyline.date.equals(currentDate))
                {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns the points of the first entry added today for routeScheduleId. It returns null when
     * the list was never created or nothing matches. addPoints appends without replacing an
     * existing entry, so the earliest one added today for the same id is returned.
     */
    public String points(final int routeScheduleId)
    {
        if (polylines != null)
        {
            for (Polyline objectPolyline : polylines)
            {
                String currentDate = Operations.dateToString(Operations.SERVER_DATE_FORMAT,
                        Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE, DateTime.now());

                if (objectPolyline.date.equals(currentDate) &&
                        objectPolyline.routeScheduleId == routeScheduleId)
                {
                    return objectPolyline.points;
                }
            }
        }

        return null;
    }

    public void addPoints(final int routeScheduleId, final String points)
    {
        if (polylines == null)
        {
            polylines = new ArrayList<>();
        }

        Polyline polyline = new Polyline();
        polyline.date = Operations.dateToString(Operations.SERVER_DATE_FORMAT,
                Operations.LOCAL_TIME_ZONE, Operations.LOCAL_TIME_ZONE, DateTime.now());
        polyline.routeScheduleId = routeScheduleId;
        polyline.points = points;

        polylines.add(polyline);
    }

    private class Polyline
    {
        private int routeScheduleId;
        private String points;
        private String date;
    }
}
