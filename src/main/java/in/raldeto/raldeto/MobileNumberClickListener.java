package in.raldeto.raldeto;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import databinding.OtpDialogBinding;
import app.otp.OtpCancelClickListener;
import app.otp.OtpDialog;
import app.otp.OtpKeyListener;
import dialogs.OtpResendClickListener;
import app.otp.OtpSubmitClickListener;
import app.otp.OtpTextWatcher;
import forms.MobileDialogBinding;
import app.ui.MainMenuAdapter;
import util.InputHelper;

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

        if (inputDigits < 10) {
            androidx.navigation.fragment.c_2.L(fragment.activity2.context, "Enter valid mobile number");
            return;
        }

        String phoneNumber = ((EditText) form.mobileInput).getText().toString();
        MainActivityV2 owner = fragment.activity2.activity;
        OtpDialog otpDialog = new OtpDialog(phoneNumber, owner) {
        };
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(owner);
        OtpDialogBinding binding = otpDialog.binding;
        builder.setView(binding.root);
        builder.setCancelable(false);
        androidx.appcompat.app.AlertDialog otpAlert = builder.create();
        otpAlert.show();

        // One input per OTP digit
        EditText[] digitInputs = otpDialog.digitInputs;
        digitInputs[0] = binding.digit1;
        digitInputs[1] = binding.digit2;
        digitInputs[2] = binding.digit3;
        digitInputs[3] = binding.digit4;
        digitInputs[4] = binding.digit5;
        digitInputs[5] = binding.digit6;
        for (int i = 0; i < 6; i++) {
            digitInputs[i].addTextChangedListener(new OtpTextWatcher(otpDialog, i));
            digitInputs[i].setOnKeyListener(new OtpKeyListener(otpDialog, i));
        }
        View resendButton = binding.resendButton;
        resendButton.setVisibility(View.GONE);
        binding.progressView.setVisibility(View.VISIBLE);
        binding.messageView.setVisibility(View.INVISIBLE);
        binding.cancelButton.setOnClickListener(new OtpCancelClickListener(otpDialog, otpAlert));
        otpDialog.attach(otpAlert);
        binding.submitButton.setOnClickListener(new OtpSubmitClickListener(otpDialog, otpAlert));
        resendButton.setOnClickListener(new OtpResendClickListener(otpDialog, otpAlert));
    }
}
