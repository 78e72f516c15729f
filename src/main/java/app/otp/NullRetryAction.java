/*
 * RETRY handler for an empty resend reply: closes the prompt and asks requestOtp to try again with
 * the same AlertDialog.
 */
package app.otp;

import androidx.appcompat.app.AlertDialog;

public final class NullRetryAction implements AlertDialogs.DialogCallback {
    public final ResendCallback callback;

    public NullRetryAction(ResendCallback resendCallback) {
        callback = resendCallback;
    }

    @Override
    public final void onAction(AlertDialog alertDialog) {
        alertDialog.dismiss();
        callback.dialog.requestOtp(callback.activity);
    }
}
