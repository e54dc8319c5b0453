/*
 * Gson adapter for the health report TargetType, stored in JSON as an integer code. write emits
 * getValue() or null; read accepts a number or a numeric string and passes the int to
 * getTargetType.
 */
package co.pellavio.ontracktrackables.typeAdapters;

import co.pellavio.ontracktrackables.entities.HealthReportType.TargetType;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class TargetTypeAdapter extends TypeAdapter<TargetType> {
	@Override
	public void write(JsonWriter jsonWriter, TargetType targetType) throws IOException {
		if (targetType == null) {
			jsonWriter.nullValue();
			return;
		}else{
			jsonWriter.value(targetType.getValue());
		}
	}

	@Override
	public TargetType read(JsonReader jsonReader) throws IOException {
		// Peeking first lets the switch choose a parse path without consuming the token.
		JsonToken peek = jsonReader.peek();
		switch (peek) {
			case NUMBER:
				return TargetType.getTargetType(jsonReader.nextInt());
			case STRING:
				return TargetType.getTargetType(Integer.parseInt(jsonReader.nextString()));
		}
		// A JSON null, a boolean, or a structural token ends here with an IllegalStateException.
		throw new IllegalStateException("Expected NUMBER but was " + peek);
	}
}
