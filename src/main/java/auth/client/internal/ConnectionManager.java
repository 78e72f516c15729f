package auth.client.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import api.Api;
import common.ConnectionResult;
import common.GoogleApiAvailability;

/**
 * The connection state of a GoogleApiClient (apiClient): its API clients (each an Api.Client; a
 * stand-in client that is not one is kept connected here), the client settings and options, the
 * sign-in client and options (null without Google sign-in), and the state it is in (disconnected,
 * connecting, connected), switched under lock (threads waiting for a change wait on condition).
 * It is the delegate of the clients' CallbackForwarders: their events go to the state. The
 * GoogleApiClient hears of the connection through callbacks and failureListener, on handler;
 * handler message 2 rethrows a failure of a connecting step on the handler's thread.
 */
public final class ConnectionManager implements ConnectionFailedListener {

    public final Context context;
    public final r3.i0_2 apiClient;
    public final Lock lock = new ReentrantLock();
    public final Condition condition = lock.newCondition();
    public final Handler handler;
    public final Map<q3.a_2.g_2<?>, Api.Client> clients = new HashMap<>();
    public final s3.e_2 clientSettings;
    public final Map<Api<?>, Boolean> apiOptions;
    public final n3.h_2 signInClient;
    public final GoogleSignInOptions signInOptions;
    public final GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
    public ConnectionState state;

    private final q3.d.b_2 callbacks;
    private final q3.d.c_2 failureListener;

    public ConnectionManager(Context context, r3.i0_2 apiClient, Looper looper, Map<q3.a_2.g_2<?>, q3.a_2.e_2> apiClients,
                             s3.e_2 clientSettings, Map<Api<?>, Boolean> apiOptions, n3.h_2 signInClient,
                             GoogleSignInOptions signInOptions, q3.d.b_2 callbacks, q3.d.c_2 failureListener) {
        this.context = context;
        this.apiClient = apiClient;
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 2) {
                    throw (RuntimeException) message.obj;
                }
            }
        };
        for (Map.Entry<q3.a_2.g_2<?>, q3.a_2.e_2> entry : apiClients.entrySet()) {
            q3.a_2.e_2 client = entry.getValue();
            clients.put(entry.getKey(), client instanceof Api.Client ? (Api.Client) client : new Connection());
        }
        this.clientSettings = clientSettings;
        this.apiOptions = apiOptions;
        this.signInClient = signInClient;
        this.signInOptions = signInOptions;
        this.callbacks = callbacks;
        this.failureListener = failureListener;
        this.state = new DisconnectedState(this);
    }

    public void connect() {
        lock.lock();
        try {
            state.connect();
        } finally {
            lock.unlock();
        }
    }

    public void disconnect() {
        lock.lock();
        try {
            state.disconnect();
        } finally {
            lock.unlock();
        }
    }

    public boolean isConnected() {
        lock.lock();
        try {
            return state instanceof ConnectedState;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        lock.lock();
        try {
            state.onSuccess(bundle);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        lock.lock();
        try {
            state.onSuspended(cause);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult, Api<?> api, boolean z) {
        lock.lock();
        try {
            state.onResultFailed(connectionResult, api, z);
        } finally {
            lock.unlock();
        }
    }

    /** Every client is connected (under lock): the manager is connected. */
    void connected(final Bundle connectionHint) {
        state = new ConnectedState(this);
        state.start();
        condition.signalAll();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onConnected(connectionHint);
            }
        });
    }

    /** The connection failed (under lock): the manager is disconnected. */
    void failed(ConnectionResult connectionResult) {
        state = new DisconnectedState(this);
        state.start();
        condition.signalAll();
        final p3.b_2 result = new p3.b_2(connectionResult.real);
        handler.post(new Runnable() {
            @Override
            public void run() {
                failureListener.l(result);
            }
        });
    }

    /** The connection was suspended (under lock): the manager is disconnected. */
    void suspended(final int cause) {
        state = new DisconnectedState(this);
        state.start();
        condition.signalAll();
        handler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onConnectionSuspended(cause);
            }
        });
    }

    /** A stand-in client kept connected by the manager. */
    static final class Connection implements Api.Client {

        private boolean connected;

        @Override
        public void connect() {
            connected = true;
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean isConnected() {
            return connected;
        }
    }
}
