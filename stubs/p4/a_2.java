package p4;

/**
 * Stand-in for Google Maps' UiSettings (stubs/, see README): a its delegate.
 */
public final class a_2 {

    public final q4.d a;

    public a_2(q4.d delegate) {
        this.a = delegate;
    }
}
