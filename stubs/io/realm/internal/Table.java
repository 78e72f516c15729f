package io.realm.internal;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Realm's Table (stubs/, see README): the stored objects of one model class, kept in
 * memory in insertion order. Its columns are the class's persisted fields (neither static nor
 * transient); a column is read through the model's realmGet$ method, or its field where it has none.
 */
public final class Table {

    private final io.realm.a_2 realm;
    private final Class<?> type;
    private final long key;
    private final List<String> names = new ArrayList<>();
    private final List<Field> fields = new ArrayList<>();
    private final List<Method> getters = new ArrayList<>();
    private List<Object> rows = new ArrayList<>();

    public Table(io.realm.a_2 realm, Class<?> type, long key) {
        this.realm = realm;
        this.type = type;
        this.key = key;
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class
                && !c.getName().startsWith("io.realm."); c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                names.add(field.getName());
                fields.add(field);
                Method getter;
                try {
                    getter = type.getMethod("realmGet$" + field.getName());
                } catch (NoSuchMethodException e) {
                    getter = null;
                }
                getters.add(getter);
            }
        }
    }

    /** Clears the table: every object of the class is deleted (inside a write transaction). */
    public void d() {
        realm.checkIsInTransaction();
        if (!rows.isEmpty()) {
            rows.clear();
            realm.changed(this);
        }
    }

    public Class<?> getType() {
        return type;
    }

    public String getClassName() {
        return type.getSimpleName();
    }

    public long getKey() {
        return key;
    }

    /** The key of the column named so, or -1 when the class has no such field. */
    public long getColumnKey(String name) {
        return names.indexOf(name);
    }

    public Class<?> getColumnType(long columnKey) {
        return fields.get((int) columnKey).getType();
    }

    /** The value of one column of a stored object. */
    public Object getValue(Object row, long columnKey) {
        int i = (int) columnKey;
        try {
            Method getter = getters.get(i);
            return getter != null ? getter.invoke(row) : fields.get(i).get(row);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read field '" + names.get(i) + "' of " + getClassName(), e);
        }
    }

    /** The stored objects, in insertion order. */
    public List<Object> rows() {
        return Collections.unmodifiableList(rows);
    }

    public void add(Object row) {
        realm.checkIsInTransaction();
        rows.add(row);
        realm.changed(this);
    }

    /** Deletes one stored object; false when it is not stored here. */
    public boolean remove(Object row) {
        realm.checkIsInTransaction();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == row) {
                rows.remove(i);
                realm.changed(this);
                return true;
            }
        }
        return false;
    }

    /** A copy of the stored objects, for rolling a cancelled transaction back. */
    public List<Object> snapshot() {
        return new ArrayList<>(rows);
    }

    public void restore(List<Object> snapshot) {
        rows = new ArrayList<>(snapshot);
    }
}
