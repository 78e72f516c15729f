package r3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import api.Api;
import auth.client.internal.CallbackForwarder;
import auth.client.internal.ConnectionManager;

/**
 * Stand-in for Play services' GoogleApiClient implementation under its shortened name (stubs/, see
 * README). Its clients (B, by key) are built from the APIs it was given, each with the library's
 * CallbackForwarder, whose delegate is the library's ConnectionManager (auth/client/internal).
 * a() connects through the manager, which connects when Play services is available
 * (GoogleApiAvailability) and then tells the connection callbacks, else the failure listeners;
 * c() disconnects. r client id (-1 unless auto-managed), s context, q the connection state, I the
 * sign-in mode, y the handler of its looper, requiredScopes the scopes its clients require; p
 * clears the default sign-in account (clearDefaultAccountAndReconnect).
 */
public final class i0_2 extends q3.d {

    /** SIGN_IN_MODE_NONE: none of the stand-in's APIs needs a signed-in account. */
    private static final int SIGN_IN_MODE_NONE = 3;

    public final Context s;

    public final Handler y;

    public final int r;

    public final Map<q3.a_2.g_2<?>, q3.a_2.e_2> B = new HashMap<>();

    public e1_2 q;

    public Integer I;

    public Set<Scope> requiredScopes;

    public final ConnectionManager manager;

    private final CopyOnWriteArrayList<q3.d.b_2> callbacks;

    private final CopyOnWriteArrayList<q3.d.c_2> failureListeners;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public i0_2(Context context, Looper looper, int clientId, Map<q3.a_2<?>, Object> apis, Set<Scope> requiredScopes,
                List<q3.d.b_2> callbacks, List<q3.d.c_2> failureListeners) {
        this.s = context;
        this.y = new Handler(looper);
        this.r = clientId;
        this.callbacks = new CopyOnWriteArrayList<>(callbacks);
        this.failureListeners = new CopyOnWriteArrayList<>(failureListeners);
        this.requiredScopes = requiredScopes;
        s3.e_2 settings = new s3.e_2(requiredScopes);
        List<CallbackForwarder> forwarders = new ArrayList<>();
        Map<Api<?>, Boolean> options = new HashMap<>();
        for (Map.Entry<q3.a_2<?>, Object> entry : apis.entrySet()) {
            q3.a_2 api = entry.getKey();
            Api<?> named = new Api<>(api);
            CallbackForwarder forwarder = new CallbackForwarder(named, false);
            forwarders.add(forwarder);
            options.put(named, Boolean.FALSE);
            B.put(api.key, api.a.b(context, looper, settings, entry.getValue(), forwarder, forwarder));
        }
        q3.d.b_2 connection = new q3.d.b_2() {
            @Override
            public void onConnected(Bundle connectionHint) {
                q = new e1_2(true);
                for (q3.d.b_2 callback : i0_2.this.callbacks) {
                    callback.onConnected(connectionHint);
                }
            }

            @Override
            public void onConnectionSuspended(int cause) {
                q = new e1_2(false);
                for (q3.d.b_2 callback : i0_2.this.callbacks) {
                    callback.onConnectionSuspended(cause);
                }
            }
        };
        q3.d.c_2 failure = result -> {
            q = new e1_2(false);
            for (q3.d.c_2 listener : i0_2.this.failureListeners) {
                listener.l(result);
            }
        };
        // No API of the stand-in needs a signed-in account, so the manager has no sign-in client.
        this.manager = new ConnectionManager(context, this, looper, B, settings, options, null, null, connection, failure);
        for (CallbackForwarder forwarder : forwarders) {
            forwarder.delegate = manager;
        }
    }

    @Override
    public void a() {
        if (q != null && q.d()) {
            return;
        }
        I = SIGN_IN_MODE_NONE;
        manager.connect();
    }

    @Override
    public void c() {
        manager.disconnect();
        q = new e1_2(false);
    }

    @Override
    public void registerConnectionFailedListener(q3.d.c_2 listener) {
        failureListeners.add(listener);
    }

    @Override
    public void j(q3.d.c_2 listener) {
        failureListeners.remove(listener);
    }

    @Override
    public q3.a_2.e_2 k(q3.a_2.g_2<?> clientKey) {
        return Preconditions.checkNotNull(B.get(clientKey), "Appropriate Api was not requested.");
    }

    /**
     * Clears the default sign-in account through the Common service of client, then reconnects this
     * client when it is connected; result gets the status, and client is disconnected when
     * disconnect is set.
     */
    public void p(q3.d client, r_2 result, boolean disconnect) {
        client.k(u3.a_2.a);
        n3.n_2.defaultAccount = null;
        if (q != null && q.d()) {
            c();
            a();
        }
        result.setResult(Status.RESULT_SUCCESS);
        if (disconnect) {
            client.c();
        }
    }
}
