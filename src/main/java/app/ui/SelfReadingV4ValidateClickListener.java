/*
 * Checks the consumer number. If it is long enough, shows a "Validating..." progress dialog and
 * asks FirebaseAuth for the current user's ID token, passing the task's result and the dialog to
 * SelfReadingV4FetchCallback.
 */
package app.ui;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import in.raldeto.raldeto.R;
import in.raldeto.raldeto.SelfReadingV4Activity;
import in.raldeto.raldeto.SelfReadingV4FetchCallback;

import app.otp.ProgressDialogFragment;
import util.InputHelper;

public final class SelfReadingV4ValidateClickListener implements View.OnClickListener {
    public final SelfReadingV4Activity activity;

    public SelfReadingV4ValidateClickListener(SelfReadingV4Activity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Fewer than 5 characters by InputHelper.textLength marks the field with an error and
        // returns before any dialog opens.
        if (InputHelper.textLength(activity.consumerNoInput) < 5) {
            activity.consumerNoInput.setError(activity.getString(R.string.enter_uscno));
            activity.consumerNoInput.requestFocus();
            return;
        }

        final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
        progressDialog.setMessage("Validating...");
        progressDialog.showProgress(activity.getSupportFragmentManager());

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // With no signed-in user, no token is requested and the dialog stays shown.
        if (firebaseAuth.getCurrentUser() != null) {
            firebaseAuth.getCurrentUser().getIdToken(false)
                    .addOnCompleteListener(new SelfReadingV4FetchCallback(activity, progressDialog));
        }
    }
}
