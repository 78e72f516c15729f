package u8;

import android.os.Looper;

/**
 * Stand-in for Realm's AndroidCapabilities (stubs/, see README): whether the calling thread can
 * receive change notifications, i.e. has a Looper.
 */
public final class a_2 {

    /** checkCanDeliverNotification: throws with the given message on a thread without a Looper. */
    public void a(String exceptionMessage) {
        if (Looper.myLooper() == null) {
            throw new IllegalStateException(exceptionMessage + " Realm cannot be automatically updated on a thread without a looper.");
        }
    }
}
