package app.location;

import android.os.IInterface;

/** IDeviceOrientationListener: the binder interface a location service sends orientations to. */
public interface DeviceOrientationListener extends IInterface {
}
