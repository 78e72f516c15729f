/*
 * Location operation that, while still active, passes the listener key of an r3.i_2 request to the
 * l4.q_2 client. A StatusCallback then completes the Boolean task from the service's reply.
 */
package app.location;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationRequestOperation extends LocationOperation {
  public final r3.i_2 request;

  public LocationRequestOperation(LocationClient client, r3.i_2 request) {
    super();
    this.request = request;
  }

  @Override
  public final void g(l4.q_2 client, TaskCompletionSource<Boolean> completer) {
    // Once a RemovalChain has cleared active, this does nothing and the task is left uncompleted.
    if (active) {
      StatusCallback callback = new StatusCallback(completer);

      try {
        r3.i_2.a_2 listenerKey = request.c;
        // A null listener key skips the client call, and the task is not completed here.
        if (listenerKey != null) {
          client.L(listenerKey, callback);
        }
      } catch (RuntimeException e) {
        // trySetException does nothing if the task already finished.
        completer.trySetException(e);
      }
    }
  }
}
