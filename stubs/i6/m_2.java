package i6;

/**
 * Stand-in for Firebase Auth's GoogleAuthCredential under its shortened name (stubs/, see README):
 * the Google ID token (and access token) that FirebaseAuth signs in with.
 */
public final class m_2 {

    public final String idToken;

    public final String accessToken;

    public m_2(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
