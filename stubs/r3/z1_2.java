package r3;

import android.util.SparseArray;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Stand-in for Play services' AutoManageHelper under its shortened name (stubs/, see README),
 * registered on an activity (over the real LifecycleCallback) under "AutoManageHelper": s holds
 * the auto-managed clients by client id (a_2 entries, which also forward a client's connection
 * failures to its listener); they connect when the activity starts and disconnect when it stops.
 */
public final class z1_2 extends LifecycleCallback {

    public final SparseArray<a_2> s = new SparseArray<>();

    public z1_2(LifecycleFragment fragment) {
        super(fragment);
        fragment.addCallback("AutoManageHelper", this);
    }

    /** The helper of the activity, made when it has none. */
    public static z1_2 k(g_2 activity) {
        LifecycleFragment fragment = getFragment(activity);
        z1_2 helper = fragment.getCallbackOrNull("AutoManageHelper", z1_2.class);
        return helper != null ? helper : new z1_2(fragment);
    }

    /** Manages a client under its id. */
    public void m(int clientId, q3.d client, q3.d.c_2 listener) {
        Preconditions.checkNotNull(client, "GoogleApiClient instance cannot be null");
        Preconditions.checkState(s.indexOfKey(clientId) < 0, "Already managing a GoogleApiClient with id " + clientId);
        a_2 entry = new a_2(clientId, client, listener);
        client.registerConnectionFailedListener(entry);
        s.put(clientId, entry);
    }

    @Override
    public void onStart() {
        super.onStart();
        for (int i = 0; i < s.size(); i++) {
            s.valueAt(i).b.a();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (int i = 0; i < s.size(); i++) {
            s.valueAt(i).b.c();
        }
    }

    /** One managed client: a its id, b the client, c its failure listener. */
    public static final class a_2 implements q3.d.c_2 {

        public final int a;

        public final q3.d b;

        public final q3.d.c_2 c;

        public a_2(int clientId, q3.d client, q3.d.c_2 listener) {
            this.a = clientId;
            this.b = client;
            this.c = listener;
        }

        @Override
        public void l(p3.b_2 result) {
            if (c != null) {
                c.l(result);
            }
        }
    }
}
