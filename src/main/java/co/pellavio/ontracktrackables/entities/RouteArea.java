/*
 * Holds a polygon area read through Gson as a list of points, with a fenced flag that is set at
 * runtime. It tests whether a latitude and longitude pair lies inside that polygon.
 */
package co.pellavio.ontracktrackables.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RouteArea {

    private static final String FENCE_IN_KEY = "fence_in";

    public static final String ROUTE_AREAS_KEY = "route_areas";

    public static final String FK_AREA_KEY = "fk_area";
    public static final String ENTERED_KEY = "entered";

    private int id;
    private String name;
    private int type;
    @SerializedName("points")
    private ArrayList<Point> points;

    private boolean fenced;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public ArrayList<Point> getPoints() {
        return points;
    }

    public boolean isFenced() {
        return fenced;
    }

    public void setFenced(boolean fenced) {
        this.fenced = fenced;
    }

    public boolean pointInsideArea(double lat, double lon){
        // Ray casting: the point is inside when a ray from it crosses the polygon edges an odd number of times.

        int j = points.size() - 1;
        // With an empty points list the loop never runs, so the result is false.
        boolean inside = false;

        for (int i = 0; i < points.size(); i++) {
            // An edge from point j to point i counts only when it straddles lat. The longitude
            // where the edge crosses that latitude is then interpolated, and the crossing counts
            // when lon lies west of it. The straddle test passes only when the two latitudes
            // differ, so the division never divides by zero.
            if (((points.get(i).getLatitude() > lat) != (points.get(j).getLatitude() > lat)) &&
                    (lon < (points.get(j).getLongitude() - points.get(i).getLongitude()) * (lat-points.get(i).getLatitude())
                            / (points.get(j).getLatitude() - points.get(i).getLatitude()) + points.get(i).getLongitude()))
                inside = !inside;

            // j trails i, so the first pass pairs the last point with the first and closes the
            // polygon.
            j = i;
        }

        return inside;
    }
}
