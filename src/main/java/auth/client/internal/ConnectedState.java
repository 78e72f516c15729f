/*
 * A ConnectionManager state held in manager.state. start, onSuccess and connect do nothing, while
 * suspension, disconnect and result failures are handled through the manager.
 */
package auth.client.internal;

import android.os.Bundle;

import api.Api;
import api.Result;
import common.ConnectionResult;

/** The manager's state once connected: a suspension or failure of a client disconnects it. */
public final class ConnectedState implements ConnectionState {

    public final ConnectionManager manager;

    public ConnectedState(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void start() {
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
        // The new DisconnectedState is installed before its start() runs, so start sees
        // manager.state already pointing at it. Returning true reports that the disconnect was
        // carried out.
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
        throw new IllegalStateException("The stand-in's APIs make no calls through GoogleApiClient.");
    }

    @Override
    public void onResultFailed(ConnectionResult connectionResult, Api<?> api, boolean z) {
        // A result failure from any client, whatever the api or z, fails the whole manager through
        // manager.failed.
        manager.failed(connectionResult);
    }
}
