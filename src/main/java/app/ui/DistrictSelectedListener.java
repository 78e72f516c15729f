/*
 * Reacts to a change in the district spinner. It clears the section spinner, and for any entry
 * past the placeholder it shows "Loading..." and requests the user's Firebase ID token.
 * CrdCircleCallback gets the activity, the district code and the dialog. The flow matches
 * ComplaintCategorySelectedListener.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.google.firebase.auth.FirebaseAuth;

import in.raldeto.raldeto.RegisterCRDComplaintsActivity;
import in.raldeto.raldeto.CrdCircleCallback;

import app.otp.ProgressDialogFragment;
import common.District;
import utils.AppUtils;

public final class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
    public final RegisterCRDComplaintsActivity activity;

    public DistrictSelectedListener(RegisterCRDComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        RegisterCRDComplaintsActivity registerCRDComplaintsActivity = this.activity;
        // This runs on every selection, including the placeholder. With no adapter,
        // sectionSpinner.getSelectedItemPosition() returns -1. RegisterComplaintClickListener
        // treats -1 as no section chosen, so an old district's section can't be submitted.
        registerCRDComplaintsActivity.binding.sectionSpinner.setAdapter(null);
        // Position 0 is the placeholder entry
        if (position != 0) {
            // The selected item is cast to District, and its code is sent as the circle id.
            String districtName = ((District) registerCRDComplaintsActivity.binding.districtSpinner.getSelectedItem()).code;
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            progressDialogFragment.setMessage("Loading...");
            progressDialogFragment.showProgress(registerCRDComplaintsActivity.getSupportFragmentManager());
            // Without FirebaseAuth's current user, no request is made; the dialog shown above is dismissed
            // with a message.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                // getIdToken(false) does not force a refresh. The callback now holds the dialog,
                // and this method does not dismiss it.
                FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new CrdCircleCallback(registerCRDComplaintsActivity, districtName, progressDialogFragment));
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
