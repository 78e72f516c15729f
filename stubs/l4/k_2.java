package l4;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

/** Stand-in notifier under its shortened name (stubs/, see README): hands a callback the location availability. */
public final class k_2 implements r3.i_2.b_2<LocationCallback> {

    public final LocationAvailability availability;

    public k_2(LocationAvailability availability) {
        this.availability = availability;
    }

    @Override
    public void a(LocationCallback callback) {
        callback.onLocationAvailability(availability);
    }
}
