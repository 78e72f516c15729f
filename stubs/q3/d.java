package q3;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Play services' GoogleApiClient under its shortened name (stubs/, see README):
 * a connect, c disconnect, j unregisterConnectionFailedListener, k getClient. Nested: a_2 Builder,
 * b_2 ConnectionCallbacks, c_2 OnConnectionFailedListener (l onConnectionFailed).
 */
public abstract class d {

    public abstract void a();

    public abstract void c();

    public abstract void registerConnectionFailedListener(c_2 listener);

    public abstract void j(c_2 listener);

    public abstract q3.a_2.e_2 k(q3.a_2.g_2<?> clientKey);

    /** ConnectionCallbacks. */
    public interface b_2 {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** OnConnectionFailedListener: l is onConnectionFailed. */
    public interface c_2 {
        void l(p3.b_2 result);
    }

    /**
     * Builder: a required scopes, b all requested scopes, g the APIs and their options, h / i / j
     * the activity, client id and failure listener of an auto-managed client (i is -1 when not
     * auto-managed), k the looper, n connection callbacks, o failure listeners; a() builds.
     */
    public static final class a_2 {

        public final Set<Scope> a = new HashSet<>();

        public final Set<Scope> b = new HashSet<>();

        public final Map<q3.a_2<?>, Object> g = new HashMap<>();

        public r3.g_2 h;

        public int i = -1;

        public c_2 j;

        public Looper k;

        public final ArrayList<b_2> n = new ArrayList<>();

        public final ArrayList<c_2> o = new ArrayList<>();

        private final Context context;

        public a_2(Context context) {
            this.context = context;
            this.k = context.getMainLooper();
        }

        /** build: an auto-managed client is registered with the activity's AutoManageHelper. */
        public r3.i0_2 a() {
            Preconditions.checkArgument(!g.isEmpty(), "must call addApi() to add at least one API");
            r3.i0_2 client = new r3.i0_2(context, k, i, g, a, n, o);
            if (i >= 0) {
                r3.z1_2.k(h).m(i, client, j);
            }
            return client;
        }
    }
}
