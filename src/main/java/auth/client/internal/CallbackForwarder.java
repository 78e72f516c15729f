/*
 * Adapts GoogleApiClient connection and failure callbacks to a ConnectionFailedListener delegate.
 * Failures are forwarded with the Api and retry flag fixed at construction. The delegate is a
 * mutable field that must be set before any callback arrives; each callback checks it through
 * Preconditions and fails otherwise.
 */
package auth.client.internal;

import android.os.Bundle;

import api.Api;
import api.GoogleApiClient;
import common.ConnectionResult;
import support.Preconditions;

public final class CallbackForwarder implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Assigned from outside after construction.
     */
    public ConnectionFailedListener delegate;
    public final Api<?> api;
    /**
     * Passed unchanged as the boolean of every forwarded onConnectionFailed.
     */
    public final boolean retryOnFailure;

    public CallbackForwarder(Api<?> api, boolean z) {
        this.api = api;
        this.retryOnFailure = z;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        Preconditions.checkNotNull(this.delegate, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        this.delegate.onConnected(bundle);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Preconditions.checkNotNull(this.delegate, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        this.delegate.onConnectionFailed(connectionResult, this.api, this.retryOnFailure);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        Preconditions.checkNotNull(this.delegate, "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
        this.delegate.onConnectionSuspended(i);
    }
}
