package m3;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Google sign-in's GoogleSignInResult under its shortened name (stubs/, see README):
 * n the status, o the account (null unless signed in).
 */
public final class b_2 {

    public final Status n;

    public final GoogleSignInAccount o;

    public b_2(GoogleSignInAccount account, Status status) {
        this.o = account;
        this.n = status;
    }
}
