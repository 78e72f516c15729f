package r4;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Maps' MarkerOptions (stubs/, see README): n the marker's position, o its title.
 */
public final class b_2 {

    public LatLng n;
    public String o;
}
