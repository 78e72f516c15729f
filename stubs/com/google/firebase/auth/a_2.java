package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's listener notification under its shortened name (stubs/, see
 * README): run tells one auth-state listener the current state.
 */
public final class a_2 implements Runnable {

    private final FirebaseAuth auth;

    private final FirebaseAuth.a_2 listener;

    public a_2(FirebaseAuth auth, FirebaseAuth.a_2 listener) {
        this.auth = auth;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(auth);
    }
}
