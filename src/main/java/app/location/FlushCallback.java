package app.location;

import com.google.android.gms.common.api.Status;

public final class FlushCallback extends l4.e_2 {

  public final w4.k_2<Void> completer;

  public final RemovalChain chain;

  public FlushCallback(w4.k_2<Void> completer, RemovalChain chain) {
    this.completer = completer;
    this.chain = chain;
  }

  @Override
  public final void H0(l4.b_2 holder) {
    Status status = holder.n;
    // Success settles with null, since the completer's type is Void.
    if (status.isSuccess()) {
      completer.b(null);
    } else {
      completer.a(new q3.b_2(status));
    }
  }

  /**
   * c() removes every registration in the chain; H0 only settles the completer.
   */
  @Override
  public final void c() {
    chain.removeAll();
  }
}
