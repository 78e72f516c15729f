/*
 * Client-side Binder proxy that wraps an IBinder under the IDeviceOrientationListener interface
 * descriptor.
 */
package app.location;

import android.os.IBinder;

public final class DeviceOrientationListenerProxy extends l4.a_2 implements DeviceOrientationListener {

    public DeviceOrientationListenerProxy(IBinder proxyStub) {
        super(proxyStub, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
