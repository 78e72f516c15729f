package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;

import tasks.TaskImpl;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import standin.IdTokens;

/**
 * Stand-in for Firebase Auth's FirebaseAuth (stubs/, see README): getCurrentUser is the signed-in
 * user (null when signed out), signInWithCredential signs in with a Google credential whose ID
 * token the sign-in stand-in issued, signOut signs out. Auth-state listeners in authStateListeners
 * hear every change on callbackExecutor. One
 * instance per FirebaseApp (c6.d); it starts signed in with the account that raldeto.account
 * names when the system property raldeto.signedIn is "true", else signed out.
 */
public final class FirebaseAuth {

    /** Hears the current state. */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final c6.d app;

    private FirebaseUser currentUser;

    public final CopyOnWriteArrayList<AuthStateListener> authStateListeners = new CopyOnWriteArrayList<>();

    public final Executor callbackExecutor = TaskExecutors.MAIN_THREAD;

    private FirebaseAuth(c6.d app) {
        this.app = app;
        if ("true".equals(System.getProperty("raldeto.signedIn"))) {
            GoogleSignInAccount account = SignInHubActivity.deviceAccount();
            currentUser = user(account.email, account.displayName);
        }
    }

    public static synchronized FirebaseAuth getInstance() {
        c6.d app = c6.d.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseAuth(app);
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The task gives the signed-in user, or fails for a token not issued. */
    public TaskImpl<FirebaseUser> signInWithCredential(GoogleAuthCredential credential) {
        TaskImpl<FirebaseUser> task = new TaskImpl<>();
        String email = IdTokens.verify(credential.idToken);
        if (email == null) {
            task.setException(new FirebaseException("The supplied auth credential is malformed or has expired."));
            return task;
        }
        GoogleSignInAccount account = SignInHubActivity.deviceAccount();
        currentUser = user(email, email.equals(account.email) ? account.displayName : null);
        notifyListeners();
        task.setResult(currentUser);
        return task;
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    private void notifyListeners() {
        for (AuthStateListener listener : authStateListeners) {
            callbackExecutor.execute(new AuthStateNotification(this, listener));
        }
    }

    /** The Firebase user of a Google account: its uid is fixed by the email. */
    private static FirebaseUser user(String email, String displayName) {
        String uid = UUID.nameUUIDFromBytes(("firebase:" + email).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").substring(0, 28);
        return new FirebaseUser(uid, displayName, email, null);
    }
}
