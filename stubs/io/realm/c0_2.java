package io.realm;

import io.realm.internal.Table;

/**
 * Stand-in for Realm's SchemaConnector (stubs/, see README): looks fields of a class up in the
 * schema for sort descriptors.
 */
public final class c0_2 {

    private final b0_2 schema;

    public c0_2(b0_2 schema) {
        this.schema = schema;
    }

    /** The column key of a field of the table, or -1. */
    public long getColumnKey(Table table, String fieldName) {
        return schema.getTable(table.getType()).getColumnKey(fieldName);
    }
}
