/*
 * Handles a dialog action on RegisterCRDComplaintsActivity. It dismisses the alert dialog and then
 * finishes the activity.
 */
package app.ui;

import androidx.appcompat.app.AlertDialog;

import app.otp.AlertDialogs;
import in.raldeto.raldeto.RegisterCRDComplaintsActivity;

public final class DialogDismissFinishCallback implements AlertDialogs.DialogCallback {
    public final RegisterCRDComplaintsActivity activity;
    /**
     * The field is final and set to true, so onAction always finishes the activity.
     */
    public final boolean finishOnDismiss = true;

    public DialogDismissFinishCallback(RegisterCRDComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(AlertDialog alertDialog) {
        alertDialog.dismiss();
        if (this.finishOnDismiss) {
            this.activity.finish();
        }
    }
}
