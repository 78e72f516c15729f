package p3;

import com.google.android.gms.common.ConnectionResult;

/**
 * ConnectionResult under its shortened name: it carries the real (final) ConnectionResult in a.
 */
public final class b_2 {

    public final ConnectionResult a;

    public b_2(ConnectionResult result) {
        this.a = result;
    }
}
