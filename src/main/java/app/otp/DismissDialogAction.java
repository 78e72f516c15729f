package app.otp;

import androidx.appcompat.app.b_2;

/**
 * Callback that only closes the dialog it is given.
 */
public final class DismissDialogAction implements AlertDialogs.DialogCallback {

    @Override
    public final void onAction(b_2 dialog) {
        dialog.dismiss();
    }

}
