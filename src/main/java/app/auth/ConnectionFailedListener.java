/*
 * Shows a long toast on the manager's activity whenever l is called with a connection result,
 * without reading the result.
 */
package app.auth;

import android.widget.Toast;

import q3.d;

import p3.b_2;

public final class ConnectionFailedListener implements d.c_2 {
  public final GoogleAuthManager manager;

  public ConnectionFailedListener(final GoogleAuthManager manager) {
    this.manager = manager;
  }

  @Override
  public void l(final b_2 connectionResult) {
    Toast.makeText(manager.context, "Connection failed..", Toast.LENGTH_LONG).show();
  }
}
