/*
 * Client-side Binder proxy that wraps an IBinder under the ILocationCallback interface descriptor.
 */
package app.location;

import android.os.IBinder;

public final class LocationCallbackProxy extends l4.a_2 implements LocationCallback {

    public LocationCallbackProxy(IBinder proxyStub) {
        super(proxyStub, "com.google.android.gms.location.ILocationCallback");
    }
}
