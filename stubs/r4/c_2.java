package r4;

import android.os.RemoteException;

/**
 * Stand-in for Google Maps' RuntimeRemoteException (stubs/, see README): a RemoteException of a map
 * call, thrown on unchecked.
 */
public final class c_2 extends RuntimeException {

    public c_2(RemoteException cause) {
        super(cause);
    }
}
