package p4;

/**
 * Stand-in for Google Maps' CameraUpdateFactory (stubs/, see README): b its delegate, set when the
 * first map fragment is created (as MapsInitializer does) and null before.
 */
public final class c_2 {

    public static q4.a_2 b;

    private c_2() {
    }
}
