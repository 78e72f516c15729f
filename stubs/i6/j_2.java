package i6;

import android.net.Uri;

import standin.IdTokens;

/**
 * Stand-in for Firebase Auth's FirebaseUser under its shortened name (stubs/, see README): H name,
 * I email, L photo URL, O uid, J the ID token task. The token is standin.IdTokens.issue(uid, email),
 * which the backend stand-in accepts.
 */
public final class j_2 {

    private final String uid;

    private final String displayName;

    private final String email;

    private final Uri photoUrl;

    public j_2(String uid, String displayName, String email, Uri photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String H() {
        return displayName;
    }

    public String I() {
        return email;
    }

    public Uri L() {
        return photoUrl;
    }

    public String O() {
        return uid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * getIdToken(false): a task that completes with a token issued for this user, or, with
     * raldeto.idToken=fail (a device that is offline), fails with a network error.
     */
    public w4.j_2<k_2> J() {
        w4.u<k_2> task = new w4.u<>();
        if ("fail".equals(System.getProperty("raldeto.idToken"))) {
            task.setException(new java.io.IOException("A network error has occurred"));
        } else {
            task.setResult(new k_2(IdTokens.issue(uid, email)));
        }
        return task;
    }

    public w4.j_2<k_2> fetchIdToken() {
        return J();
    }
}
