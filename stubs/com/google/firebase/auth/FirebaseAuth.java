package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import i6.j_2;
import i6.m_2;
import standin.IdTokens;

/**
 * Stand-in for Firebase Auth's FirebaseAuth (stubs/, see README): f is the signed-in user (null
 * when signed out), b signs in with a Google credential whose ID token the sign-in stand-in issued,
 * c / signOut signs out. Auth-state listeners in d_3 hear every change on the executor m. One
 * instance per FirebaseApp (c6.d); it starts signed in with the account that raldeto.account
 * names when the system property raldeto.signedIn is "true", else signed out.
 */
public final class FirebaseAuth {

    /** AuthStateListener: a(auth) hears the current state. */
    public interface a_2 {
        void a(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final c6.d app;

    public j_2 f;

    public final CopyOnWriteArrayList<a_2> d_3 = new CopyOnWriteArrayList<>();

    public final Executor m = TaskExecutors.MAIN_THREAD;

    private FirebaseAuth(c6.d app) {
        this.app = app;
        if ("true".equals(System.getProperty("raldeto.signedIn"))) {
            GoogleSignInAccount account = SignInHubActivity.deviceAccount();
            f = user(account.email, account.displayName);
        }
    }

    public static synchronized FirebaseAuth getInstance() {
        c6.d app = c6.d.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    public j_2 getCurrentUser() {
        return f;
    }

    /** signInWithCredential: the task gives the signed-in user, or fails for a token not issued. */
    public w4.u<j_2> b(m_2 credential) {
        w4.u<j_2> task = new w4.u<>();
        String email = IdTokens.verify(credential.idToken);
        if (email == null) {
            task.setException(new FirebaseException("The supplied auth credential is malformed or has expired."));
            return task;
        }
        GoogleSignInAccount account = SignInHubActivity.deviceAccount();
        f = user(email, email.equals(account.email) ? account.displayName : null);
        notifyListeners();
        task.setResult(f);
        return task;
    }

    public void signOut() {
        f = null;
        notifyListeners();
    }

    public void c() {
        signOut();
    }

    private void notifyListeners() {
        for (a_2 listener : d_3) {
            m.execute(new com.google.firebase.auth.a_2(this, listener));
        }
    }

    /** The Firebase user of a Google account: its uid is fixed by the email. */
    private static j_2 user(String email, String displayName) {
        String uid = UUID.nameUUIDFromBytes(("firebase:" + email).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").substring(0, 28);
        return new j_2(uid, displayName, email, null);
    }
}
