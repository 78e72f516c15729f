/*
 * Supplies a per-thread initial value chosen by mode. Mode 0 gives Boolean.FALSE, and any other
 * mode gives the result of l7_2.e.a for AES/CTR/NOPADDING, with GeneralSecurityException rethrown
 * as IllegalStateException.
 */
package auth.client.internal;

import com.google.android.gms.internal.firebase_auth_api.l7_2;

import java.security.GeneralSecurityException;

public final class ThreadLocalValue extends ThreadLocal {
    public ThreadLocalValue(int i) {
        this.mode = i;
    }

    public final int mode;

    @Override
    public final Object initialValue() {
        switch (this.mode) {
            case 0:
                return Boolean.FALSE;
            default:
                try {
                    return l7_2.e.a("AES/CTR/NOPADDING");
                } catch (GeneralSecurityException e2) {
                    throw new IllegalStateException(e2);
                }
        }
    }
}
