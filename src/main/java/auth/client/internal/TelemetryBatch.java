package auth.client.internal;

import support.TelemetryEvent;

/** One telemetry event on its way to the manager, with the sampling rate, delay and batch size to send it with. */
public final class TelemetryBatch {

    public final TelemetryEvent event;

    public final int samplingRate;

    public final int maxDelayMillis;

    public final int maxBatchSize;

    public TelemetryBatch(TelemetryEvent event, int samplingRate, int maxDelayMillis, int maxBatchSize) {
        this.event = event;
        this.samplingRate = samplingRate;
        this.maxDelayMillis = maxDelayMillis;
        this.maxBatchSize = maxBatchSize;
    }
}
