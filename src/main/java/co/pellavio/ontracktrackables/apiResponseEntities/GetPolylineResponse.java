/*
 * Extracts the encoded overview polyline of the first route from a reply whose JSON nests it as
 * routes, then overview_polyline, then points. getPolylinePoints decodes that string into map
 * coordinates with PolyUtil, while getPolyline returns the encoded text unchanged. Both return
 * null when routes is empty.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.List;

public class GetPolylineResponse {

    private ArrayList<Route> routes;

    public GetPolylineResponse() { }

    public List<LatLng> getPolylinePoints() {
        // Only the first route is used; any later routes are ignored.
        if (!routes.isEmpty())
            return PolyUtil.decode(routes.get(0).overviewPolyline.points);
        return null;
    }

    public String getPolyline() {
        if (!routes.isEmpty())
            return routes.get(0).overviewPolyline.points;
        return null;
    }

    private class Route {

        @SerializedName("overview_polyline")
        private OverviewPolyline overviewPolyline;

        public Route() { }

        public OverviewPolyline getOverviewPolyline() {
            return overviewPolyline;
        }

        private class OverviewPolyline {

            private String points;

            public OverviewPolyline() { }

            public String getPoints() {
                return points;
            }
        }
    }
}
