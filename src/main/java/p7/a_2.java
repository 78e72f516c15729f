package p7;

import com.google.gson.stream.JsonReader;

import java.io.Reader;

/** Gson's JsonReader under its shortened name (read by i7.x_2 adapters). */
public class a_2 extends JsonReader {
    public a_2(Reader in) {
        super(in);
    }
}
