package androidx.navigation.fragment;

import android.content.Context;

import utils.AppUtils;

/**
 * The app's message helper, filed by the shortening under a library package.
 */
public final class MessageHelper {

    private MessageHelper() {
    }

    /** Shows a message (see {@link AppUtils#showMessage}). */
    public static void showMessage(Context context, String message) {
        AppUtils.showMessage(context, message);
    }
}
