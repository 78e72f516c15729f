package auth.client.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import api.Api;
import support.TelemetryConfigHolder;
import support.TelemetryConfiguration;

/**
 * Play services' GoogleApiManager: the records of the APIs in use (by ApiKey), and the handler on
 * which they report; message 18 carries a TelemetryBatch, which is logged (kept in telemetry, in
 * order). isReady tells whether telemetry is wanted (the configuration, when there is one, has it
 * enabled).
 */
public final class ProtocolNames implements Handler.Callback {

    public final Handler handler;

    public final Map<ApiKey<?>, ApiRecord<?>> records = new ConcurrentHashMap<>();

    public final List<TelemetryBatch> telemetry = new ArrayList<>();

    public ProtocolNames(Looper looper) {
        this.handler = new Handler(looper, this);
    }

    public boolean isReady() {
        TelemetryConfiguration configuration = TelemetryConfigHolder.getInstance().configuration;
        return configuration == null || configuration.enabled;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 18) {
            synchronized (telemetry) {
                telemetry.add((TelemetryBatch) message.obj);
            }
            return true;
        }
        return false;
    }

    /** An API in use: its client and how often its calls failed in a row. */
    public static final class ApiRecord<O> {

        public final Api.Client client;

        public int failures;

        public ApiRecord(Api.Client client) {
            this.client = client;
        }
    }
}
