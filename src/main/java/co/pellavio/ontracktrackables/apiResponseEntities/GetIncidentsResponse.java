/*
 * Holds the two incident lists of a reply, event incidents and report incidents, each returned as
 * deserialized; a list absent from the reply stays null.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import co.pellavio.ontracktrackables.entities.Event;
import co.pellavio.ontracktrackables.entities.Report;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetIncidentsResponse {

    @SerializedName("event_incidents")
    private ArrayList<Event> eventIncidents;

    @SerializedName("report_incidents")
    private ArrayList<Report> reportIncidents;

    public GetIncidentsResponse() { }

    public ArrayList<Event> getEventIncidents() {
        return eventIncidents;
    }

    public ArrayList<Report> getReportIncidents() {
        return reportIncidents;
    }

}
