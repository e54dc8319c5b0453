/*
 * Gson adapter that reads a RouteScheduleStatus from an integer code, given either as a JSON
 * number or as a numeric string, and writes it back through getValue().
 */
package co.pellavio.ontracktrackables.typeAdapters;

import co.pellavio.ontracktrackables.entities.RouteSchedule.RouteScheduleStatus;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RouteScheduleStatusAdapter extends TypeAdapter<RouteScheduleStatus> {
	@Override
	public void write(JsonWriter jsonWriter, RouteScheduleStatus routeScheduleStatus) throws IOException {
		if (routeScheduleStatus == null) {
			jsonWriter.nullValue();
			return;
		}else{
			jsonWriter.value(routeScheduleStatus.getValue());
		}
	}

	@Override
	public RouteScheduleStatus read(JsonReader jsonReader) throws IOException {
		JsonToken peek = jsonReader.peek();
		switch (peek) {
			case NUMBER:
				return RouteScheduleStatus.getRouteScheduleStatus(jsonReader.nextInt());
			case STRING:
				// A quoted code such as "3" is parsed to 3 and resolved like a number; a
				// non-numeric string makes Integer.parseInt throw NumberFormatException.
				return RouteScheduleStatus.getRouteScheduleStatus(Integer.parseInt(jsonReader.nextString()));
		}
		// A JSON null and any other token end here.
		throw new IllegalStateException("Expected NUMBER but was " + peek);
	}
}
