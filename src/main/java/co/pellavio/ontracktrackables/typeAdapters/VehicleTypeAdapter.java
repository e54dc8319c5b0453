/*
 * Gson adapter that writes a VehicleType as its getValue() code and reads it from a JSON number or
 * a numeric string through getVehicleType.
 */
package co.pellavio.ontracktrackables.typeAdapters;

import co.pellavio.ontracktrackables.entities.Vehicle.VehicleType;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class VehicleTypeAdapter extends TypeAdapter<VehicleType> {
	@Override
	public void write(JsonWriter jsonWriter, VehicleType vehicleType) throws IOException {
		if (vehicleType == null) {
			jsonWriter.nullValue();
			return;
		}else{
			jsonWriter.value(vehicleType.getValue());
		}
	}

	@Override
	public VehicleType read(JsonReader jsonReader) throws IOException {
		JsonToken peek = jsonReader.peek();
		switch (peek) {
			case NUMBER:
				return VehicleType.getVehicleType(jsonReader.nextInt());
			case STRING:
				// Leading or trailing spaces in the string, e.g. " 2", make Integer.parseInt throw
				// NumberFormatException before getVehicleType is reached.
				return VehicleType.getVehicleType(Integer.parseInt(jsonReader.nextString()));
		}
		// A JSON null or boolean ends here with an IllegalStateException.
		throw new IllegalStateException("Expected NUMBER but was " + peek);
	}
}
