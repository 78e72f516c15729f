/*
 * DialogCallback that dismisses the dialog handed to it and does nothing else.
 */
package app.otp;

import androidx.appcompat.app.AlertDialog;

public final class DismissDialogAction implements AlertDialogs.DialogCallback {

    @Override
    public final void onAction(AlertDialog dialog) {
        dialog.dismiss();
    }

}
