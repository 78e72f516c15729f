package app.ui;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import in.raldeto.raldeto.R;
import in.raldeto.raldeto.SelfReadingV2Activity;
import in.raldeto.raldeto.ConsumerLookupCallback;

import app.otp.ProgressDialogFragment;
import util.InputHelper;

public final class SelfReadingV2ValidateClickListener implements View.OnClickListener {
    public final SelfReadingV2Activity activity;

    public SelfReadingV2ValidateClickListener(SelfReadingV2Activity selfReadingV2Activity) {
        this.activity = selfReadingV2Activity;
    }

    @Override
    public final void onClick(View view) {
        SelfReadingV2Activity selfReadingV2Activity = this.activity;
        // Fewer than 5 by InputHelper.textLength sets an error on the field and focuses it. No dialog or lookup
        // starts.
        if (InputHelper.textLength(selfReadingV2Activity.uscnoField) < 5) {
            selfReadingV2Activity.uscnoField.setError(selfReadingV2Activity.getString(R.string.enter_uscno));
            selfReadingV2Activity.uscnoField.requestFocus();
            return;
        }
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setMessage("Validating...");
        progressDialogFragment.showProgress(selfReadingV2Activity.getSupportFragmentManager());
        // Without FirebaseAuth's current user, the lookup is skipped and the dialog stays open.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new ConsumerLookupCallback(selfReadingV2Activity, progressDialogFragment));
        }
    }
}
