package app.location;

import android.location.Location;
import android.os.Parcel;

public abstract class LocationListenerStub extends l4.r_2 implements LocationListener {

    public static final int defaultFlags = 0;

    protected LocationListenerStub() {
        super(null);
    }

    @Override
    public final boolean k(int code, Parcel parcel) {
        Location location;

        // Only transaction 1, which carries a Location, is recognised; any other code returns
        // false.
        switch (code) {
            case 1:
                location = l4.w.a(parcel, Location.CREATOR);
                synchronized ((l4.n_2) this) {
                    throw null;
                }
            default:
                return false;
        }
    }
}
