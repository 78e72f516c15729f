/*
 * Moves focus back one OTP box when delete is pressed in an empty box, for the field at its index
 * in host.otpFields.
 */
package app.otp;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class OtpKeyListener implements View.OnKeyListener {

    public final OtpDialog host;
    public final int index;

    public OtpKeyListener(OtpDialog host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            EditText editText = host.otpFields[index];
            if (0 == editText.getText().length() && this.index > 0) {
                EditText previousEditText = host.otpFields[index - 1];
                previousEditText.requestFocus();
                // Consumes the key so the empty box does nothing more with it; box 0 and non-empty
                // boxes return false and handle delete normally.
                return true;
            }
        }
        return false;
    }

}
