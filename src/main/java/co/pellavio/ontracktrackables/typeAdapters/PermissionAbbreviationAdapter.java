/*
 * Gson adapter for the permission Abbreviation, which shares its simple name with the
 * incident-type one, so the import decides which type is handled; it writes getValue() and reads
 * strings through getAbbreviation.
 */
package co.pellavio.ontracktrackables.typeAdapters;

import co.pellavio.ontracktrackables.entities.Permission.Abbreviation;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class PermissionAbbreviationAdapter extends TypeAdapter<Abbreviation> {
	@Override
	public void write(JsonWriter jsonWriter, Abbreviation abbreviation) throws IOException {
		if (abbreviation == null) {
			jsonWriter.nullValue();
			return;
		}else{
			jsonWriter.value(abbreviation.getValue());
		}
	}

	@Override
	public Abbreviation read(JsonReader jsonReader) throws IOException {
		JsonToken peek = jsonReader.peek();
		switch (peek) {
			case STRING:
				// A JSON null token is not accepted: it falls through to the exception rather than
				// returning null.
				return Abbreviation.getAbbreviation(jsonReader.nextString());
		}
		throw new IllegalStateException("Expected STRING but was " + peek);
	}
}
