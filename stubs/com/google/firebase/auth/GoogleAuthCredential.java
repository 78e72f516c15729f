package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's GoogleAuthCredential (stubs/, see README): the Google ID token (and access token) that FirebaseAuth signs in with.
 */
public final class GoogleAuthCredential {

    public final String idToken;

    public final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
