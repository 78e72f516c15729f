package api;

import common.ConnectionResult;

/**
 * Stand-in for Play services' GoogleApiClient under its readable name (stubs/, see README): the
 * stand-in client (q3.d). Its ConnectionCallbacks and OnConnectionFailedListener are the stand-in's
 * own (q3.d.b_2 / q3.d.c_2), so the stand-in's clients call them; a failure arrives as a
 * ConnectionResult.
 */
public abstract class GoogleApiClient extends q3.d {

    /** ConnectionCallbacks: onConnected, onConnectionSuspended. */
    public interface ConnectionCallbacks extends q3.d.b_2 {
    }

    /** OnConnectionFailedListener. */
    public interface OnConnectionFailedListener extends q3.d.c_2 {

        void onConnectionFailed(ConnectionResult connectionResult);

        @Override
        default void l(p3.b_2 result) {
            onConnectionFailed(new ConnectionResult(result.a));
        }
    }
}
