package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's GetTokenResult (stubs/, see README): the ID token of the signed-in
 * user, as the sign-in stand-in issued it (standin.IdTokens).
 */
public class GetTokenResult {

    private final String token;

    public GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
