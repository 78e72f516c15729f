package app.ui;

import java.util.Iterator;

/** Clears the data of every class in the realm's schema. */
public final class RealmClearMigration implements io.realm.p_2.a_2 {
    @Override
    public final void a(io.realm.p_2 realm) {
        realm.p();
        io.realm.i_2 schema = realm.v;
        Iterator iterator = schema.f().iterator();
        // Every class listed in the schema is cleared; an empty schema leaves nothing to do.
        while (iterator.hasNext()) {
            schema.d(((io.realm.z_2) iterator.next()).d()).d();
        }
    }
}
