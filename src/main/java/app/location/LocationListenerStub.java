package app.location;

import android.location.Location;
import android.os.Handler;
import android.os.Parcel;

public abstract class LocationListenerStub extends l4.r_2 implements LocationListener {

    public static final int defaultFlags = 0;

    protected LocationListenerStub() {
        // This descriptor must equal the one in LocationListenerProxy.
        super("com.google.android.gms.location.ILocationListener");
    }

    @Override
    public final boolean k(int code, Parcel parcel) {
        Location location;

        // Only transaction 1, which carries a Location, is recognised and posted to the listener's
        // handler; any other code returns false.
        switch (code) {
            case 1:
                location = l4.w.a(parcel, Location.CREATOR);
                synchronized ((l4.n_2) this) {
                    Handler handler = ((l4.n_2) this).b.a;
                    handler.sendMessage(handler.obtainMessage(1, new l4.m_2(location)));
                }
                return true;
            default:
                return false;
        }
    }
}
