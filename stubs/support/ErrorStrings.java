/*
 * Maps a Play services error code to fixed error-dialog text.
 */
package support;

import android.content.Context;

/**
 * Stand-in for Play services' ConnectionErrorMessages under a readable name (stubs/, see README):
 * the error dialog's message and button text of a Play services error code.
 */
public final class ErrorStrings {

    private ErrorStrings() {
    }

    public static String getErrorString(Context context, int errorCode) {
        String app = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        switch (errorCode) {
            case 1:
                return app + " won't run without Google Play services, which are missing from your phone.";
            case 2:
                return app + " won't run unless you update Google Play services.";
            case 3:
                return app + " won't run unless you enable Google Play services.";
            case 9:
                return app + " won't run without Google Play services, which are not supported by your device.";
            case 18:
                return "Google Play services is updating.";
            // Codes such as 5 or 7 land here, though Play services words them separately.
            default:
                return app + " is having trouble with Google Play services. Please try again.";
        }
    }

    public static String getButtonString(int errorCode) {
        switch (errorCode) {
            case 1:
                return "Install";
            case 2:
                return "Update";
            case 3:
                return "Enable";
            default:
                return "OK";
        }
    }
}
