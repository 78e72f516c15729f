package n3;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/**
 * Stand-in for Google sign-in's GoogleSignInApi under its shortened name (stubs/, see README):
 * a builds the intent of the sign-in hub; defaultAccount is the account that the hub last
 * returned, which it returns again until the default account is cleared.
 */
public final class n_2 {

    public static GoogleSignInAccount defaultAccount;

    public static Intent a(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setClass(context, SignInHubActivity.class);
        intent.putExtra("idTokenRequested", options.q);
        return intent;
    }
}
