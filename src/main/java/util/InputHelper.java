package util;

import android.widget.TextView;

import com.google.gson.JsonElement;

import app.ui.ApiConfig;

/**
 * The app's input helpers: the length of a field's text, and adding one property to a request body
 * before creating the API service that will send it.
 */
public final class InputHelper {

    private InputHelper() {
    }

    /** Length of the field's text. */
    public static int textLength(TextView field) {
        return field.getText().toString().length();
    }

    /** Same as {@link #textLength}. */
    public static int getLength(TextView field) {
        return textLength(field);
    }

    /** Whether the field's text is a number that Double.parseDouble reads; "" and "." are not. */
    public static boolean isNumber(TextView field) {
        try {
            Double.parseDouble(field.getText().toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Adds key = value to the request body, then creates the service from a new Retrofit of
     * {@link ApiConfig#createRetrofit()}.
     */
    public static <T> T createService(JsonElement request, String key, String value, Class<T> service) {
        request.getAsJsonObject().addProperty(key, value);
        return ApiConfig.createRetrofit().b(service);
    }

    /** Same as {@link #createService}. */
    public static <T> T putAndCreate(JsonElement request, String key, String value, Class<T> service) {
        return createService(request, key, value, service);
    }

    /** Same as {@link #createService}. */
    public static <T> T putAndCreateService(JsonElement request, String key, String value, Class<T> service) {
        return createService(request, key, value, service);
    }
}
