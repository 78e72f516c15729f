/*
 * EXIT handler used when a resend reply has no body: closes the prompt, then the OTP AlertDialog
 * stored in the ResendCallback.
 */
package app.otp;

import androidx.appcompat.app.AlertDialog;

public final class NullExitAction implements AlertDialogs.DialogCallback {
    public final ResendCallback callback;

    public NullExitAction(ResendCallback resendCallback) {
        callback = resendCallback;
    }

    @Override
    public final void onAction(AlertDialog alertDialog) {
        alertDialog.dismiss();
        callback.dialog.getClass();
        callback.activity.dismiss();
    }
}
