package io.realm;

import io.realm.internal.OsResults;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

/**
 * Stand-in for Realm's RealmQuery (stubs/, see README): a query on one model class; a is the realm,
 * b the conditions, c the class schema that resolves field names, e the sorts.
 */
public final class RealmQuery<E> {

    public final p_2 a;
    public final TableQuery b;
    public final z_2 c;
    public final DescriptorOrdering e = new DescriptorOrdering();
    private final Class<E> clazz;

    RealmQuery(p_2 realm, Class<E> clazz) {
        this.a = realm;
        this.clazz = clazz;
        this.c = realm.v.getSchemaForClass(clazz);
        this.b = new TableQuery(c.getTable());
    }

    /** Checks that the realm can still be queried. */
    public void a() {
        a.p();
    }

    /** findAll: the live results of the query, with its sorts. */
    public a0_2<E> b() {
        a.p();
        OsResults results = new OsResults(a, b, e);
        results.e();
        return new a0_2<>(a, results, clazz);
    }
}
