package playservices;

import android.app.Activity;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Checks that Google Play services is present and offers to install it.
 */
public final class PlayServicesChecker {

    public static final PlayServicesChecker INSTANCE = new PlayServicesChecker();

    private PlayServicesChecker() {
    }

    /** 0 (ConnectionResult.SUCCESS) when Play services is available, else its error code. */
    public int checkAvailability(Activity activity) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
    }

    /** Sends the user to install or update Play services. */
    public void requestInstall(Activity activity) {
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity);
    }
}
