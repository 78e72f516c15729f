package io.realm;

import io.realm.internal.Table;

/**
 * Stand-in for Realm's RealmObjectSchema (stubs/, see README): the schema of one model class, which
 * turns field names into column keys for queries.
 */
public final class z_2 {

    private final Table table;

    z_2(Table table) {
        this.table = table;
    }

    /** getClassName. */
    public String d() {
        return table.getClassName();
    }

    /** getColumnIndices: the descriptor of a field, which must be of one of the given types. */
    public x8.c_2 f(String fieldName, RealmFieldType... validTypes) {
        return new x8.c_2(table, fieldName, validTypes);
    }

    public Table getTable() {
        return table;
    }
}
