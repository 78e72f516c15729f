/*
 * Client-side Binder proxy that wraps an IBinder under the ILocationListener interface descriptor.
 */
package app.location;

import android.os.IBinder;

public final class LocationListenerProxy extends l4.a_2 implements LocationListener {

    public LocationListenerProxy(IBinder proxyStub) {
        super(proxyStub, "com.google.android.gms.location.ILocationListener");
    }
}
