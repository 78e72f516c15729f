package io.realm.internal.core;

import io.realm.RealmFieldType;
import io.realm.c0_2;
import io.realm.d0_2;
import io.realm.internal.Table;

import java.util.Comparator;
import java.util.Date;

/**
 * Stand-in for Realm's QueryDescriptor (stubs/, see README): a sort on fields of a table, each
 * ascending or descending; nulls come first in ascending order, as in Realm.
 */
public final class QueryDescriptor {

    private final Table table;
    private final long[] columnKeys;
    private final boolean[] ascending;

    private QueryDescriptor(Table table, long[] columnKeys, boolean[] ascending) {
        this.table = table;
        this.columnKeys = columnKeys;
        this.ascending = ascending;
    }

    public static QueryDescriptor getInstanceForSort(c0_2 proxy, Table table, String fieldDescription, d0_2 sortOrder) {
        return getInstanceForSort(proxy, table, new String[] {fieldDescription}, new d0_2[] {sortOrder});
    }

    public static QueryDescriptor getInstanceForSort(c0_2 proxy, Table table, String[] fieldDescriptions, d0_2[] sortOrders) {
        if (sortOrders == null || sortOrders.length == 0) {
            throw new IllegalArgumentException("You must provide at least one sort order.");
        }
        if (fieldDescriptions.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        long[] keys = new long[fieldDescriptions.length];
        boolean[] ascending = new boolean[fieldDescriptions.length];
        for (int i = 0; i < fieldDescriptions.length; i++) {
            long key = proxy.getColumnKey(table, fieldDescriptions[i]);
            if (key < 0) {
                throw new IllegalArgumentException(String.format("Invalid query: field '%s' not found in class '%s'.",
                        fieldDescriptions[i], table.getClassName()));
            }
            if (RealmFieldType.of(table.getColumnType(key)) == null) {
                throw new IllegalArgumentException(String.format("Sort is not supported on field '%s'.", fieldDescriptions[i]));
            }
            keys[i] = key;
            ascending[i] = sortOrders[i].getValue();
        }
        return new QueryDescriptor(table, keys, ascending);
    }

    /** The order this sort puts stored objects in. */
    public Comparator<Object> comparator() {
        return (x, y) -> {
            for (int i = 0; i < columnKeys.length; i++) {
                int c = compareValues(table.getValue(x, columnKeys[i]), table.getValue(y, columnKeys[i]));
                if (c != 0) {
                    return ascending[i] ? c : -c;
                }
            }
            return 0;
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number && !(a instanceof Double || a instanceof Float)) {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        return ((Comparable) a).compareTo(b);
    }
}
