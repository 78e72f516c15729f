/*
 * Handles a dialog button press. Whichever button was pressed, it logs the user out through App,
 * passing the host activity of the main screen.
 */
package app.ui;

import android.content.DialogInterface;

import in.raldeto.raldeto.App;

public final class SignOutClickListener implements DialogInterface.OnClickListener {
    public final MainMenuItemHandler host;

    public SignOutClickListener(MainMenuItemHandler mainMenuItemHandler) {
        this.host = mainMenuItemHandler;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        App.getInstance().logout(this.host.mainActivity.hostActivity);
    }
}
