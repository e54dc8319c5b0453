/*
 * Gson adapter that serialises a NoveltyType as the value from getValue() and reads it back only
 * from a JSON string via getNoveltyType.
 */
package co.pellavio.ontracktrackables.typeAdapters;

import co.pellavio.ontracktrackables.entities.NoveltySubtype.NoveltyType;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class NoveltyTypeAdapter extends TypeAdapter<NoveltyType> {
	@Override
	public void write(JsonWriter jsonWriter, NoveltyType noveltyType) throws IOException {
		if (noveltyType == null) {
			jsonWriter.nullValue();
			return;
		}else{
			jsonWriter.value(noveltyType.getValue());
		}
	}

	@Override
	public NoveltyType read(JsonReader jsonReader) throws IOException {
		// Only a STRING token is accepted; the token is peeked, not consumed, so anything else,
		// including a JSON null or a number, is left unread when the exception below is thrown.
		JsonToken peek = jsonReader.peek();
		switch (peek) {
			case STRING:
				return NoveltyType.getNoveltyType(jsonReader.nextString());
		}
		throw new IllegalStateException("Expected NUMBER but was " + peek);
	}
}
