package i6;

/**
 * Stand-in for Firebase Auth's GetTokenResult under its shortened name (stubs/, see README): the
 * ID token in the field a. It is also an auth.AuthToken and a GetTokenResult, so listeners typed
 * with any of the three names take it.
 */
public final class k_2 extends auth.AuthToken {

    public final String a;

    public k_2(String token) {
        super(token);
        this.a = token;
    }
}
