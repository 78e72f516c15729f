package auth.client.internal;

import android.os.Bundle;

import api.Api;
import api.Result;
import common.ConnectionResult;

/**
 * A state of a GoogleApiClient's ConnectionManager (disconnected, connecting, connected): start
 * when entered, the connection events of its clients, disconnect (true once nothing is left to
 * do), connect, and the API calls submitted meanwhile.
 */
public interface ConnectionState {

    void start();

    void onSuccess(Bundle bundle);

    void onSuspended(int cause);

    boolean disconnect();

    void connect();

    <A, T extends com.google.android.gms.common.api.internal.a_2<? extends Result, A>> T submit(T t);

    void onResultFailed(ConnectionResult connectionResult, Api<?> api, boolean z);
}
