/*
 * Turns the completion of a task into a TelemetryEvent and posts it, wrapped in a TelemetryBatch,
 * to the manager's handler as message 18. Reporting happens only when the manager is ready and the
 * global telemetry configuration, if present, is enabled. A per-client retry configuration can
 * still drop the event, and it decides duration inclusion and batch size. The event carries the
 * source id, a status code and error code taken from the task outcome, and optionally the interval
 * and current time.
 */
package auth.client.internal;

import android.os.Handler;

import com.google.android.gms.common.api.Status;

import api.Api;
import api.ApiException;
import common.ConnectionResult;
import support.ClientConfig;
import support.RetryConfig;
import support.ServiceClient;
import support.TelemetryConfigHolder;
import support.TelemetryConfiguration;
import support.TelemetryEvent;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TelemetryReporter<T> implements OnCompleteListener<T> {
    public final long interval;
    public final ProtocolNames manager;
    public final ApiKey<?> api;
    public final int sourceId;

    public TelemetryReporter(ProtocolNames managerParam, int methodKey, ApiKey<?> api, long interval) {
        this.manager = managerParam;
        this.sourceId = methodKey;
        this.api = api;
        this.interval = interval;
    }

    /**
     * Returns the client's retry config only when all of these hold: it exists and is enabled, the
     * record has fewer failures than maxBatchSize, and methodKey appears in methods whenever
     * methods is non-null. A null methods array matches every key. For example, 3 failures with a
     * maxBatchSize of 3 returns null.
     */
    public static RetryConfig findRetryConfig(ProtocolNames.ApiRecord<?> apiRecord, int methodKey) {
        RetryConfig retryConfig;
        ClientConfig clientConfig = ((ServiceClient) apiRecord.client).telemetryConfig;
        if (clientConfig == null) {
            retryConfig = null;
        } else {
            retryConfig = clientConfig.retryConfig;
        }
        if (retryConfig == null || !retryConfig.enabled || apiRecord.failures >= retryConfig.maxBatchSize) {
            return null;
        }
        int[] iArr = retryConfig.methods;
        if (iArr != null) {
            boolean found = false;
            int length = iArr.length;
            int i = 0;
            while (i < length) {
                if (iArr[i] == methodKey) {
                    found = true;
                    break;
                }
                i++;
            }
            if (!found) {
                return null;
            }
        }
        return retryConfig;
    }

    @Override
    public final void onComplete(Task<T> task) {
        if (this.manager.isReady()) {
            boolean z;
            int maxDelayMillis;
            int maxBatchSize;
            int samplingRate;
            long j = this.interval;
            long currentTimeMillis;
            // Duration is wanted only for a positive interval. The global config may turn it off,
            // and a per-client config then overrides that choice entirely.
            if (j > 0) {
                z = true;
            } else {
                z = false;
            }
            TelemetryConfiguration telemetryConfiguration = TelemetryConfigHolder.getInstance().configuration;
            if (telemetryConfiguration != null) {
                if (!telemetryConfiguration.enabled) {
                    return;
                }
                z &= telemetryConfiguration.includeDuration;
                ProtocolNames.ApiRecord<?> apiRecord = (ProtocolNames.ApiRecord<?>) this.manager.records.get(this.api);
                Api.Client client;
                // Per-client settings apply only when the record exists and its client is
                // connected and is a ServiceClient; otherwise the global batch size is used.
                if (apiRecord != null && (client = apiRecord.client).isConnected() && client instanceof ServiceClient) {
                    RetryConfig findRetryConfig = TelemetryReporter.findRetryConfig(apiRecord, this.sourceId);
                    // With no usable retry config, the event is dropped.
                    if (findRetryConfig == null) {
                        return;
                    }
                    if (!findRetryConfig.allowDuration || j <= 0) {
                        z = false;
                    } else {
                        z = true;
                    }
                    maxBatchSize = findRetryConfig.maxBatchSize;
                } else {
                    maxBatchSize = telemetryConfiguration.maxBatchSize;
                }
                maxDelayMillis = telemetryConfiguration.maxDelayMillis;
                samplingRate = telemetryConfiguration.samplingRate;
            } else {
                // Without a global configuration, fixed defaults apply: a 5000 ms delay, sampling
                // rate 0 and batch size 100, while duration stays as the sign of the interval
                // decided.
                maxDelayMillis = 5000;
                samplingRate = 0;
                maxBatchSize = 100;
            }
            int statusCode;
            int errorCode;
            if (task.isSuccessful()) {
                statusCode = 0;
                errorCode = 0;
            } else if (task.isCanceled()) {
                errorCode = -1;
                statusCode = 100;
            } else {
                Exception exception = task.getException();
                if (exception instanceof ApiException) {
                    Status status = ((ApiException) exception).status;
                    statusCode = status.getStatusCode();
                    ConnectionResult connectionResult = ((ApiException) exception).connectionResult;
                    // An ApiException without a ConnectionResult reports error code -1.
                    if (connectionResult != null) {
                        errorCode = connectionResult.errorCode;
                    } else {
                        errorCode = -1;
                    }
                } else {
                    statusCode = 101;
                    errorCode = -1;
                }
            }
            if (z) {
                currentTimeMillis = System.currentTimeMillis();
            } else {
                // When duration is excluded, both the interval and the timestamp are sent as 0.
                j = 0;
                currentTimeMillis = 0;
            }
            TelemetryEvent telemetryEvent = new TelemetryEvent(this.sourceId, statusCode, errorCode, j, currentTimeMillis);
            Handler handler = this.manager.handler;
            handler.sendMessage(handler.obtainMessage(18, new TelemetryBatch(telemetryEvent, samplingRate, maxDelayMillis, maxBatchSize)));
        }
    }
}
