package io.realm;

import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Realm's BaseRealm (stubs/, see README): the state of the in-memory store that every
 * Realm instance shares: open or closed, the write transaction, a version that every write moves on
 * (results re-run their query when it moved), and the results whose listeners wait for commits.
 */
public abstract class a_2 {

    public final OsSharedRealm r = new OsSharedRealm();
    private boolean closed;
    private boolean inTransaction;
    private long version;
    private final Set<Table> touched = new LinkedHashSet<>();
    private final List<WeakReference<OsResults>> listened = new ArrayList<>();

    /** checkIfValid: throws once this instance was closed. */
    public void p() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** getSchema. */
    public abstract b0_2 D();

    public long getVersion() {
        return version;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void checkIsInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Called by a table on every write. */
    public void changed(Table table) {
        version++;
        touched.add(table);
    }

    /** Results with change listeners, told of each commit that wrote their table. */
    public void addListenedResults(OsResults results) {
        for (WeakReference<OsResults> ref : listened) {
            if (ref.get() == results) {
                return;
            }
        }
        listened.add(new WeakReference<>(results));
    }

    void close() {
        closed = true;
    }

    void beginTransaction() {
        p();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
        touched.clear();
    }

    void commitTransaction() {
        checkIsInTransaction();
        inTransaction = false;
        List<Table> written = new ArrayList<>(touched);
        touched.clear();
        for (Iterator<WeakReference<OsResults>> it = listened.iterator(); it.hasNext(); ) {
            OsResults results = it.next().get();
            if (results == null) {
                it.remove();
            } else if (written.contains(results.p)) {
                results.notifyListeners();
            }
        }
    }

    void cancelTransaction() {
        inTransaction = false;
        touched.clear();
        version++;
    }
}
