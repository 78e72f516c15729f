package support;

/**
 * Stand-in for the telemetry settings a Play services service sends its client (stubs/, see
 * README): retryConfig, the settings of method-call telemetry (null when none).
 */
public final class ClientConfig {

    public final RetryConfig retryConfig;

    public ClientConfig(RetryConfig retryConfig) {
        this.retryConfig = retryConfig;
    }
}
