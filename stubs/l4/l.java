package l4;

import app.location.LocationCallbackStub;
import com.google.android.gms.location.LocationCallback;

/**
 * Stand-in for Play services location's LocationCallback transport under its shortened name
 * (stubs/, see README): the binder side of a LocationCallback registration; b holds the callback
 * and the handler of its looper, where results and availability are handed to it.
 */
public final class l extends LocationCallbackStub {

    public final r3.i_2<LocationCallback> b;

    public l(r3.i_2<LocationCallback> holder) {
        this.b = holder;
    }
}
