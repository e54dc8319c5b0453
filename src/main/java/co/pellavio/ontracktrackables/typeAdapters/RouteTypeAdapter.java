/*
 * Gson adapter mapping RouteType to and from an integer code, written from getValue() and read
 * through getRouteType.
 */
package co.pellavio.ontracktrackables.typeAdapters;

import co.pellavio.ontracktrackables.entities.Route.RouteType;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class RouteTypeAdapter extends TypeAdapter<RouteType> {
	@Override
	public void write(JsonWriter jsonWriter, RouteType routeType) throws IOException {
		if (routeType == null) {
			jsonWriter.nullValue();
			return;
		}else{
			jsonWriter.value(routeType.getValue());
		}
	}

	@Override
	public RouteType read(JsonReader jsonReader) throws IOException {
		JsonToken peek = jsonReader.peek();
		switch (peek) {
			case NUMBER:
				// nextInt() rejects fractional numbers such as 2.5 with NumberFormatException, and
				// also any number that does not fit in an int.
				return RouteType.getRouteType(jsonReader.nextInt());
			case STRING:
				// Numeric strings are accepted too, so "2" and 2 map to the same RouteType.
				return RouteType.getRouteType(Integer.parseInt(jsonReader.nextString()));
		}
		throw new IllegalStateException("Expected NUMBER but was " + peek);
	}
}
