/*
 * Gson adapter that converts TrackableStatus to and from its integer code. Reading tolerates the
 * code arriving as a string, e.g. "1", by parsing it with Integer.parseInt before the lookup.
 */
package co.pellavio.ontracktrackables.typeAdapters;

import co.pellavio.ontracktrackables.entities.Trackable.TrackableStatus;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class TrackableStatusAdapter extends TypeAdapter<TrackableStatus> {
	@Override
	public void write(JsonWriter jsonWriter, TrackableStatus trackableStatus) throws IOException {
		// A null status is written as JSON null; read has no NULL case, so such a value does not
		// read back and raises IllegalStateException.
		if (trackableStatus == null) {
			jsonWriter.nullValue();
			return;
		}else{
			jsonWriter.value(trackableStatus.getValue());
		}
	}

	@Override
	public TrackableStatus read(JsonReader jsonReader) throws IOException {
		JsonToken peek = jsonReader.peek();
		switch (peek) {
			case NUMBER:
				return TrackableStatus.getTrackableStatus(jsonReader.nextInt());
			case STRING:
				return TrackableStatus.getTrackableStatus(Integer.parseInt(jsonReader.nextString()));
		}
		throw new IllegalStateException("Expected NUMBER but was " + peek);
	}
}
