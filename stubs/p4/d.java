package p4;

/**
 * Stand-in for Google Maps' OnMapReadyCallback (stubs/, see README).
 */
public interface d {

    /** onMapReady: the map is ready to be used. */
    void g(b_2 googleMap);
}
