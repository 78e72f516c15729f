/*
 * Click handler that logs out through the App singleton. It passes the MyAccountActivity's
 * hostActivity field rather than the MyAccountActivity itself.
 */
package app.ui;

import android.view.View;

import in.raldeto.raldeto.App;
import in.raldeto.raldeto.MyAccountActivity;

public final class LogoutClickListener implements View.OnClickListener {
    public final MyAccountActivity activity;

    public LogoutClickListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        App.getInstance().logout(this.activity.hostActivity);
    }
}
