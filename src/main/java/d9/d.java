package d9;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import okhttp3.internal.Util;

/** OkHttp's internal Util under its shortened name. */
public final class d {

    /** Util.EMPTY_RESPONSE. */
    public static final ResponseBody d = Util.EMPTY_RESPONSE;

    private d() {
    }

    /** Util.checkDuration: a timeout in milliseconds, checked. */
    public static int b(long duration, TimeUnit unit) {
        return Util.checkDuration("timeout", duration, unit);
    }
}
