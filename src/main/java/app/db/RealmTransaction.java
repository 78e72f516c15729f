package app.db;

import io.realm.a0_2;
import io.realm.p_2;

/** Realm transaction that deletes every object of the given results. */
public final class RealmTransaction implements p_2.a_2 {

    private final a0_2 results;

    public RealmTransaction(a0_2 results) {
        this.results = results;
    }

    @Override
    public void a(p_2 realm) {
        results.deleteAllFromRealm();
    }
}
