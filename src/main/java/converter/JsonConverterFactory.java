package converter;

import serial.adapters.JsonSerializer;

/** The readable name of o9.a_2 (GsonConverterFactory). */
public class JsonConverterFactory extends o9.a_2 {

    public JsonConverterFactory(JsonSerializer gson) {
        super(gson);
    }
}
