package r3;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for the failure listener of clearDefaultAccountAndReconnect under its shortened name
 * (stubs/, see README): a helper client that cannot connect ends the call with INTERNAL_ERROR.
 */
public final class j0_2 implements q3.d.c_2 {

    private final r_2 result;

    public j0_2(r_2 result) {
        this.result = result;
    }

    @Override
    public void l(p3.b_2 connectionResult) {
        result.setResult(new Status(CommonStatusCodes.INTERNAL_ERROR));
    }
}
