/*
 * EXIT handler for a network failure during resend: closes the error prompt, then the OTP
 * AlertDialog kept in the ResendCallback.
 */
package app.otp;

import androidx.appcompat.app.AlertDialog;

public final class NetworkExitAction implements AlertDialogs.DialogCallback {
    public final ResendCallback callback;

    public NetworkExitAction(ResendCallback resendCallback) {
        callback = resendCallback;
    }

    @Override
    public final void onAction(AlertDialog alertDialog) {
        alertDialog.dismiss();
        callback.dialog.getClass();
        callback.activity.dismiss();
    }
}
