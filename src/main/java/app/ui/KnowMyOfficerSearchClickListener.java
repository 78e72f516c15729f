/*
 * Validates the service number on the know-my-officer screen. When it passes, the listener hides
 * the content frame, shows a "Finding..." progress dialog and requests the current user's Firebase
 * ID token, handing the result and the dialog to KnowMyOfficerCallback.
 */
package app.ui;

import android.view.View;

import util.InputHelper;
import app.otp.ProgressDialogFragment;

import com.google.firebase.auth.FirebaseAuth;

import in.raldeto.raldeto.KnowMyOfficerActivity;
import in.raldeto.raldeto.KnowMyOfficerCallback;

public final class KnowMyOfficerSearchClickListener implements View.OnClickListener {

    public final KnowMyOfficerActivity activity;

    public KnowMyOfficerSearchClickListener(KnowMyOfficerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the length is checked. Any input shorter than 8 characters, such as "1234567", gets
        // an error and focus, and nothing is hidden or requested.
        if (InputHelper.textLength(activity.uscNoInput) < 8) {
            activity.uscNoInput.setError("Please enter valid USCNO");
            activity.uscNoInput.requestFocus();
        } else {
            activity.contentFrame.setVisibility(View.INVISIBLE);
            final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
            progressDialog.setMessage("Finding...");
            progressDialog.showProgress(activity.getSupportFragmentManager());
            // getIdToken(false) reuses the cached token unless it has expired; with no signed-in
            // user, no request is made.
            if (FirebaseAuth.getInstance().getCurrentUser() != null)
                FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new KnowMyOfficerCallback
                        (activity, progressDialog));

        }
    }
}
