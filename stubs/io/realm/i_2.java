package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Realm's schema of an open Realm (stubs/, see README): one in-memory table per model
 * class, made when the class is first used.
 */
public final class i_2 extends b0_2 {

    private final a_2 realm;
    private final Map<Class<?>, Table> tables = new LinkedHashMap<>();

    i_2(a_2 realm) {
        this.realm = realm;
    }

    /** getTable(Class). */
    public Table c(Class<?> clazz) {
        return getTable(clazz);
    }

    /** getTable(String): the table of the class of that name. */
    public Table d(String className) {
        return getTable(className);
    }

    /** getAll: the schema of every class stored. */
    public Set<z_2> f() {
        Set<z_2> all = new LinkedHashSet<>();
        for (Table table : tables.values()) {
            all.add(new z_2(table));
        }
        return all;
    }

    @Override
    public Table getTable(Class<?> clazz) {
        Table table = tables.get(clazz);
        if (table == null) {
            table = new Table(realm, clazz, tables.size());
            tables.put(clazz, table);
        }
        return table;
    }

    @Override
    public Table getTable(String className) {
        for (Table table : tables.values()) {
            if (table.getClassName().equals(className)) {
                return table;
            }
        }
        throw new IllegalArgumentException("The class " + className + " doesn't exist in this Realm.");
    }

    @Override
    public z_2 getSchemaForClass(Class<?> clazz) {
        return new z_2(getTable(clazz));
    }

    List<List<Object>> snapshot() {
        List<List<Object>> rows = new ArrayList<>();
        for (Table table : tables.values()) {
            rows.add(table.snapshot());
        }
        return rows;
    }

    /** Rolls every table back to a snapshot; tables made since then are emptied. */
    void restore(List<List<Object>> rows) {
        int i = 0;
        for (Table table : tables.values()) {
            table.restore(i < rows.size() ? rows.get(i) : new ArrayList<>());
            i++;
        }
    }
}
