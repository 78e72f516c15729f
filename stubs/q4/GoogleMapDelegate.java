package q4;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' IGoogleMapDelegate (stubs/, see README): keeps the markers added (S),
 * the camera moved by updates (i0) and the UI settings (C), so a test or the map view can read them
 * back (getMarkers, getCameraTarget, getCameraZoom).
 */
public final class GoogleMapDelegate {

    private final List<r4.b_2> markers = new ArrayList<>();
    private final d uiSettings = new d();
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = 2.0F;
    private final Runnable onChange;

    public GoogleMapDelegate(Runnable onChange) {
        this.onChange = onChange;
    }

    /** addMarker. */
    public void S(r4.b_2 options) throws RemoteException {
        markers.add(options);
        onChange.run();
    }

    /** moveCamera: applies an update of CameraUpdateFactory (p4.c_2.b). */
    public void i0(b4.b_2 update) throws RemoteException {
        if (!(update instanceof a_2.Update)) {
            throw new IllegalArgumentException("Not a camera update of this map: " + update);
        }
        a_2.Update cameraUpdate = (a_2.Update) update;
        cameraTarget = cameraUpdate.target;
        if (cameraUpdate.zoom != null) {
            cameraZoom = cameraUpdate.zoom;
        }
        onChange.run();
    }

    /** getUiSettings. */
    public d C() throws RemoteException {
        return uiSettings;
    }

    public List<r4.b_2> getMarkers() {
        return markers;
    }

    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return cameraZoom;
    }
}
