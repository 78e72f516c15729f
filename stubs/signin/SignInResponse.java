package signin;

import common.ConnectionResult;
import support.ResolveAccountResponse;

/**
 * Stand-in for Play services' SignInResponse (stubs/, see README): the result of the sign-in step of
 * a connection and, when it succeeded, the result of resolving its account.
 */
public final class SignInResponse {

    public final ConnectionResult connectionResult;
    public final ResolveAccountResponse resolveAccountResponse;

    public SignInResponse(ConnectionResult connectionResult, ResolveAccountResponse resolveAccountResponse) {
        this.connectionResult = connectionResult;
        this.resolveAccountResponse = resolveAccountResponse;
    }
}
