package io.realm;

import io.realm.internal.OsResults;

/**
 * Stand-in for Realm's RealmResults (stubs/, see README): the live, sorted result of a query, whose
 * change listeners hear of each commit that writes its class.
 */
public final class a0_2<E> extends n_2<E> {

    @SuppressWarnings("unchecked")
    public a0_2(a_2 realm, OsResults results, String className) {
        super(realm, results, (Class<E>) results.p.getType(), className);
    }

    public a0_2(a_2 realm, OsResults results, Class<E> clazz) {
        super(realm, results, clazz, null);
    }

    /** addChangeListener. */
    @SuppressWarnings("unchecked")
    public void e(m_2 listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        n.p();
        n.r.capabilities.a("Listeners cannot be used on current thread.");
        q.a(this, listener);
    }
}
