package l4;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Play services location's base binder stub under its shortened name (stubs/, see
 * README): a Binder that checks a call's interface descriptor (when it has one) and hands the call's
 * code and data to k, which reports whether it knew the code.
 */
public abstract class r_2 extends Binder implements IInterface {

    private final String descriptor;

    protected r_2(String descriptor) {
        this.descriptor = descriptor;
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    /** Handles call code with its data (after the descriptor); false when the code is unknown. */
    public abstract boolean k(int code, Parcel data) throws RemoteException;

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        if (descriptor != null) {
            data.enforceInterface(descriptor);
        }
        return k(code, data);
    }
}
