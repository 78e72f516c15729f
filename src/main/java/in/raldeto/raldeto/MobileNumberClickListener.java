/*
 * Handles the submit button of a mobile-number dialog. Input shorter than ten is refused with a
 * message; otherwise a non-cancelable OTP dialog opens for the entered number. The OTP view's six
 * digit fields are placed into the OtpDialog's otpFields array, and each field gets a text watcher
 * and a key listener tagged with its index. The dialog starts with the progress layout showing and
 * the verify section and resend link hidden, then requests the code before the submit and resend
 * buttons are wired.
 */
package in.raldeto.raldeto;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.binding.OtpFieldGroup;
import app.otp.OtpCancelClickListener;
import app.otp.OtpDialog;
import app.otp.OtpKeyListener;
import app.otp.OtpResendClickListener;
import app.otp.OtpSubmitClickListener;
import app.otp.OtpTextWatcher;
import binding.MobileDialogBinding;
import app.ui.MainMenuAdapter;
import util.InputHelper;
import utils.AppUtils;

public final class MobileNumberClickListener implements View.OnClickListener {
    public final MainMenuAdapter fragment;
    public final MobileDialogBinding form;
    public final AlertDialog dialog;

    public MobileNumberClickListener(MainMenuAdapter fragment, MobileDialogBinding form, AlertDialog dialog) {
        this.fragment = fragment;
        this.form = form;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int inputDigits = InputHelper.getLength((EditText) form.mobileInput);

        // Any length of 10 or more passes; only lengths under 10 are refused and stop here.
        if (inputDigits < 10) {
            AppUtils.showMessage(fragment.activity2.dialogOwner, "Enter valid mobile number");
            return;
        }

        String phoneNumber = ((EditText) form.mobileInput).getText().toString();
        MainActivityV2 owner = fragment.activity2.hostActivity;
        // Capture holds this listener and the number alongside the OtpDialog it extends.
        OtpDialog otpDialog = new Capture(this, phoneNumber, owner);
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(owner);
        OtpFieldGroup binding = otpDialog.binding;
        builder.a.p = binding.root;
        builder.a.k = false;
        androidx.appcompat.app.b_2 otpAlert = builder.a();
        otpAlert.show();

        // One input per OTP digit
        EditText[] digitInputs = otpDialog.otpFields;
        // The array is filled in place, so otpFields must already have at least six slots; index i
        // holds digit i+1.
        digitInputs[0] = binding.digit1;
        digitInputs[1] = binding.digit2;
        digitInputs[2] = binding.digit3;
        digitInputs[3] = binding.digit4;
        digitInputs[4] = binding.digit5;
        digitInputs[5] = binding.digit6;
        // Each watcher and key listener receives its position; for example, index 2 goes with
        // digit3.
        for (int i = 0; i < 6; i++) {
            digitInputs[i].addTextChangedListener(new OtpTextWatcher(otpDialog, i));
            digitInputs[i].setOnKeyListener(new OtpKeyListener(otpDialog, i));
        }
        View resendButton = binding.resendText;
        // GONE removes the resend link from the layout, while INVISIBLE keeps the verify section's
        // space reserved.
        resendButton.setVisibility(View.GONE);
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.verifyLayout.setVisibility(View.INVISIBLE);
        binding.cancelButton.setOnClickListener(new OtpCancelClickListener(otpDialog, otpAlert));
        // The code is requested once the dialog is showing and cancel is wired; submit and resend
        // get their listeners only afterwards.
        otpDialog.requestOtp(otpAlert);
        binding.submitButton.setOnClickListener(new OtpSubmitClickListener(otpDialog, otpAlert));
        resendButton.setOnClickListener(new OtpResendClickListener(otpDialog, otpAlert));
    }

    /**
     * The OTP dialog this listener opens: it keeps the listener (whose mobile dialog closes once the
     * code is verified) and the number the code was requested for.
     */
    public static final class Capture extends OtpDialog {
        public final MobileNumberClickListener dialog;
        public final String mobileNumber;

        public Capture(MobileNumberClickListener dialog, String mobileNumber, MainActivityV2 activity) {
            // The number also goes to the OtpDialog superclass, together with the owning activity.
            super(mobileNumber, activity);
            this.dialog = dialog;
            this.mobileNumber = mobileNumber;
        }
    }
}
