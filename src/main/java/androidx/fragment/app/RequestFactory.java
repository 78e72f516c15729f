package androidx.fragment.app;

import serial.adapters.ApiRequest;

/**
 * The app's request helper, filed by the shortening under a library package (see {@link n_2#l}).
 */
public final class RequestFactory {

    private RequestFactory() {
    }

    /** A new request body holding the one property key = value. */
    public static ApiRequest newRequest(String key, String value) {
        return n_2.l(key, value);
    }
}
