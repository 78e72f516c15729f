package support;

/**
 * Stand-in for Play services' ConnectionTelemetryConfiguration under a readable name (stubs/, see
 * README): whether method calls of a connection are reported, whether with their duration, the
 * most reports while the connection keeps failing, and the method keys reported (null: all).
 */
public final class RetryConfig {

    public final boolean enabled;
    public final boolean allowDuration;
    public final int maxBatchSize;
    public final int[] methods;

    public RetryConfig(boolean enabled, boolean allowDuration, int maxBatchSize, int[] methods) {
        this.enabled = enabled;
        this.allowDuration = allowDuration;
        this.maxBatchSize = maxBatchSize;
        this.methods = methods;
    }
}
