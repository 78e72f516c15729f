package support;

import api.Api;

/**
 * Stand-in for Play services' BaseGmsClient under a readable name (stubs/, see README): a client
 * of a Play services service, with the telemetry settings its service sent (null when none).
 */
public abstract class ServiceClient implements Api.Client {

    public ClientConfig telemetryConfig;
}
