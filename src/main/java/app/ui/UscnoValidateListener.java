/*
 * Checks that the USCNO field of AddServiceActivity holds at least 8 characters. If it does, the
 * listener shows a "Validating..." dialog and requests the signed-in Firebase user's ID token.
 * AddServiceLoadCallback receives the activity and the dialog.
 */
package app.ui;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import util.InputHelper;
import app.otp.ProgressDialogFragment;
import in.raldeto.raldeto.AddServiceActivity;
import in.raldeto.raldeto.AddServiceLoadCallback;

public final class UscnoValidateListener implements View.OnClickListener {
    public final AddServiceActivity activity;

    public UscnoValidateListener(AddServiceActivity addServiceActivity) {
        this.activity = addServiceActivity;
    }

    @Override
    public final void onClick(View view) {
        AddServiceActivity addServiceActivity = this.activity;
        // A 7-character entry fails with a message instead of an inline error on the field.
        if (InputHelper.textLength(addServiceActivity.scEditText) < 8) {
            addServiceActivity.showMessage("Please enter valid USCNO");
            return;
        }
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setMessage("Validating...");
        progressDialogFragment.showProgress(addServiceActivity.getSupportFragmentManager());
        // Validation runs only when FirebaseAuth's current user is non-null.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // getIdToken(false) may reuse a cached token; the callback fires when the token task
            // completes, whether it succeeded or failed.
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new AddServiceLoadCallback(addServiceActivity, progressDialogFragment));
        }
    }
}
