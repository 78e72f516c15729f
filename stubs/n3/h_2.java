package n3;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Stand-in for Google sign-in's client under its shortened name (stubs/, see README): T holds the
 * sign-in options it was built with.
 */
public final class h_2 implements q3.a_2.e_2 {

    public final GoogleSignInOptions T;

    public h_2(GoogleSignInOptions options) {
        this.T = options;
    }
}
