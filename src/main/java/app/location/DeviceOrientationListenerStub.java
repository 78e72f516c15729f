/*
 * Receiving-side Binder stub for the orientation listener, built with a null descriptor.
 */
package app.location;

import android.os.Parcel;

public class DeviceOrientationListenerStub extends l4.r_2 implements DeviceOrientationListener {

    public static final int defaultFlags = 0;

    protected DeviceOrientationListenerStub() {
        super(null);
    }

    @Override
    public final boolean k(int code, Parcel parcel) {
        // throw null raises a NullPointerException, so every incoming transaction code fails here.
        throw null;
    }
}
