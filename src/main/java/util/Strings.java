package util;

import okhttp3.internal.Util;

/** OkHttp's Util.format under the name the merged runnable uses: String.format in Locale.US. */
public final class Strings {

    private Strings() {
    }

    public static String format(String format, Object[] args) {
        return Util.format(format, args);
    }
}
