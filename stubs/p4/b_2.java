package p4;

/**
 * Stand-in for Google Maps' GoogleMap (stubs/, see README): a its delegate (which keeps the markers
 * and the camera), b the UI settings once asked for.
 */
public final class b_2 {

    public final q4.GoogleMapDelegate a;
    public a_2 b;

    public b_2(q4.GoogleMapDelegate delegate) {
        this.a = delegate;
    }
}
