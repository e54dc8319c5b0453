/*
 * Extends Incident with the code and name of the trackable an event concerns. It turns the
 * inherited abbreviation into a localized title and description. Each description that names a
 * trackable uses the name from JSON when present. When the name is absent, it falls back to the
 * full name of the trackable with the same code in the route schedule currently selected in
 * OnTrackManager.
 */
package co.pellavio.ontracktrackables.entities;

import co.pellavio.ontracktrackables.R;
import co.pellavio.ontracktrackables.managers.ApplicationManager;
import co.pellavio.ontracktrackables.managers.OnTrackManager;

import com.google.gson.annotations.SerializedName;

public class Event extends Incident {

    @SerializedName("fk_trackable_code")
    private String trackableCode;

    @SerializedName("name")
    private String trackableName;

    public String getTrackableCode() {
        return trackableCode;
    }

    public String getTrackableName() {
        return trackableName;
    }

    /**
     * Eight abbreviations have their own titles. Any other value, for example EV_TLV, EV_RA, an
     * alert or report code, or null, gets event_undefined_title.
     */
    public String getTitle() {
        String title;
        if (abbreviation == IncidentType.Abbreviation.EV_RS) {
            title = ApplicationManager.getContext().getString(R.string.event_route_started_title);
        } else if (abbreviation == IncidentType.Abbreviation.EV_RF) {
            title = ApplicationManager.getContext().getString(R.string.event_route_finished_title);
        } else if (abbreviation == IncidentType.Abbreviation.EV_TP) {
            title = ApplicationManager.getContext().getString(R.string.event_trackable_picked_up_title);
        } else if (abbreviation == IncidentType.Abbreviation.EV_TD) {
            title = ApplicationManager.getContext().getString(R.string.event_trackable_delivered_title);
        } else if (abbreviation == IncidentType.Abbreviation.EV_TNP) {
            title = ApplicationManager.getContext().getString(R.string.event_trackable_not_picked_up_title);
        } else if (abbreviation == IncidentType.Abbreviation.EV_TND) {
            title = ApplicationManager.getContext().getString(R.string.event_trackable_not_delivered_title);
        } else if (abbreviation == IncidentType.Abbreviation.EV_TNV) {
            title = ApplicationManager.getContext().getString(R.string.event_trackable_not_in_vehicle_title);
        } else if (abbreviation == IncidentType.Abbreviation.EV_EC) {
            title = ApplicationManager.getContext().getString(R.string.event_trackable_event_cancelled_title);
        } else {
            title = ApplicationManager.getContext().getString(R.string.event_undefined_title);
        }
        return title;
    }

    /**
     * Walks the same eight abbreviations as getTitle, so a title and its description always come
     * from the same branch.
     */
    public String getDescription() {
        String description;
        // Route start and finish strings take no argument. Every trackable branch below passes one
        // name into its format string.
        if (abbreviation == IncidentType.Abbreviation.EV_RS) {
            description = ApplicationManager.getContext().getString(R.string.event_route_started);
        } else if (abbreviation == IncidentType.Abbreviation.EV_RF) {
            description = ApplicationManager.getContext().getString(R.string.event_route_finished);
        } else if (abbreviation == IncidentType.Abbreviation.EV_TP) {
            // For example, with trackableName "Ana" the string is formatted with "Ana" directly.
            // With a null name and code "C1", it uses getFullName of the trackable that the
            // selected schedule returns for "C1". This fallback needs a selected route schedule in
            // OnTrackManager.
            if (trackableName != null) {
                description = ApplicationManager.getContext().getString(R.string.event_trackable_picked_up, trackableName);
            } else {
                description = ApplicationManager.getContext().getString(R.string.event_trackable_picked_up,
                        OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackableByCode(trackableCode).getFullName());
            }
        } else if (abbreviation == IncidentType.Abbreviation.EV_TD) {
            if (trackableName != null) {
                description = ApplicationManager.getContext().getString(R.string.event_trackable_delivered, trackableName);
            } else {
                description = ApplicationManager.getContext().getString(R.string.event_trackable_delivered,
                        OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackableByCode(trackableCode).getFullName());
            }
        } else if (abbreviation == IncidentType.Abbreviation.EV_TNP) {
            if (trackableName != null) {
                description = ApplicationManager.getContext().getString(R.string.event_trackable_not_picked_up, trackableName);
            } else {
                description = ApplicationManager.getContext().getString(R.string.event_trackable_not_picked_up,
                        OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackableByCode(trackableCode).getFullName());
            }
        } else if (abbreviation == IncidentType.Abbreviation.EV_TND) {
            if (trackableName != null) {
                description = ApplicationManager.getContext().getString(R.string.event_trackable_not_delivered, trackableName);
            } else {
                description = ApplicationManager.getContext().getString(R.string.event_trackable_not_delivered,
                        OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackableByCode(trackableCode).getFullName());
            }
        } else if (abbreviation == IncidentType.Abbreviation.EV_TNV) {
            if (trackableName != null) {
                description = ApplicationManager.getContext().getString(R.string.event_trackable_not_in_vehicle, trackableName);
            } else {
                description = ApplicationManager.getContext().getString(R.string.event_trackable_not_in_vehicle,
                        OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackableByCode(trackableCode).getFullName());
            }
        } else if (abbreviation == IncidentType.Abbreviation.EV_EC) {
            if (trackableName != null) {
                description = ApplicationManager.getContext().getString(R.string.event_trackable_event_cancelled, trackableName);
            } else {
                description = ApplicationManager.getContext().getString(R.string.event_trackable_event_cancelled,
                        OnTrackManager.getInstance().getSelectedRouteSchedule().getTrackableByCode(trackableCode).getFullName());
            }
        } else {
            // The undefined description is used without a format argument, as in the undefined
            // title case.
            description = ApplicationManager.getContext().getString(R.string.event_undefined);
        }
        return description;
    }

}
