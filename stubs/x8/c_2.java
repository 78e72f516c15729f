package x8;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

import java.util.Arrays;

/**
 * Stand-in for Realm's FieldDescriptor (stubs/, see README): a field named in a query, resolved on
 * first use to its column key (f) and its table's key (g); the field must exist and be of one of the
 * allowed kinds.
 */
public final class c_2 {

    private final Table table;
    private final String fieldName;
    private final RealmFieldType[] validTypes;
    public long[] f;
    public long[] g;

    public c_2(Table table, String fieldName, RealmFieldType[] validTypes) {
        this.table = table;
        this.fieldName = fieldName;
        this.validTypes = validTypes;
    }

    /** checkInitialized: resolves the field once. */
    public void b() {
        if (f != null) {
            return;
        }
        long key = table.getColumnKey(fieldName);
        if (key < 0) {
            throw new IllegalArgumentException(String.format("Invalid query: field '%s' not found in class '%s'.",
                    fieldName, table.getClassName()));
        }
        RealmFieldType type = RealmFieldType.of(table.getColumnType(key));
        if (validTypes != null && validTypes.length > 0 && !Arrays.asList(validTypes).contains(type)) {
            throw new IllegalArgumentException(String.format("Invalid query: field '%s' in class '%s' is of invalid type '%s'.",
                    fieldName, table.getClassName(), type));
        }
        f = new long[] {key};
        g = new long[] {table.getKey()};
    }
}
