package support;

/**
 * Stand-in for Play services' RootTelemetryConfigManager under a readable name (stubs/, see
 * README): the device's telemetry configuration, null until Play services sends one.
 */
public final class TelemetryConfigHolder {

    private static final TelemetryConfigHolder INSTANCE = new TelemetryConfigHolder();

    public volatile TelemetryConfiguration configuration;

    private TelemetryConfigHolder() {
    }

    public static TelemetryConfigHolder getInstance() {
        return INSTANCE;
    }
}
