package utils;

import serial.adapters.ApiRequest;

/**
 * The app's request helper.
 */
public final class RequestFactory {

    private RequestFactory() {
    }

    /** A new request body holding the one property key = value. */
    public static ApiRequest newRequest(String key, String value) {
        ApiRequest body = new ApiRequest();
        body.addProperty(key, value);
        return body;
    }
}
