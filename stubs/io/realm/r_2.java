package io.realm;

/**
 * Stand-in for a Realm class under its shortened name (stubs/, see README) that only
 * app/util/Pair names, as the type of its first component (r_2.b_2); nothing calls either.
 */
public final class r_2 {

    private r_2() {
    }

    /** The component type that app/util/Pair's constructor takes. */
    public static final class b_2 {
    }
}
