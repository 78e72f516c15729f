/*
 * Validates the complaint form of a RegisterComplaint screen on click. When every check passes, it
 * shows a "Registering..." progress dialog and requests the signed-in Firebase user's ID token.
 * The token task's result goes to RegisterComplaintCallback together with the dialog. Checks run
 * in a fixed order and stop at the first failure: service number, phone number, category, then sub
 * category.
 */
package app.ui;

import android.view.View;

import app.otp.ProgressDialogFragment;
import com.google.firebase.auth.FirebaseAuth;
import util.InputHelper;
import in.raldeto.raldeto.RegisterComplaint;
import in.raldeto.raldeto.RegisterComplaintCallback;

public final class ComplaintSubmitListener implements View.OnClickListener {
    public final RegisterComplaint complaint;

    public ComplaintSubmitListener(RegisterComplaint complaint) {
        this.complaint = complaint;
    }

    @Override
    public final void onClick(View view) {
        RegisterComplaint complaint = this.complaint;
        String errorMsg = "Please enter valid service no.";
        // At least 5 characters are needed; a 4-character entry gets an inline error on the field
        // and nothing is sent.
        if (InputHelper.textLength(complaint.scnoInput) < 5) {
            complaint.scnoInput.setError(errorMsg);
            return;
        }
        errorMsg = "Please enter valid phone number";
        if (InputHelper.textLength(complaint.phoneInput) < 10) {
            complaint.phoneInput.setError(errorMsg);
            return;
        }
        errorMsg = "Please select your complaint category";
        String errorMessage = "Please select your complaint sub category";
        // A selection index below 1 fails, so position 0 of each spinner counts as no choice;
        // these two errors appear in a dialog rather than on a field.
        if (complaint.categorySpinner.getSelectedItemPosition() < 1) {
            complaint.showDialog(errorMsg, null);
            return;
        }
        if (complaint.subCategorySpinner.getSelectedItemPosition() < 1) {
            complaint.showDialog(errorMessage, null);
            return;
        }
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setMessage("Registering...");
        progressDialogFragment.showProgress(complaint.getSupportFragmentManager());
        // Registration is queued only when FirebaseAuth's current user is non-null.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // getIdToken(false) may reuse a cached token, and the dialog stays open here because
            // it is handed to the callback.
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new RegisterComplaintCallback(complaint, progressDialogFragment));
        } else {
            // With no user, no completion listener is attached, so the dialog must be closed on
            // this path.
            progressDialogFragment.dismissSafely();
            complaint.showDialog("Invalid user token", null);
        }
    }
}
