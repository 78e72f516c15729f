package io.realm.internal;

import android.os.Handler;
import android.os.Looper;

import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.core.QueryDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Realm's OsResults (stubs/, see README): the live result of a query on a table. It
 * runs the query again, then its sorts, whenever the store was written since the last run, and
 * tells its listeners, on the Looper they were added on, of every commit that wrote its table.
 */
public final class OsResults {

    public final Table p;
    private final io.realm.a_2 realm;
    private final TableQuery query;
    private final DescriptorOrdering ordering;
    private List<Object> rows;
    private long version = -1;
    private final List<Listener> listeners = new ArrayList<>();

    public OsResults(io.realm.a_2 realm, TableQuery query, DescriptorOrdering ordering) {
        this.realm = realm;
        this.p = query.n;
        this.query = query;
        this.ordering = ordering;
    }

    /** sort: the same query with one more sort. */
    public OsResults g(QueryDescriptor sort) {
        return new OsResults(realm, query, new DescriptorOrdering(ordering, sort));
    }

    /** load: runs the query unless it is up to date. */
    public void e() {
        if (rows != null && version == realm.getVersion()) {
            return;
        }
        List<Object> found = new ArrayList<>();
        for (Object row : p.rows()) {
            if (query.matches(row)) {
                found.add(row);
            }
        }
        for (QueryDescriptor sort : ordering.getSorts()) {
            Collections.sort(found, sort.comparator());
        }
        rows = found;
        version = realm.getVersion();
    }

    public List<Object> rows() {
        e();
        return Collections.unmodifiableList(rows);
    }

    /** addListener: listener.a(observer) after every commit that writes this table. */
    public <T> void a(T observer, io.realm.m_2<T> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.add(new Listener(observer, listener, new Handler(Looper.myLooper())));
        realm.addListenedResults(this);
    }

    /** Called by the realm when a commit wrote this table. */
    public void notifyListeners() {
        for (Listener l : new ArrayList<>(listeners)) {
            l.handler.post(l::deliver);
        }
    }

    private static final class Listener {
        final Object observer;
        final io.realm.m_2<Object> callback;
        final Handler handler;

        @SuppressWarnings("unchecked")
        Listener(Object observer, io.realm.m_2<?> callback, Handler handler) {
            this.observer = observer;
            this.callback = (io.realm.m_2<Object>) callback;
            this.handler = handler;
        }

        void deliver() {
            callback.a(observer);
        }
    }
}
