/*
 * Drives the OTP dialog's resend text for 30 seconds in one-second ticks, then restores and
 * re-enables it; the request callbacks disable it before start().
 */
package app.otp;

import android.os.CountDownTimer;

// Counts down 30 seconds before another OTP can be requested.
public final class ResendTimer extends CountDownTimer {
    public final OtpDialog otpDialog;

    public ResendTimer(OtpDialog otpDialog) {
        super(30000, 1000);
        this.otpDialog = otpDialog;
    }

    @Override
    public final void onFinish() {
        otpDialog.binding.resendText.setText("Resend OTP");
        otpDialog.binding.resendText.setEnabled(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Whole seconds by integer division: 29500 ms left reads "Resend in 29 secs".
        otpDialog.binding.resendText.setText("Resend in $ secs".replace("$", String.valueOf(millisUntilFinished / 1000)));
    }
}
