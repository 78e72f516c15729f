package timing;

import java.util.concurrent.TimeUnit;

/** The readable name of d9.d (OkHttp's Util): a checked timeout in milliseconds. */
public final class Durations {

    private Durations() {
    }

    public static int toMillis(long duration, TimeUnit unit) {
        return d9.d.b(duration, unit);
    }
}
