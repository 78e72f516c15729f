package app.location;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Subclasses check active before contacting the client, as LocationRequestOperation does.
 */
public abstract class LocationOperation implements r3.o_2<l4.q_2, TaskCompletionSource<Boolean>> {

  // Cleared when the registration is removed; the operation then does nothing.
  public boolean active = true;
}
