/*
 * Factory that builds the l4.q_2 location client from a context, looper, client settings and both
 * connection listeners.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

public final class LocationClientBuilder extends q3.a_2.a_3 {

  @Override
  public final q3.a_2.e_2 b(Context context, Looper looper, s3.e_2 clientSettings, Object o, q3.d.b_2 connectionCallbacks, q3.d.c_2 connectionFailedListener) {
    q3.a_2.c_2.c_3 apiOptions = (q3.a_2.c_2.c_3) o;
    // Both listeners are passed ahead of clientSettings, unlike the order in b's own signature.
    return new l4.q_2(context, looper, connectionCallbacks, connectionFailedListener, clientSettings);
  }
}
