package support;

import android.accounts.Account;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Play services' IAccountAccessor under its readable name (the real interface): Stub.Proxy is the
 * accessor behind a binder, through the real IAccountAccessor.Stub.asInterface.
 */
public interface IAccountAccessor extends com.google.android.gms.common.internal.IAccountAccessor {

    /** The binder side of the interface. */
    abstract class Stub {

        /** Marks the class as loaded (the shortened build read it before using Proxy). */
        public static int marker;

        private Stub() {
        }

        /** The accessor of a remote binder. */
        public static final class Proxy implements IAccountAccessor {

            private final com.google.android.gms.common.internal.IAccountAccessor remote;

            public Proxy(IBinder binder) {
                this.remote = com.google.android.gms.common.internal.IAccountAccessor.Stub.asInterface(binder);
            }

            @Override
            public Account getAccount() throws RemoteException {
                return remote.getAccount();
            }

            @Override
            public IBinder asBinder() {
                return remote.asBinder();
            }
        }
    }
}
