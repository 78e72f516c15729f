package auth.client.internal;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import api.Api;
import api.Result;
import common.ConnectionResult;
import signin.SignInResponse;
import support.IAccountAccessor;

/**
 * The manager's state while connecting. start checks Play services (the availability stand-in)
 * and connects the clients; without Google sign-in that finishes the connection, with it the
 * connection waits (stage 0, accountPending) for the sign-in response (onSignIn), which a
 * SignInResolveTask applies: it resolves the account (accountResolved, accountAccessor,
 * accountSaveDefault, accountFromSaved) and finishes, or fails the connection. isValid(stage)
 * fails the connection (INTERNAL_ERROR) when a step arrives in another stage.
 */
public final class ConnectingState implements ConnectionState {

    public final ConnectionManager manager;
    public final s3.e_2 clientSettings;
    public final Map<Api<?>, Boolean> apiOptions;
    public final n3.h_2 signInClient;
    public final GoogleSignInOptions signInOptions;
    public final Lock lock;
    public final Context context;

    public boolean accountPending;
    public boolean accountResolved;
    public IAccountAccessor accountAccessor;
    public boolean accountSaveDefault;
    public boolean accountFromSaved;

    private int stage;

    public ConnectingState(ConnectionManager manager, s3.e_2 clientSettings, Map<Api<?>, Boolean> apiOptions,
                           n3.h_2 signInClient, GoogleSignInOptions signInOptions, Lock lock, Context context) {
        this.manager = manager;
        this.clientSettings = clientSettings;
        this.apiOptions = apiOptions;
        this.signInClient = signInClient;
        this.signInOptions = signInOptions;
        this.lock = lock;
        this.context = context;
    }

    @Override
    public void start() {
        int code = manager.availability.isGooglePlayServicesAvailable(context);
        if (code != 0) {
            failConnection(new ConnectionResult(code, null));
            return;
        }
        for (Api.Client client : manager.clients.values()) {
            client.connect();
        }
        accountPending = signInClient != null && signInOptions != null;
        if (!accountPending) {
            finishConnecting();
        }
    }

    /** The sign-in step's response, applied by a SignInResolveTask on the manager's handler. */
    public void onSignIn(SignInResponse response) {
        manager.handler.post(new SignInResolveTask(this, this, response));
    }

    /** Whether the connection is in stage; if not, the connection fails. */
    public boolean isValid(int stage) {
        if (this.stage != stage) {
            failConnection(new ConnectionResult(8, null));
            return false;
        }
        return manager.state == this;
    }

    public void finishConnecting() {
        stage = 1;
        manager.connected(null);
    }

    public void failConnection(ConnectionResult connectionResult) {
        stage = 1;
        manager.failed(connectionResult);
    }

    /** Connects without an account: no account, no required scopes. */
    public void clearAccountState() {
        accountPending = false;
        accountAccessor = null;
        manager.apiClient.requiredScopes = Collections.emptySet();
    }

    @Override
    public void onSuccess(Bundle bundle) {
    }

    @Override
    public void onSuspended(int cause) {
        manager.suspended(cause);
    }

    @Override
    public boolean disconnect() {
        stage = 1;
        manager.state = new DisconnectedState(manager);
        manager.state.start();
        return true;
    }

    @Override
    public void connect() {
    }

    /** The stand-in's APIs make no calls through the client. */
    @Override
    public <A, T extends com.google.android.gms.common.api.internal.a_2<? extends Result, A>> T submit(T t) {
        throw new IllegalStateException("GoogleApiClient is still connecting.");
    }

    @Override
    public void onResultFailed(ConnectionResult connectionResult, Api<?> api, boolean z) {
        failConnection(connectionResult);
    }
}
