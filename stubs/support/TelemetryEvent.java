package support;

/**
 * Stand-in for Play services' MethodInvocation under a readable name (stubs/, see README): one
 * reported API call: its method key, status code, connection error code (-1 when none), duration
 * and the time it ended (both 0 when durations are not reported).
 */
public final class TelemetryEvent {

    public final int methodKey;
    public final int statusCode;
    public final int errorCode;
    public final long durationMillis;
    public final long timeMillis;

    public TelemetryEvent(int methodKey, int statusCode, int errorCode, long durationMillis, long timeMillis) {
        this.methodKey = methodKey;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.durationMillis = durationMillis;
        this.timeMillis = timeMillis;
    }
}
