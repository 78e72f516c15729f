/*
 * Runs two Robolectric tests of the location plumbing. The first copies a LocationRequest and a
 * LocationAvailability through a Parcel with the parcel helper. It then registers a
 * LocationCallback with LocationClient, feeds GPS fixes through the shadow LocationManager, and
 * checks for one delivery, a successful removal and no delivery after it. The second sends a
 * Location through a one-way binder transaction on a LocationListenerProxy and checks that it
 * reaches the listener. Both callbacks are tied to the main looper, so each check comes after an
 * idle of that looper.
 */
package library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;
import java.util.List;

import app.location.AvailabilityElement;
import app.location.LocationClient;
import app.location.LocationListenerProxy;
import app.location.RequestKey;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.google.android.gms.tasks.Task;

/**
 * The location internals on the location stand-in: the creators read what the parcels hold, a
 * callback registered through LocationClient gets the device's fixes through its binder stub, and
 * removing it runs LocationRequestOperation and StatusCallback to a true result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryLocationTest {

    @Test
    public void registrationDeliversAndRemoves() {
        Application app = RuntimeEnvironment.getApplication();
        // The location permissions and an enabled GPS provider are set up before LocationClient
        // registers anything, so the registration below has a granted, enabled provider to listen
        // on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // creators
        LocationRequest request = parcel(new LocationRequest(100, 5000, 1000, true, Long.MAX_VALUE, 3, 2.5f, 0, false),
                LocationRequest.CREATOR);
        // 5000 is the second constructor argument, so reading it back as the interval shows that
        // CREATOR reads the fields in the same order writeToParcel wrote them.
        assertEquals(5000, request.getInterval());
        LocationAvailability availability = parcel(new LocationAvailability(0, 2, 3, 42L,
                new AvailabilityElement[]{new AvailabilityElement(1, 2, 3L, 4L)}), LocationAvailability.CREATOR);
        // The arguments 2 and 3 come back as cellStatus and wifiStatus, and the lone element's
        // fourth argument, 4L, comes back as receiverElapsedNanos, so the round trip keeps both
        // the plain fields and the nested array in order.
        assertEquals(2, availability.cellStatus);
        assertEquals(3, availability.wifiStatus);
        assertEquals(4L, availability.networkStatuses[0].receiverElapsedNanos);

        // register, deliver, remove
        LocationClient client = new LocationClient(app);
        // The callback appends each LocationResult it gets, so the size of received counts
        // deliveries.
        final List<LocationResult> received = new ArrayList<>();
        LocationCallback callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                received.add(result);
            }
        };
        // The returned key is the only handle remove takes later, and the main looper given here
        // is where results are delivered.
        RequestKey key = client.requestLocationUpdates(request, callback, Looper.getMainLooper());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(17.97);
        fix.setLongitude(79.59);
        fix.setTime(System.currentTimeMillis());
        // The fix is pushed through the shadow manager as if the GPS provider had reported it.
        shadowOf(manager).simulateLocation(fix);
        // Idling runs the delivery posted to the main looper before the count is checked: one
        // simulated fix must give exactly one result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());

        // remove answers with a Task that is only read after the looper is idled, and a true
        // result is expected for a key that is still registered.
        Task<Boolean> removed = client.remove(key);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(removed.isSuccessful());
        assertTrue(removed.getResult());
        // A second fix after the removal must not reach the callback, so the count stays at one.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        // getResult on a Task that is not complete throws, and no idle happens here, so this
        // second removal must complete as remove returns, and with false for a key already
        // removed.
        assertFalse(client.remove(key).getResult());
    }

    @Test
    public void listenerTransportHandsLocationToListener() throws Exception {
        // heard collects every Location the listener gets.
        final List<Location> heard = new ArrayList<>();
        // The method reference heard::add is passed together with the main looper and the name
        // LocationListener, which ties delivery to that looper.
        l4.n_2 transport = new l4.n_2(new r3.i_2<com.google.android.gms.location.LocationListener>(
                heard::add, Looper.getMainLooper(), "LocationListener"));
        // The proxy wraps the transport's binder, and its descriptor heads the parcel below so
        // that the receiving side accepts the call.
        LocationListenerProxy proxy = new LocationListenerProxy(transport.asBinder());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(17.97);
        Parcel data = Parcel.obtain();
        // The interface token must come first, because a binder stub checks it before it reads any
        // argument; the Location follows it.
        data.writeInterfaceToken(proxy.descriptor);
        l4.w.b(data, fix);
        // Code 1 goes with FLAG_ONEWAY and a null reply parcel, since a one-way call sends nothing
        // back, and transact must report true.
        assertTrue(proxy.asBinder().transact(1, data, null, IBinder.FLAG_ONEWAY));
        // The parcel is recycled before the looper runs, so the Location must already have been
        // read out of it during transact.
        data.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        // A delta of 0 works because a double written to a parcel and read back keeps its exact
        // value.
        assertEquals(17.97, heard.get(0).getLatitude(), 0);
    }

    /**
     * Writes value into a fresh Parcel with flags 0, rewinds to position 0 (without this,
     * createFromParcel would start reading at the end), and rebuilds a new object through creator.
     * Matching fields on the copy therefore show that the write side and the read side agree.
     */
    private static <T extends android.os.Parcelable> T parcel(T value, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }
}
