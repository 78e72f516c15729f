/*
 * Reacts to a change in the complaint category spinner. It clears the sub-category spinner, and
 * for any entry past position 0 it shows a "Loading..." dialog and requests the user's Firebase ID
 * token. CrdCategoryCallback receives the activity, the category code and the dialog when the
 * token request completes.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.google.firebase.auth.FirebaseAuth;

import in.raldeto.raldeto.RegisterCRDComplaintsActivity;
import in.raldeto.raldeto.CrdCategoryCallback;

import app.otp.ProgressDialogFragment;
import common.District;
import utils.AppUtils;

public final class ComplaintCategorySelectedListener implements AdapterView.OnItemSelectedListener {
    public final RegisterCRDComplaintsActivity activity;

    public ComplaintCategorySelectedListener(RegisterCRDComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        RegisterCRDComplaintsActivity registerCRDComplaintsActivity = this.activity;
        // This runs on every selection, including position 0, so sub-categories from an earlier
        // category never stay listed. Until a new list is set, RegisterComplaintClickListener
        // reads the sub-category position as -1 and rejects the form.
        registerCRDComplaintsActivity.binding.subCategorySpinner.setAdapter(null);
        if (position != 0) {
            // Category items are District objects too, and the code is sent.
            String categoryName = ((District) registerCRDComplaintsActivity.binding.categorySpinner.getSelectedItem()).code;
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            progressDialogFragment.setMessage("Loading...");
            progressDialogFragment.showProgress(registerCRDComplaintsActivity.getSupportFragmentManager());
            // Without FirebaseAuth's current user, no request is made; the dialog is dismissed with a message.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                // getIdToken(false) does not force a token refresh. The dialog passes to the
                // callback and is not dismissed here.
                FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new CrdCategoryCallback(registerCRDComplaintsActivity, categoryName, progressDialogFragment));
            } else {
                progressDialogFragment.dismissSafely();
                AppUtils.showMessage(registerCRDComplaintsActivity.context, "Invalid user token");
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
