package p7;

import com.google.gson.stream.JsonWriter;

import java.io.Writer;

/** Gson's JsonWriter under its shortened name (written by i7.x_2 adapters). */
public class b_2 extends JsonWriter {
    public b_2(Writer out) {
        super(out);
    }
}
