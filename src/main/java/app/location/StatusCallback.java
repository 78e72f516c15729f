/*
 * Turns a location-service status into the outcome of a Boolean task. Success completes the task
 * with TRUE, and every other case fails it.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.common.api.CommonStatusCodes;

public final class StatusCallback extends l4.e_2 {

  public final TaskCompletionSource<Boolean> completer;

  public StatusCallback(TaskCompletionSource<Boolean> completer) {
    super();
    this.completer = completer;
  }

  @Override
  public final void H0(l4.b_2 holder) {
    Status status = holder.n;
    TaskCompletionSource<Boolean> completer = this.completer;

    // A null status fails the task with an INTERNAL_ERROR status carrying a fixed message.
    if (status == null) {
      completer.trySetException(new q3.b_2(new Status(CommonStatusCodes.INTERNAL_ERROR, "Got null status from location service")));
    } else if (status.getStatusCode() == 0) {
      completer.setResult(Boolean.TRUE);
    } else {
      // Any non-zero code fails the task with the exception that s3.b_2.m builds from the status.
      completer.trySetException(s3.b_2.m(status));
    }
  }

  @Override
  public final void c() {}
}
