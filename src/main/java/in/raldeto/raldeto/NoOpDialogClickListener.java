/*
 * Dialog button listener whose onClick does nothing, so pressing the button only closes the
 * dialog.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
