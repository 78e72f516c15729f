/*
 * Reacts to a spinner selection on the bill history screen by showing a loading dialog and asking
 * the signed-in Firebase user for an ID token. The selected item's code, the activity and the
 * dialog are passed to BillHistoryEntryTokenListener, which takes over when the token request
 * completes.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.otp.ProgressDialogFragment;

import com.google.firebase.auth.FirebaseAuth;

import in.raldeto.raldeto.BillHistoryEntryActivity;
import in.raldeto.raldeto.BillHistoryEntryTokenListener;

public final class BillHistorySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final BillHistoryEntryActivity activity;

    public BillHistorySpinnerListener(BillHistoryEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Selecting the first entry (position 0) does nothing.
        if (pos > 0) {
            String day = ((common.District) parent.getItemAtPosition(pos)).code;

            final ProgressDialogFragment progressDialog = new ProgressDialogFragment();
            progressDialog.setMessage("Loading...");
            progressDialog.showProgress(activity.getSupportFragmentManager());

            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                // Passing false to getIdToken reuses the cached token while it is still valid
                // instead of forcing a refresh.
                FirebaseAuth.getInstance().getCurrentUser().getIdToken(false)
                        .addOnCompleteListener(new BillHistoryEntryTokenListener(activity, day, progressDialog));
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
