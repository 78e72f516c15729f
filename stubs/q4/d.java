package q4;

import android.os.RemoteException;

/**
 * Stand-in for Google Maps' IUiSettingsDelegate (stubs/, see README): keeps the map's UI settings.
 */
public final class d {

    public boolean zoomControlsEnabled;

    /** Turns the zoom controls on (setZoomControlsEnabled(true), as far as the callers show). */
    public void b0() throws RemoteException {
        zoomControlsEnabled = true;
    }
}
