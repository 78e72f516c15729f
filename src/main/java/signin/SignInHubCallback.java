package signin;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/**
 * Keeps the activity it was created for; nothing else is stored.
 */
public final class SignInHubCallback implements u0.a_2.a_3<Void> {

    public final SignInHubActivity activity;

    public SignInHubCallback(SignInHubActivity activity) {
        this.activity = activity;
    }

}
