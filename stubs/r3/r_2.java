package r3;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Play services' StatusPendingResult under its shortened name (stubs/, see README):
 * the pending status of a client call (clearing the default account), set once it is done.
 */
public final class r_2 {

    public final q3.d client;

    public Status status;

    public r_2(q3.d client) {
        this.client = client;
    }

    public void setResult(Status result) {
        this.status = result;
    }
}
