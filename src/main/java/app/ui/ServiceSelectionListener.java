/*
 * Spinner listener on AddServiceActivity that acts when an entry past the first is chosen. It
 * shows a "Loading..." dialog and requests the signed-in Firebase user's ID token. It hands
 * CircleLoadCallback the activity, the chosen District's code and the dialog.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import app.otp.ProgressDialogFragment;
import common.District;
import com.google.firebase.auth.FirebaseAuth;
import in.raldeto.raldeto.AddServiceActivity;
import in.raldeto.raldeto.CircleLoadCallback;

public final class ServiceSelectionListener implements AdapterView.OnItemSelectedListener {
    public final AddServiceActivity activity;

    public ServiceSelectionListener(AddServiceActivity addServiceActivity) {
        this.activity = addServiceActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is skipped, so the first entry loads nothing; a Spinner also reports its
        // initial selection here, which is normally position 0.
        if (position > 0) {
            // The callback gets the chosen circle's code; for example, position 3 gives "407".
            String str = ((District) adapterView.getItemAtPosition(position)).code;
            int i = AddServiceActivity.UNSET;
            AddServiceActivity addServiceActivity = this.activity;
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            progressDialogFragment.setMessage("Loading...");
            progressDialogFragment.showProgress(addServiceActivity.getSupportFragmentManager());
            // Loading starts only when FirebaseAuth's current user is non-null.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new CircleLoadCallback(addServiceActivity, str, progressDialogFragment));
            }
        }
    }

    /**
     * Clearing the selection needs no action.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
