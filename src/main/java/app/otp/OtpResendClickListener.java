/*
 * Resend button handler that hands its stored dialog to the host's requestOtp on each tap.
 */
package app.otp;

import android.view.View;

import androidx.appcompat.app.b_2;

public final class OtpResendClickListener implements View.OnClickListener {

    public final OtpDialog host;
    public final b_2 dialog;

    public OtpResendClickListener(OtpDialog host, b_2 dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        host.requestOtp(dialog);
    }

}
