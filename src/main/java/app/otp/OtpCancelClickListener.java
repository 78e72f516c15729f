/*
 * On a tap, asks through AlertDialogs whether to leave OTP verification. STAY closes only the
 * prompt, while EXIT? closes the prompt and then the OTP dialog held in the dialog field.
 */
package app.otp;

import android.view.View;

import androidx.appcompat.app.b_2;

public final class OtpCancelClickListener implements View.OnClickListener {

    public final OtpDialog host;
    public final b_2 dialog;

    public OtpCancelClickListener(OtpDialog host, b_2 dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        new AlertDialogs();
        AlertDialogs.showConfirmDialog(this.host.activity,
                "Cancel OTP verification?",
                "Cancel Verification?",
                3,
                "STAY",
                "EXIT?", new DismissDialogAction(),
                new AlertDialogs.DialogCallback() {
                    @Override
                    public final void onAction(androidx.appcompat.app.AlertDialog dialog) {
                        dialog.dismiss();
                        // The outer field is named explicitly because the callback's own dialog
                        // parameter shadows it.
                        OtpCancelClickListener.this.dialog.dismiss();
                    }
                });

    }

}
