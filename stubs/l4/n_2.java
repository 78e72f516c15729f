package l4;

import app.location.LocationListenerStub;
import com.google.android.gms.location.LocationListener;

/**
 * Stand-in for Play services location's LocationListener transport under its shortened name
 * (stubs/, see README): the binder side of a LocationListener registration; b holds the listener
 * and the handler of its looper, where each location is handed to it.
 */
public final class n_2 extends LocationListenerStub {

    public final r3.i_2<LocationListener> b;

    public n_2(r3.i_2<LocationListener> holder) {
        this.b = holder;
    }
}
