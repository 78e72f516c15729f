package k3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

import q3.a_2.a_3;
import q3.a_2.g_2;

/**
 * Stand-in for Play services' Auth under its shortened name (stubs/, see README): a
 * GOOGLE_SIGN_IN_API, whose client (n3.h_2) holds the sign-in options and whose implied scopes are
 * theirs; b the GoogleSignInApi; c the sign-in client's key.
 */
public final class a_2 {

    public static final g_2<n3.h_2> c = new g_2<>();

    public static final q3.a_2<GoogleSignInOptions> a = new q3.a_2<>("Auth.GOOGLE_SIGN_IN_API",
            new a_3<n3.h_2, GoogleSignInOptions>() {
                @Override
                public List<Scope> a(GoogleSignInOptions options) {
                    return options == null ? new ArrayList<>() : new ArrayList<>(options.o);
                }

                @Override
                public n3.h_2 b(Context context, Looper looper, s3.e_2 clientSettings, GoogleSignInOptions options,
                                q3.d.b_2 connectionCallbacks, q3.d.c_2 connectionFailedListener) {
                    return new n3.h_2(options != null ? options : GoogleSignInOptions.B);
                }
            }, c);

    public static final n3.n_2 b = new n3.n_2();

    private a_2() {
    }
}
