package common;

import android.app.PendingIntent;

/**
 * Play services' ConnectionResult under its readable name, over the real (final) ConnectionResult
 * held in real: errorCode, errorMessage and pendingIntent (the resolution, null when none).
 */
public final class ConnectionResult {

    public final com.google.android.gms.common.ConnectionResult real;

    public final int errorCode;

    public final String errorMessage;

    public final PendingIntent pendingIntent;

    public ConnectionResult(com.google.android.gms.common.ConnectionResult real) {
        this.real = real;
        this.errorCode = real.getErrorCode();
        this.errorMessage = real.getErrorMessage();
        this.pendingIntent = real.getResolution();
    }

    public ConnectionResult(int errorCode, PendingIntent pendingIntent) {
        this(new com.google.android.gms.common.ConnectionResult(errorCode, pendingIntent));
    }

    public boolean hasResolution() {
        return real.hasResolution();
    }

    public boolean isSuccess() {
        return real.isSuccess();
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
