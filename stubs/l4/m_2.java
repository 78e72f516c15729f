package l4;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

/** Stand-in notifier under its shortened name (stubs/, see README): hands a listener a location. */
public final class m_2 implements r3.i_2.b_2<LocationListener> {

    public final Location location;

    public m_2(Location location) {
        this.location = location;
    }

    @Override
    public void a(LocationListener listener) {
        listener.onLocationChanged(location);
    }
}
