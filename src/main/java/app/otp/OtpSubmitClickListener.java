/*
 * Submit handler that checks the entered OTP length before verifying. For example, "12345" (5
 * characters) shows a message and stays put, while six or more characters go to
 * OtpDialog.verifyOtp with the stored dialog.
 */
package app.otp;

import android.view.View;

import androidx.appcompat.app.b_2;
import utils.AppUtils;

public final class OtpSubmitClickListener implements View.OnClickListener {

    public final OtpDialog host;
    public final b_2 dialog;

    public OtpSubmitClickListener(OtpDialog host, b_2 dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (host.getOtp().length() < 6) {
            AppUtils.showMessage(host.activity, "Please enter valid OTP");
        } else {
            OtpDialog.verifyOtp(host, dialog);
        }

    }

}
