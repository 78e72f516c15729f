/*
 * Declares callbacks for a connection that is established with a Bundle or is suspended.
 */
package auth.client.internal;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle bundle);

    void onConnectionSuspended(int i);
}
