package auth.client.internal;

import common.ConnectionResult;

/** A failed connection waiting for resolution: its result and the id of the client that failed. */
public final class ResultHolder {

    public final ConnectionResult connectionResult;

    public final int clientId;

    public ResultHolder(ConnectionResult connectionResult, int clientId) {
        this.connectionResult = connectionResult;
        this.clientId = clientId;
    }
}
