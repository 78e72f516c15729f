package serial.adapters;

import com.google.gson.Gson;

/** The readable name of i7.j_2 (Gson): toJson is its e. */
public class JsonSerializer extends i7.j_2 {

    /** A Gson with default settings, like {@code new Gson()}. */
    public JsonSerializer() {
        super();
    }

    public JsonSerializer(Gson gson) {
        super(gson);
    }

    public String toJson(Object src) {
        return e(src);
    }
}
