/*
 * Extends the GoogleApiClient connection callbacks with a failure callback that also receives the
 * Api and a flag.
 */
package auth.client.internal;

import api.Api;
import api.GoogleApiClient;
import common.ConnectionResult;

public interface ConnectionFailedListener extends GoogleApiClient.ConnectionCallbacks {
    void onConnectionFailed(ConnectionResult connectionResult, Api<?> api, boolean z);
}
