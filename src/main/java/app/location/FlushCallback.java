/*
 * Completes a Void task from a status result. Its c() callback unwinds a RemovalChain of
 * registrations.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FlushCallback extends l4.e_2 {

  public final TaskCompletionSource<Void> completer;

  public final RemovalChain chain;

  public FlushCallback(TaskCompletionSource<Void> completer, RemovalChain chain) {
    this.completer = completer;
    this.chain = chain;
  }

  @Override
  public final void H0(l4.b_2 holder) {
    Status status = holder.n;
    // A successful status completes the task with null. Any other status fails it with a q3.b_2
    // wrapping that status. Both setters throw if the task is already complete.
    if (status.isSuccess()) {
      completer.setResult(null);
    } else {
      completer.setException(new q3.b_2(status));
    }
  }

  @Override
  public final void c() {
    // removeAll runs from this chain node to the tail.
    chain.removeAll();
  }
}
