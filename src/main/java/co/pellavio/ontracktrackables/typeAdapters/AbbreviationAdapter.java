/*
 * Gson type adapter that maps an incident-type Abbreviation to and from a JSON string. It writes
 * the result of getValue() on output and resolves the read string through getAbbreviation on
 * input.
 */
package co.pellavio.ontracktrackables.typeAdapters;

import co.pellavio.ontracktrackables.entities.IncidentType.Abbreviation;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AbbreviationAdapter extends TypeAdapter<Abbreviation> {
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
    	// peek() inspects the next token without consuming it, so a rejected token is still in the
    	// reader when the exception is thrown.
    	JsonToken peek = jsonReader.peek();
        switch (peek) {
            case STRING:
                return Abbreviation.getAbbreviation(jsonReader.nextString());
        }
        // Every token other than STRING lands here, including a JSON null, even though write emits
        // nullValue() for a null abbreviation.
        throw new IllegalStateException("Expected STRING but was " + peek);
    }
}
