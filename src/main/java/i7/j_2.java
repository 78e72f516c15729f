package i7;

import com.google.gson.Gson;

/**
 * Gson under its shortened name: wraps a real {@link Gson} (built by k_2, so it reads the j7.b_2
 * names) and offers the calls the app makes.
 */
public class j_2 {

    /** The real Gson that does the work. */
    public final Gson gson;

    /** A Gson with default settings, like {@code new Gson()}. */
    public j_2() {
        this(k_2.create(null));
    }

    public j_2(Gson gson) {
        this.gson = gson;
    }

    /** toJson: src as JSON text. */
    public String e(Object src) {
        return gson.toJson(src);
    }
}
