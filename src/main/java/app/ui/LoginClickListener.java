/*
 * On click, shows a "Please wait..." dialog and stores it on the activity. If the auth manager has
 * both an API client and sign-in options, it builds a sign-in intent from the client. It then runs
 * two condition checks and resets the client's account, either on the existing client or on a
 * second client it builds. Finally it starts the intent with request code 1002.
 */
package app.ui;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import in.raldeto.raldeto.LoginActivity;

import app.otp.ProgressDialogFragment;
import app.auth.GoogleAuthManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        LoginActivity loginActivity = this.activity;
        // The dialog goes into the activity's public progressDialog field, where code outside this
        // method can reach it. Each click replaces the earlier reference with a new dialog.
        loginActivity.progressDialog = progressDialogFragment;
        progressDialogFragment.setMessage("Please wait...");
        loginActivity.progressDialog.showProgress(loginActivity.getSupportFragmentManager());
        GoogleAuthManager googleAuthManager = loginActivity.authManager;
        r3.i0_2 apiClient = googleAuthManager.apiClient;
        // Both apiClient and signInOptions must be set. If either is null, only an error is logged
        // and no sign-in starts.
        if (apiClient == null || googleAuthManager.signInOptions == null) {
            Log.e(GoogleAuthManager.class.getSimpleName(), "Please remember to implement AuthManager.onReqStart() and AuthManager.onStop() functions!");
        } else {
            k3.a_2.b.getClass();
            // The options for the intent are read from the client through this cast, not from
            // googleAuthManager.signInOptions. That field is only null-checked above.
            GoogleSignInOptions googleSignInOptions = ((n3.h_2) apiClient.k(k3.a_2.c)).T;
            Intent intent = n3.n_2.a(apiClient.s, googleSignInOptions);
            // Clear the default account so that the account picker is shown again
            r3.i0_2 connectedClient = googleAuthManager.apiClient;
            r3.e1_2 connectionStatus = connectedClient.q;
            s3.b_2.l("GoogleApiClient is not connected yet.", connectionStatus != null && connectionStatus.d());
            Integer num = connectedClient.I;
            s3.b_2.l("Cannot use clearDefaultAccountAndReconnect with GOOGLE_SIGN_IN_API", num == null || num.intValue() != 2);
            r3.r_2 apiResultCallback = new r3.r_2(connectedClient);
            // If the client's B map already holds u3.a_2.a, p is called on the existing client.
            // Otherwise a second client is built on the same context and handler looper.
            if (connectedClient.B.containsKey(u3.a_2.a)) {
                connectedClient.p(connectedClient, apiResultCallback, false);
            } else {
                // The reference starts empty and is handed to connectionCallbacks before the new
                // client exists. It is filled at 279, before build.a() is called.
                AtomicReference atomicReference = new AtomicReference();
                r3.k0_2 connectionCallbacks = new r3.k0_2(connectedClient, atomicReference, apiResultCallback);
                r3.j0_2 connectionFailedListener = new r3.j0_2(apiResultCallback);
                q3.d.a_2 builder = new q3.d.a_2(connectedClient.s);
                q3.a_2 api = u3.a_2.b;
                s3.b_2.k(api, "Api must not be null");
                builder.g.put(api, null);
                q3.a_2.d clientBuilder = api.a;
                s3.b_2.k(clientBuilder, "Base client builder must not be null");
                List scopes = clientBuilder.a(null);
                builder.b.addAll(scopes);
                builder.a.addAll(scopes);
                builder.n.add(connectionCallbacks);
                builder.o.add(connectionFailedListener);
                Handler handler = connectedClient.y;
                s3.b_2.k(handler, "Handler must not be null");
                // builder.k takes the looper of the existing client's handler y. The null check
                // above runs before that handler is used.
                builder.k = handler.getLooper();
                r3.i0_2 build = builder.a();
                atomicReference.set(build);
                build.a();
            }
            // This runs after either branch. The result comes back to googleAuthManager.context's
            // onActivityResult under request code 1002.
            googleAuthManager.context.startActivityForResult(intent, 1002);
        }
    }
}
