package api;

import com.google.android.gms.common.api.Status;

import common.ConnectionResult;

/**
 * Play services' ApiException under its readable name (the real ApiException): status is its
 * status; connectionResult the failed connection it stands for (null when none; newer Play services
 * keep it in the Status, which 17.0.0's Status cannot).
 */
public class ApiException extends com.google.android.gms.common.api.ApiException {

    public final Status status;

    public final ConnectionResult connectionResult;

    public ApiException(Status status) {
        this(status, null);
    }

    public ApiException(Status status, ConnectionResult connectionResult) {
        super(status);
        this.status = status;
        this.connectionResult = connectionResult;
    }
}
