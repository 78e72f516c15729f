package support;

import android.os.IBinder;

import common.ConnectionResult;

/**
 * Stand-in for Play services' ResolveAccountResponse (stubs/, see README): the result of resolving
 * the account of a sign-in, with the binder of its account accessor and whether the account is to
 * be saved as the default / came from the saved default.
 */
public final class ResolveAccountResponse {

    public final ConnectionResult connectionResult;
    public final IBinder iBinder;
    public final boolean saveDefaultAccount;
    public final boolean fromSavedAccount;

    public ResolveAccountResponse(ConnectionResult connectionResult, IBinder iBinder, boolean saveDefaultAccount,
                                  boolean fromSavedAccount) {
        this.connectionResult = connectionResult;
        this.iBinder = iBinder;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromSavedAccount = fromSavedAccount;
    }
}
