package support;

/**
 * Stand-in for Play services' RootTelemetryConfiguration under a readable name (stubs/, see
 * README): whether telemetry is reported at all, whether with durations, the batch size, the
 * longest delay before a batch is sent and the sampling rate.
 */
public final class TelemetryConfiguration {

    public final boolean enabled;
    public final boolean includeDuration;
    public final int maxBatchSize;
    public final int maxDelayMillis;
    public final int samplingRate;

    public TelemetryConfiguration(boolean enabled, boolean includeDuration, int maxBatchSize, int maxDelayMillis,
                                  int samplingRate) {
        this.enabled = enabled;
        this.includeDuration = includeDuration;
        this.maxBatchSize = maxBatchSize;
        this.maxDelayMillis = maxDelayMillis;
        this.samplingRate = samplingRate;
    }
}
