package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import standin.IdTokens;

/**
 * Stand-in for Firebase Auth's FirebaseUser (stubs/, see README): name, email, photo URL, uid and
 * the ID token task. The token is standin.IdTokens.issue(uid, email), which the backend stand-in
 * accepts.
 */
public final class FirebaseUser {

    private final String uid;

    private final String displayName;

    private final String email;

    private final Uri photoUrl;

    public FirebaseUser(String uid, String displayName, String email, Uri photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public String getUid() {
        return uid;
    }

    /**
     * A task that completes with a token issued for this user, or, with raldeto.idToken=fail (a
     * device that is offline), fails with a network error. Every token is fresh, so forceRefresh
     * changes nothing.
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        TaskCompletionSource<GetTokenResult> task = new TaskCompletionSource<>();
        if ("fail".equals(System.getProperty("raldeto.idToken"))) {
            task.setException(new java.io.IOException("A network error has occurred"));
        } else {
            task.setResult(new GetTokenResult(IdTokens.issue(uid, email)));
        }
        return task.getTask();
    }
}
