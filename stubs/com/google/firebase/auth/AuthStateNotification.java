package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's listener notification (stubs/, see README): run tells one auth-state listener the current state.
 */
public final class AuthStateNotification implements Runnable {

    private final FirebaseAuth auth;

    private final FirebaseAuth.AuthStateListener listener;

    public AuthStateNotification(FirebaseAuth auth, FirebaseAuth.AuthStateListener listener) {
        this.auth = auth;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAuthStateChanged(auth);
    }
}
