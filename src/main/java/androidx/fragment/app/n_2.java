package androidx.fragment.app;

import serial.adapters.ApiRequest;

/**
 * The app's request and string-building helpers, filed by the shortening under a library package.
 */
public final class n_2 {

    private n_2() {
    }

    /** A new request body holding the one property key = value. */
    public static ApiRequest l(String key, String value) {
        ApiRequest body = new ApiRequest();
        body.addProperty(key, value);
        return body;
    }

    /** builder + first + second, as a String. */
    public static String p(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** A new StringBuilder holding first + second. */
    public static StringBuilder q(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
