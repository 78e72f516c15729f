package q4;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Maps' ICameraUpdateFactoryDelegate (stubs/, see README): makes the camera
 * updates that GoogleMapDelegate.i0 applies. N and Z (the names the two callers use) both make
 * newLatLng: the camera centres on the position and keeps its zoom.
 */
public final class a_2 {

    public b4.b_2 N(LatLng latLng) throws RemoteException {
        return new Update(latLng, null);
    }

    public b4.b_2 Z(LatLng latLng) throws RemoteException {
        return new Update(latLng, null);
    }

    /** A camera update: the new target, and the new zoom or null to keep it. */
    public static final class Update implements b4.b_2 {

        public final LatLng target;
        public final Float zoom;

        public Update(LatLng target, Float zoom) {
            this.target = target;
            this.zoom = zoom;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
