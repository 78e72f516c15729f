package r3;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the connection callbacks of clearDefaultAccountAndReconnect under their shortened
 * name (stubs/, see README): once the helper client (held in the reference) connects, the default
 * account is cleared through it.
 */
public final class k0_2 implements q3.d.b_2 {

    private final i0_2 client;

    private final AtomicReference<?> helper;

    private final r_2 result;

    public k0_2(i0_2 client, AtomicReference<?> helper, r_2 result) {
        this.client = client;
        this.helper = helper;
        this.result = result;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        client.p((q3.d) helper.get(), result, true);
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }
}
