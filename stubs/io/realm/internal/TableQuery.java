package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's TableQuery (stubs/, see README): the conditions of a query on one table,
 * all of which a stored object must meet.
 */
public final class TableQuery {

    public final Table n;
    private final List<long[]> columns = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private static final Object NULL = new Object();

    public TableQuery(Table table) {
        this.n = table;
    }

    /** equalTo(columnKeys, tablePtrs, value) for an integer field. */
    public void a(long value, long[] columnKeys, long[] tablePtrs) {
        columns.add(columnKeys.clone());
        values.add(value);
    }

    /** isNull(columnKeys, tablePtrs). */
    public void c(long[] columnKeys, long[] tablePtrs) {
        columns.add(columnKeys.clone());
        values.add(NULL);
    }

    /** Whether a stored object meets every condition. */
    public boolean matches(Object row) {
        for (int i = 0; i < columns.size(); i++) {
            long[] keys = columns.get(i);
            Object actual = n.getValue(row, keys[keys.length - 1]);
            Object expected = values.get(i);
            if (expected == NULL) {
                if (actual != null) {
                    return false;
                }
            } else if (!(actual instanceof Number) || ((Number) actual).longValue() != (Long) expected) {
                return false;
            }
        }
        return true;
    }
}
