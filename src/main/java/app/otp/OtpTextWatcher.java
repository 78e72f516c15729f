/*
 * Watches one of six OTP boxes, moving focus forward after a character is entered and back when
 * the box is emptied. It also shows the submit button only while all six digit fields hold text.
 */
package app.otp;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.OtpFieldGroup;

public final class OtpTextWatcher implements TextWatcher {

    public final int index;
    public final OtpDialog host;

    public OtpTextWatcher(OtpDialog host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 1) {
            // Index 5 is the last box, so there is no next one to focus.
            if (index >= 5) {
                return;
            }
            host.otpFields[index + 1].requestFocus();
        } else if (s.length() == 0 && this.index > 0) {

            host.otpFields[index - 1].requestFocus();
        }

    }

    @Override
    public final void afterTextChanged(Editable s) {
        OtpFieldGroup fields = host.binding;
        // 0 is View.VISIBLE and 8 is View.GONE; with five boxes filled and one empty, the button
        // is hidden.
        fields.submitButton.setVisibility(!fields.digit1.getText().toString().isEmpty() && !fields.digit2.getText().toString().isEmpty() && !fields.digit3.getText().toString().isEmpty() && !fields.digit4.getText().toString().isEmpty() && !fields.digit5.getText().toString().isEmpty() && !fields.digit6.getText().toString().isEmpty() ? 0 : 8);
    }

}
