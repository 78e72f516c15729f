/*
 * Checks the consumer number field of SelfReadingV3Activity. If it has at least 5 characters, the
 * listener shows a "Validating..." dialog and requests the signed-in Firebase user's ID token. It
 * passes SelfReadingFetchCallback the activity and the dialog. A shorter entry sets the
 * enter_uscno string as the field's error and focuses the field.
 */
package app.ui;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import util.InputHelper;
import in.raldeto.raldeto.R;
import in.raldeto.raldeto.SelfReadingFetchCallback;
import in.raldeto.raldeto.SelfReadingV3Activity;
import app.otp.ProgressDialogFragment;

public final class SelfReadingValidateListener implements View.OnClickListener {
    public final SelfReadingV3Activity activity;

    public SelfReadingValidateListener(SelfReadingV3Activity selfReadingV3Activity) {
        this.activity = selfReadingV3Activity;
    }

    @Override
    public final void onClick(View view) {
        SelfReadingV3Activity selfReadingV3Activity = this.activity;
        if (InputHelper.textLength(selfReadingV3Activity.consumerNumberInput) < 5) {
            selfReadingV3Activity.consumerNumberInput.setError(selfReadingV3Activity.getString(R.string.enter_uscno));
            // Focusing the field puts the cursor there, so the user can correct the entry at once.
            selfReadingV3Activity.consumerNumberInput.requestFocus();
            return;
        }
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setMessage("Validating...");
        progressDialogFragment.showProgress(selfReadingV3Activity.getSupportFragmentManager());
        // The fetch runs only when FirebaseAuth's current user is non-null.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // getIdToken(false) may return a cached token; the callback runs when the token task
            // completes, whether it succeeded or failed.
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new SelfReadingFetchCallback(selfReadingV3Activity, progressDialogFragment));
        }
    }
}
