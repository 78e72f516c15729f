package l4;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/** Stand-in notifier under its shortened name (stubs/, see README): hands a callback a location result. */
public final class j_2 implements r3.i_2.b_2<LocationCallback> {

    public final LocationResult result;

    public j_2(LocationResult result) {
        this.result = result;
    }

    @Override
    public void a(LocationCallback callback) {
        callback.onLocationResult(result);
    }
}
