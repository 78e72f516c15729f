package r3;

import android.os.RemoteException;

/**
 * Stand-in for Play services' RemoteCall under its shortened name (stubs/, see README): g makes the
 * call on the client and settles the completion source.
 */
public interface o_2<A, B> {

    void g(A client, B completionSource) throws RemoteException;
}
