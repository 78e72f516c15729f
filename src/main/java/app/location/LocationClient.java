package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import java.util.HashMap;
import java.util.Map;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * FusedLocationProviderClient: location callbacks registered with the location service (l4.q_2,
 * built by LocationClientBuilder) under a RequestKey, each with the operation that unregisters it
 * (LocationRequestOperation); remove(key) runs that operation, whose task tells whether the
 * service removed the registration.
 */
public final class LocationClient {

    private static final String TAG = "LocationCallback";

    public final l4.q_2 client;

    private final Looper looper;

    private final Map<RequestKey, LocationOperation> unregisters = new HashMap<>();

    public LocationClient(Context context) {
        this.looper = context.getMainLooper();
        this.client = (l4.q_2) new LocationClientBuilder().b(context, looper, null, null, null, null);
    }

    /** The callback gets location results on looper until removeLocationUpdates. */
    public RequestKey requestLocationUpdates(LocationRequest request,
                                             com.google.android.gms.location.LocationCallback callback,
                                             Looper callbackLooper) {
        r3.i_2<com.google.android.gms.location.LocationCallback> holder =
                new r3.i_2<>(callback, callbackLooper != null ? callbackLooper : looper, TAG);
        RequestKey key = new RequestKey(callback, TAG);
        client.requestLocationUpdates(holder.c, request, new l4.l(holder).asBinder());
        unregisters.put(key, new LocationRequestOperation(this, holder));
        return key;
    }

    public Task<Boolean> removeLocationUpdates(com.google.android.gms.location.LocationCallback callback) {
        return remove(new RequestKey(callback, TAG));
    }

    /** Unregisters what was registered under key; the task's result is true once the service removed it. */
    public Task<Boolean> remove(RequestKey key) {
        TaskCompletionSource<Boolean> completer = new TaskCompletionSource<>();
        LocationOperation unregister = unregisters.remove(key);
        if (unregister == null) {
            completer.setResult(Boolean.FALSE);
        } else {
            try {
                unregister.g(client, completer);
            } catch (android.os.RemoteException e) {
                completer.trySetException(e);
            }
        }
        return completer.getTask();
    }
}
