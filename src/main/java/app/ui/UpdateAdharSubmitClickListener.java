/*
 * Checks three fields in a fixed order and shows the first failure through showDialog: scInput,
 * then aadharInput, then phoneInput, each by InputHelper.textLength. When all three pass, it shows
 * "Validating..." and requests the Firebase ID token, passing the activity and the dialog to
 * UpdateAdharMobileLookupListener.
 */
package app.ui;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import in.raldeto.raldeto.UpdateAdharMobileActivity;
import in.raldeto.raldeto.UpdateAdharMobileLookupListener;

import app.otp.ProgressDialogFragment;
import util.InputHelper;

public final class UpdateAdharSubmitClickListener implements View.OnClickListener {
    public final UpdateAdharMobileActivity activity;

    public UpdateAdharSubmitClickListener(UpdateAdharMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String message;
        UpdateAdharMobileActivity updateAdharMobileActivity = this.activity;
        // Only the first failing check sets the message. For example, if textLength gives 8 for
        // scInput and 11 for aadharInput, the Aadhar prompt is shown and the phone length is never
        // checked.
        if (InputHelper.textLength(updateAdharMobileActivity.scInput) < 8) {
            message = "Please enter valid USCNO";
        } else if (InputHelper.textLength(updateAdharMobileActivity.aadharInput) < 12) {
            message = "Please enter your Aadhar Number";
        } else if (InputHelper.textLength(updateAdharMobileActivity.phoneInput) < 10) {
            message = "Please enter valid mobile number";
        } else {
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            progressDialogFragment.setMessage("Validating...");
            progressDialogFragment.showProgress(updateAdharMobileActivity.getSupportFragmentManager());
            // getIdToken(false) does not force a token refresh. The dialog is handed to the
            // listener and is not dismissed here.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new UpdateAdharMobileLookupListener(updateAdharMobileActivity, progressDialogFragment));
            }
            // The return keeps showDialog for invalid input only. Without FirebaseAuth's current user, no
            // lookup starts.
            return;
        }
        // Reached only from the three failing branches, so message is always set here.
        updateAdharMobileActivity.showDialog(message);
    }
}
