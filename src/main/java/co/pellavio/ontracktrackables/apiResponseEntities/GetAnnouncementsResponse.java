/*
 * Deserializes the announcements list of a reply and returns it as received, or null when the key
 * is absent.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import co.pellavio.ontracktrackables.entities.Announcement;

import java.util.ArrayList;

public class GetAnnouncementsResponse {

    private ArrayList<Announcement> announcements;

    public GetAnnouncementsResponse() { }

    public ArrayList<Announcement> getAnnouncements() {
        return announcements;
    }

}
