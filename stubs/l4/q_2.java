package l4;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services location's client under its shortened name (stubs/, see README): the
 * fused location service of this device, over Android's LocationManager (GPS). A registration
 * (requestLocationUpdates) sends each fix to its callback transport's binder as a LocationResult
 * (call 1); L removes the registration of a listener key and answers the status callback's binder
 * with the status (success, or an error when nothing was registered under the key).
 */
public final class q_2 implements q3.a_2.e_2 {

    private static final String CALLBACK_DESCRIPTOR = "com.google.android.gms.location.ILocationCallback";

    private final LocationManager locationManager;

    private final Looper looper;

    private final Map<r3.i_2.a_2<?>, Registration> registrations = new HashMap<>();

    public q_2(Context context, Looper looper, q3.d.b_2 connectionCallbacks, q3.d.c_2 connectionFailedListener,
               s3.e_2 clientSettings) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.looper = looper;
    }

    /** Sends the device's GPS fixes to transport, at the request's interval, until key is removed. */
    public void requestLocationUpdates(r3.i_2.a_2<?> key, LocationRequest request, IBinder transport) {
        Registration registration = new Registration(transport);
        registrations.put(key, registration);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(),
                request.getSmallestDisplacement(), registration, looper);
    }

    /**
     * removeLocationUpdates: the registration of key ends; callback gets the status. A failed call
     * to the callback is thrown as an IllegalStateException.
     */
    public void L(r3.i_2.a_2<?> key, e_2 callback) {
        Registration registration = registrations.remove(key);
        Status status;
        if (registration != null) {
            locationManager.removeUpdates(registration);
            status = Status.RESULT_SUCCESS;
        } else {
            status = new Status(CommonStatusCodes.ERROR, "No location updates registered for this listener");
        }
        try {
            send(callback.asBinder(), e_2.DESCRIPTOR, 1, new b_2(status));
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(IBinder binder, String descriptor, int code, Parcelable value) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            w.b(data, value);
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /** One registration: each fix goes to the transport as a LocationResult. */
    private static final class Registration implements android.location.LocationListener {

        private final IBinder transport;

        Registration(IBinder transport) {
            this.transport = transport;
        }

        @Override
        public void onLocationChanged(Location location) {
            try {
                send(transport, CALLBACK_DESCRIPTOR, 1, new LocationResult(Collections.singletonList(location)));
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
