/*
 * Builds a Gson with the Boolean and both status adapters registered and feeds it raw JSON
 * literals. It checks which numeric, string and boolean forms read as true or false, and which
 * codes map to which enum constants.
 */
package co.pellavio.ontracktrackables.typeAdapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import co.pellavio.ontracktrackables.entities.RouteSchedule;
import co.pellavio.ontracktrackables.entities.Trackable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

/**
 * The server sends booleans and statuses in several forms; the adapters RetrofitManager registers
 * read them all.
 */
public class TypeAdaptersTest {

    /**
     * Only these three adapters are registered, so any other type is read by Gson's defaults.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Boolean.class, new BooleanAdapter())
            .registerTypeAdapter(Trackable.TrackableStatus.class, new TrackableStatusAdapter())
            .registerTypeAdapter(RouteSchedule.RouteScheduleStatus.class, new RouteScheduleStatusAdapter())
            .create();

    @Test
    public void booleansReadFromNumbersStringsAndBooleans() {
        assertTrue(gson.fromJson("1", Boolean.class));
        // The quoted "1" reads as true, just like the number 1, and the "TRUE" below shows the
        // word is matched without regard to case.
        assertTrue(gson.fromJson("\"1\"", Boolean.class));
        assertTrue(gson.fromJson("\"TRUE\"", Boolean.class));
        assertTrue(gson.fromJson("true", Boolean.class));
        assertFalse(gson.fromJson("0", Boolean.class));
        // Any other string, numeric or not, reads as false rather than failing.
        assertFalse(gson.fromJson("\"2\"", Boolean.class));
        assertFalse(gson.fromJson("\"no\"", Boolean.class));
    }

    @Test
    public void statusesReadFromNumbersAndNumericStrings() {
        assertEquals(Trackable.TrackableStatus.DELIVERED, gson.fromJson("2", Trackable.TrackableStatus.class));
        // Numeric strings map to enum constants the same way numbers do.
        assertEquals(Trackable.TrackableStatus.ABSENT, gson.fromJson("\"5\"", Trackable.TrackableStatus.class));
        // An unknown code such as 42 gives UNDEFINED, not null or an exception.
        assertEquals(Trackable.TrackableStatus.UNDEFINED, gson.fromJson("42", Trackable.TrackableStatus.class));
        assertEquals(RouteSchedule.RouteScheduleStatus.STARTED, gson.fromJson("\"1\"", RouteSchedule.RouteScheduleStatus.class));
    }
}
