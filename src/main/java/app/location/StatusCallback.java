package app.location;

import com.google.android.gms.common.api.Status;

public final class StatusCallback extends l4.e_2 {

  public final w4.k_2<Boolean> completer;

  public StatusCallback(w4.k_2<Boolean> completer) {
    super();
    this.completer = completer;
  }

  @Override
  public final void H0(l4.b_2 holder) {
    Status status = holder.n;
    w4.k_2<Boolean> completer = this.completer;

    // A missing status still settles the completer, as a failure built with status code 8.
    if (status == null) {
      completer.c(new q3.b_2(new Status(8, "Got null status from location service")));
    } else if (status.getStatusCode() == 0) {
      completer.b(Boolean.TRUE);
    } else {
      completer.c(s3.b_2.m(status));
    }
  }

  @Override
  public final void c() {}
}
