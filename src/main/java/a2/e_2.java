package a2;

import android.app.Activity;
import android.content.Context;

import okhttp3.internal.http.HttpMethod;
import utils.AppUtils;

/**
 * The app's permission and message helpers (and one OkHttp helper) that the shortening merged
 * into one class.
 */
public final class e_2 {

    private e_2() {
    }

    /** Asks for the permissions not granted yet (see {@link AppUtils#requestPermissions}). */
    public static void i(Activity activity, String[] permissions) {
        AppUtils.requestPermissions(activity, permissions);
    }

    /** Shows a message (see {@link AppUtils#showMessage}). */
    public static void w(Context context, String message) {
        AppUtils.showMessage(context, message);
    }

    /** OkHttp's HttpMethod.permitsRequestBody(method). */
    public static boolean u(String method) {
        return HttpMethod.permitsRequestBody(method);
    }
}
