/*
 * Applies a sign-in response to a ConnectingState, but only while state.isValid(0) holds. When
 * both sign-in and account resolution succeed, it records the account accessor and the
 * saved-account flags, marks the account resolved and finishes connecting. If sign-in fails
 * without a resolution while an account is pending, it clears the account state and still finishes
 * connecting. Every other failure goes to failConnection, including an account-resolution failure
 * after sign-in success.
 */
package auth.client.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import common.ConnectionResult;
import signin.SignInResponse;
import support.IAccountAccessor;
import support.Preconditions;
import support.ResolveAccountResponse;

public final class SignInResolveTask extends StateTask {
    public final ConnectingState state;
    public final SignInResponse resolveResponse;

    public SignInResolveTask(ConnectingState outer, ConnectingState state, SignInResponse resolveResponse) {
        super(outer);
        this.state = state;
        this.resolveResponse = resolveResponse;
    }

    @Override
    public final void execute() {
        ConnectionResult connectionResult = this.resolveResponse.connectionResult;
        // If isValid(0) is false, the response is ignored entirely.
        if (this.state.isValid(0)) {
            if (connectionResult.isSuccess()) {
                IAccountAccessor accountAccessor;
                ResolveAccountResponse resolveAccountResponse = this.resolveResponse.resolveAccountResponse;
                Preconditions.checkNotNull(resolveAccountResponse);
                // From here on, connectionResult is the account-resolution result, so a failure
                // below reports that inner result rather than the sign-in one.
                connectionResult = resolveAccountResponse.connectionResult;
                if (connectionResult.isSuccess()) {
                    this.state.accountResolved = true;
                    IBinder iBinder = resolveAccountResponse.iBinder;
                    if (iBinder == null) {
                        accountAccessor = null;
                    } else {
                        int stubMarker = IAccountAccessor.Stub.marker;
                        // A binder in the same process yields the local IAccountAccessor directly;
                        // otherwise a Stub.Proxy wraps the remote binder.
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        accountAccessor = queryLocalInterface instanceof IAccountAccessor ? (IAccountAccessor) queryLocalInterface : new IAccountAccessor.Stub.Proxy(iBinder);
                    }
                    Preconditions.checkNotNull(accountAccessor);
                    this.state.accountAccessor = accountAccessor;
                    this.state.accountSaveDefault = resolveAccountResponse.saveDefaultAccount;
                    this.state.accountFromSaved = resolveAccountResponse.fromSavedAccount;
                    this.state.finishConnecting();
                    return;
                }
                String valueOf = String.valueOf(connectionResult);
                StringBuilder stringBuilder = new StringBuilder(valueOf.length() + 48);
                stringBuilder.append("Sign-in succeeded with resolve account failure: ");
                stringBuilder.append(valueOf);
                // Logged through Log.wtf with a fresh Exception for a stack trace, then execution
                // falls through to failConnection.
                Log.wtf("GACConnecting", stringBuilder.toString(), new Exception());
            } else {
                if (this.state.accountPending && !connectionResult.hasResolution()) {
                    this.state.clearAccountState();
                    this.state.finishConnecting();
                    return;
                }
            }
            this.state.failConnection(connectionResult);
        }
    }
}
