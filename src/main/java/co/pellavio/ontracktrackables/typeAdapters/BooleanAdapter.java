/*
 * Gson adapter for Boolean that writes plain JSON booleans but reads leniently, accepting
 * booleans, nulls, numbers, and numeric or textual strings.
 */
package co.pellavio.ontracktrackables.typeAdapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanAdapter extends TypeAdapter<Boolean> {
    @Override
    public void write(JsonWriter jsonWriter, Boolean b) throws IOException {
        if (b == null) {
            jsonWriter.nullValue();
            return;
        }else{
			jsonWriter.value(b);
		}
    }

    @Override
    public Boolean read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        switch (peek) {
            case BOOLEAN:
                return jsonReader.nextBoolean();
            case NULL:
                jsonReader.nextNull();
                return null;
            case NUMBER:
            	// Any integer other than 0 is true, e.g. 2 or -1; nextInt() throws
            	// NumberFormatException for non-integral values such as 1.5.
            	return jsonReader.nextInt() == 0 ? false : true;
            case STRING:
            	String value = jsonReader.nextString();
            	try{
            		// Unlike the NUMBER case, only "1" gives true here, so "2" gives false; a
            		// non-numeric string falls to parseBoolean, where "true" in any case is true
            		// and anything else, e.g. "yes", is false.
            		return Integer.parseInt(value) == 1 ? true : false;
            	}catch(Exception e){
            		return Boolean.parseBoolean(value);
            	}
        }
        // Only structural tokens such as arrays or objects reach this throw.
        throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
    }
}
