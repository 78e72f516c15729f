/*
 * Implements the one callback a: it calls p() on the given realm, then d() on
 * v.c(ConsumerAccount.class).
 */
package in.raldeto.raldeto;

import app.consumer.ConsumerAccount;

  public final class ClearBillsTransaction implements io.realm.p_2.a_2
{
    @Override
    public final void a(io.realm.p_2 realm)
    {
        realm.p();
        realm.v.c(ConsumerAccount.class).d();
    }
    
}
