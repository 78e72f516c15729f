/*
 * Represents the idle state of a ConnectionManager. Entering it disconnects every client and
 * clears the required scopes; submit throws, and success, suspension and failure events are
 * ignored. connect holds the manager's lock while it switches the manager to a fresh
 * ConnectingState, starts that state and wakes threads waiting on the manager's condition.
 */
package auth.client.internal;

import android.os.Bundle;

import java.util.Collections;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

import api.Api;
import api.Result;
import common.ConnectionResult;

public final class DisconnectedState implements ConnectionState {
    @NotOnlyInitialized
    public final ConnectionManager owner;

    public DisconnectedState(ConnectionManager connectionManager) {
        this.owner = connectionManager;
    }

    @Override
    public final void start() {
        ConnectionManager connectionManager = this.owner;
        for (Api.Client client : connectionManager.clients.values()) {
            client.disconnect();
        }
        connectionManager.apiClient.requiredScopes = Collections.emptySet();
    }

    @Override
    public final void onSuccess(Bundle bundle) {
    }

    @Override
    public final void onSuspended(int i) {
    }

    @Override
    public final boolean disconnect() {
        // Reports disconnect as already satisfied, so callers need do nothing more.
        return true;
    }

    @Override
    public final void connect() {
        this.owner.lock.lock();
        try {
            ConnectionManager connectionManager = this.owner;
            connectionManager.state = new ConnectingState(connectionManager, connectionManager.clientSettings, connectionManager.apiOptions, connectionManager.signInClient, connectionManager.signInOptions, connectionManager.lock, connectionManager.context);
            // The state is started before signalAll, and the lock is held throughout, so woken
            // waiters can only see the new state after it has started.
            this.owner.state.start();
            this.owner.condition.signalAll();
        } finally {
            this.owner.lock.unlock();
        }
    }

    @Override
    public final <A, T extends com.google.android.gms.common.api.internal.a_2<? extends Result, A>> T submit(T t) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public final void onResultFailed(ConnectionResult connectionResult, Api<?> api, boolean z) {
    }
}
