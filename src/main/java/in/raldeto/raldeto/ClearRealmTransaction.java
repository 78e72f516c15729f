/*
 * Passed to io.realm.p_2's H by AccountsResponseCallback; works on ConsumerAccount through
 * realm.v.
 */
package in.raldeto.raldeto;

import app.consumer.ConsumerAccount;

public final class ClearRealmTransaction implements io.realm.p_2.a_2 {

    @Override
    public final void a(io.realm.p_2 realm) {
        realm.p();
        realm.v.c(
                ConsumerAccount.class
        ).d();
    }
}
