package io.realm;

import io.realm.internal.OsResults;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's OrderedRealmCollectionImpl (stubs/, see README): a live list over query
 * results; n is the realm, o the model class, p the class name (when typed by name), q the results.
 */
public abstract class n_2<E> extends AbstractList<E> {

    public final a_2 n;
    public final Class<E> o;
    public final String p;
    public final OsResults q;

    n_2(a_2 realm, OsResults results, Class<E> clazz, String className) {
        this.n = realm;
        this.q = results;
        this.o = clazz;
        this.p = className;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int location) {
        n.p();
        return (E) q.rows().get(location);
    }

    @Override
    public int size() {
        n.p();
        return q.rows().size();
    }

    /** deleteAllFromRealm: deletes every object in these results (inside a write transaction). */
    public boolean deleteAllFromRealm() {
        n.p();
        n.checkIsInTransaction();
        List<Object> rows = new ArrayList<>(q.rows());
        for (Object row : rows) {
            q.p.remove(row);
        }
        return !rows.isEmpty();
    }
}
