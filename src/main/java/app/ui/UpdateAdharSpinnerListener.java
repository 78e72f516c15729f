/*
 * Reacts to a selection in UpdateAdharMobileActivity's spinner. For any position past 0, it reads
 * the selected District's code, shows "Loading...", and requests the Firebase ID token.
 * UpdateAdharMobileDetailsListener receives the activity, the code and the dialog. Position 0 does
 * nothing, and unlike the complaint listeners, no other spinner is cleared.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.google.firebase.auth.FirebaseAuth;

import in.raldeto.raldeto.UpdateAdharMobileActivity;
import in.raldeto.raldeto.UpdateAdharMobileDetailsListener;

import app.otp.ProgressDialogFragment;

public final class UpdateAdharSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final UpdateAdharMobileActivity activity;

    public UpdateAdharSpinnerListener(UpdateAdharMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (position > 0) {
            // The chosen circle's code, which UpdateAdharMobileDetailsListener sends as cid.
            String selectedIndex = ((common.District) adapterView.getItemAtPosition(position)).code;
            int defaultIndex = UpdateAdharMobileActivity.DEFAULT_INDEX;
            UpdateAdharMobileActivity updateAdharMobileActivity = this.activity;
            updateAdharMobileActivity.getClass();
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            progressDialogFragment.setMessage("Loading...");
            progressDialogFragment.showProgress(updateAdharMobileActivity.getSupportFragmentManager());
            // Without FirebaseAuth's current user, no request is made and the dialog shown above stays open.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                // getIdToken(false) does not force a refresh. The listener receives the dialog,
                // and this method does not dismiss it.
                FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new UpdateAdharMobileDetailsListener(updateAdharMobileActivity, selectedIndex, progressDialogFragment));
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
