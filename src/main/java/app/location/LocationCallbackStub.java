/*
 * Receiving-side Binder stub for location callbacks. k decodes the parcel for a known transaction
 * code and hands the result to a Handler as a message. The callback then runs on that handler's
 * thread rather than on the Binder thread that called k.
 */
package app.location;

import android.os.Handler;
import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends l4.r_2 implements LocationCallback {

    public static final int defaultFlags = 0;

    public LocationCallbackStub() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    // Transaction 1 delivers a LocationResult, 2 a LocationAvailability; both are posted to the callback's handler.
    @Override
    public final boolean k(int code, Parcel parcel) {
        LocationResult locationResult;
        LocationAvailability locationAvailability;

        switch (code) {
            case 1: {
                locationResult = l4.w.a(parcel, LocationResult.CREATOR);
                // This cast requires every concrete subclass to be an l4.l. Any other subclass
                // would throw ClassCastException here.
                l4.l callback = (l4.l) this;
                l4.j_2 notifier = new l4.j_2(locationResult);
                Handler handler = callback.b.a;
                // Both cases post with what = 1. The message object, l4.j_2 or l4.k_2, tells the
                // payloads apart.
                handler.sendMessage(handler.obtainMessage(1, notifier));
                break;
            }
            case 2: {
                locationAvailability = l4.w.a(parcel, LocationAvailability.CREATOR);
                l4.l callback = (l4.l) this;
                l4.k_2 notifier = new l4.k_2(locationAvailability);
                Handler handler = callback.b.a;
                handler.sendMessage(handler.obtainMessage(1, notifier));
                break;
            }
            default:
                // Returning false reports the code as unhandled.
                return false;
        }

        return true;
    }
}
