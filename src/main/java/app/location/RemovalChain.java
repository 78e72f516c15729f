/*
 * Singly linked list of registrations, each holding a client, an operation and a request key.
 * removeAll unwinds from this node to the tail.
 */
package app.location;

public final class RemovalChain {

  public final LocationClient client;

  public final LocationOperation operation;

  public final RequestKey key;

  public final RemovalChain next;

  public RemovalChain(LocationClient client, LocationOperation operation, RequestKey key, RemovalChain removalChain) {
    this.client = client;
    this.operation = operation;
    this.key = key;
    this.next = removalChain;
  }

  public final void removeAll() {
    // The operation is deactivated before its key is removed, so a later g call on it does
    // nothing.
    operation.active = false;
    client.remove(key);
    // A null next marks the tail. The recursion depth equals the chain length.
    if (next != null) {
      next.removeAll();
    }
  }
}
