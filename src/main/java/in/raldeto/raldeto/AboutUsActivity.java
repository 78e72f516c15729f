/*
 * Shows a page with a toolbar and a map fragment. onCreate finds the SupportMapFragment with id
 * map and passes this activity to it. g keeps the object it receives in map and runs a fixed
 * sequence on it: add a titled marker at one coordinate, build and apply a camera update for the
 * same point, then fetch or create the settings object and make one call on it. A RemoteException
 * at any step is wrapped in r4.c_2 and thrown.
 */
package in.raldeto.raldeto;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import androidx.appcompat.app.AppCompatActivity;

public class AboutUsActivity extends AppCompatActivity implements p4.d{


    @Override
    public final boolean onSupportNavigateUp() {
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Set only in g, and null until g has run.
     */
    public p4.b_2 map;

    @Override
    public final void g(p4.b_2 googleMap) {
        map = googleMap;
        /* Add a marker at the office and move the camera there */
        LatLng office = new LatLng(18.004745,79.556997);
        r4.b_2 marker = new r4.b_2();
        // The same LatLng is used for the marker and for the camera update, so the camera ends on
        // the marker.
        marker.n = office;
        marker.o = "Example Utility Head Office";
        try {
            map.a.S(marker);
        } catch (RemoteException e) {
            throw new r4.c_2(e);
        }
        b4.b_2 cameraUpdate;
        try {
            q4.a_2 cameraUpdateFactory = p4.c_2.b;
            s3.b_2.k(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
            cameraUpdate = cameraUpdateFactory.N(office);
            s3.b_2.j(cameraUpdate);
        } catch (RemoteException e) {
            throw new r4.c_2(e);
        }
        try {
            map.a.i0(cameraUpdate);
        } catch (RemoteException e) {
            throw new r4.c_2(e);
        }
        p4.a_2 settings;
        try {
            // The settings object is created once and cached in map.b, and later calls reuse it.
            if (map.b == null) {
                map.b = new p4.a_2(map.a.C());
            }
            settings = map.b;
        } catch (RemoteException e) {
            throw new r4.c_2(e);
        }
        try {
            ((q4.d) settings.a).b0();
        } catch (RemoteException e) {
            throw new r4.c_2(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        Toolbar bar = findViewById(R.id.toolbar);
        setSupportActionBar(bar);
        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SupportMapFragment fragment = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map));
        // The fragment may be missing from the layout, in which case nothing is passed to it and g
        // is not reached through it.
        if (fragment != null) {
            fragment.e0(this);
        }
    }
}
