package androidx.navigation.fragment;

import android.content.Context;
import android.graphics.Typeface;

import utils.AppUtils;

/**
 * The app's own message and font helpers, filed by the shortening under a library package.
 */
public final class c_2 {

    /** The app typeface's asset path. */
    public static final String FONT_ASSET = "fonts/Sansation-BoldItalic.ttf";

    private c_2() {
    }

    /** Shows a message (see {@link AppUtils#showMessage}). */
    public static void L(Context context, String message) {
        AppUtils.showMessage(context, message);
    }

    /** The app typeface, from the assets. */
    public static Typeface y(Context context) {
        return Typeface.createFromAsset(context.getAssets(), FONT_ASSET);
    }
}
