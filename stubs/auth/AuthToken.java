package auth;

import com.google.firebase.auth.GetTokenResult;

/**
 * Stand-in for Firebase Auth's GetTokenResult under the name the app's code uses (stubs/, see
 * README): the ID token in the field token.
 */
public class AuthToken extends GetTokenResult {

    public final String token;

    public AuthToken(String token) {
        super(token);
        this.token = token;
    }
}
