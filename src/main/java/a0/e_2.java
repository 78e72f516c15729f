package a0;

import android.widget.TextView;

import com.google.gson.JsonElement;

import util.InputHelper;

/**
 * The app's input helpers under their shortened names (see {@link InputHelper}).
 */
public final class e_2 {

    private e_2() {
    }

    /** Length of the field's text. */
    public static int k(TextView field) {
        return InputHelper.textLength(field);
    }

    /** Adds key = value to the request body and creates the service. */
    public static <T> T m(JsonElement request, String key, String value, Class<T> service) {
        return InputHelper.createService(request, key, value, service);
    }
}
