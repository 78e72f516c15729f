/*
 * Loads a map fragment by R.id.map and registers this activity with it through e0; g then receives
 * a p4.b_2 and stores it in googleMap. g fills an r4.b_2 with the fixed LatLng in n and the title
 * "Marker in Sydney" in o, then passes it to googleMap.a.S. It then gets a value from p4.c_2.b's Z
 * for the same LatLng and passes it to googleMap.a.i0. Each RemoteException is rethrown wrapped in
 * r4.c_2.
 */
package in.raldeto.raldeto;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import androidx.fragment.app.FragmentActivity;

public class MapsActivity extends FragmentActivity implements p4.d {

    public p4.b_2 googleMap;

    @Override
    public final void g(p4.b_2 googleMap) {
        this.googleMap = googleMap;
        // Latitude -34, longitude 151. The same LatLng goes into the r4.b_2 and into the Z call.
        LatLng sydney = new LatLng(-34, 151);

        r4.b_2 markerOptions = new r4.b_2();
        markerOptions.n = sydney;
        markerOptions.o = "Marker in Sydney";
        try {
            this.googleMap.a.S(markerOptions);
        } catch (RemoteException remoteException) {
            throw new r4.c_2(remoteException);
        }
        b4.b_2 cameraUpdate;

        try {
            q4.a_2 cameraUpdateFactory = p4.c_2.b;
            // The string argument is the message "CameraUpdateFactory is not initialized", checked
            // against p4.c_2.b before Z is called on it.
            s3.b_2.k(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
            cameraUpdate = cameraUpdateFactory.Z(sydney);
            s3.b_2.j(cameraUpdate);
        } catch (RemoteException remoteException) {
            throw new r4.c_2(remoteException);
        }
        try {
            this.googleMap.a.i0(cameraUpdate);
        } catch (RemoteException remoteException) {
            throw new r4.c_2(remoteException);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // Obtain the SupportMapFragment and get notified when the map is
        // ready to be used.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.e0(this);

    }

}
