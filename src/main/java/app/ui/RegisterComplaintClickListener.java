/*
 * Validates the complaint form in a fixed order, stopping at the first failure and showing its
 * message with showDialog. District and section are required only with noUscnoRadio, and the USCNO
 * length only with hasUscnoRadio; name, phone, category and sub-category are always required. When
 * every check passes, it shows "Registering..." and requests the Firebase ID token for
 * ComplaintSubmitCallback.
 */
package app.ui;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import in.raldeto.raldeto.RegisterCRDComplaintsActivity;
import in.raldeto.raldeto.ComplaintSubmitCallback;

import app.otp.ProgressDialogFragment;
import util.InputHelper;

public final class RegisterComplaintClickListener implements View.OnClickListener {
    public final RegisterCRDComplaintsActivity activity;

    public RegisterComplaintClickListener(RegisterCRDComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // string stays null only on the path that returns after starting the request. Every path
        // that reaches showDialog sets it.
        String string = null;
        RegisterCRDComplaintsActivity registerCRDComplaintsActivity = this.activity;
        boolean invalid = true;

        // A return of -1 means no radio is checked. That is tested first, so later checks can rely
        // on one radio being chosen.
        if (registerCRDComplaintsActivity.binding.uscnoRadioGroup.getCheckedRadioButtonId() == -1) {
            string = "Please select Do You Have Unique Service No. (USCNO)?\n\u0c2e\u0c40 \u0c35\u0c26\u0c4d\u0c26 \u0c2f\u0c42\u0c28\u0c3f\u0c15\u0c4d \u0c38\u0c30\u0c4d\u0c35\u0c40\u0c38\u0c4d \u0c28\u0c02\u0c2c\u0c30\u0c4d (USCNO) \u0c09\u0c02\u0c26\u0c3e?";
        } else if (registerCRDComplaintsActivity.binding.noUscnoRadio.isChecked() && (registerCRDComplaintsActivity.binding.districtSpinner.getSelectedItemPosition() == -1 || registerCRDComplaintsActivity.binding.districtSpinner.getSelectedItemPosition() == 0)) {
            string = "Please select your District?\n\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c2e\u0c40 \u0c1c\u0c3f\u0c32\u0c4d\u0c32\u0c3e\u0c28\u0c41 \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f?";
        } else if (registerCRDComplaintsActivity.binding.noUscnoRadio.isChecked() && (registerCRDComplaintsActivity.binding.sectionSpinner.getSelectedItemPosition() == -1 || registerCRDComplaintsActivity.binding.sectionSpinner.getSelectedItemPosition() == 0)) {
            string = "Please Select Your Section ?\n\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c2e\u0c40 \u0c35\u0c3f\u0c2d\u0c3e\u0c17\u0c02 \u0c15\u0c3e\u0c30\u0c4d\u0c2f\u0c3e\u0c32\u0c2f\u0c3e\u0c28\u0c4d\u0c28\u0c3f \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f?";
        } else if (registerCRDComplaintsActivity.binding.hasUscnoRadio.isChecked() && InputHelper.textLength(registerCRDComplaintsActivity.binding.uscnoField) < 8) {
            // With a USCNO, InputHelper.textLength of the field must reach 8.
            string = "Please Enter Your USCNO\n\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c2e\u0c40 USCNO\u0c28\u0c3f \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f";
        } else if (registerCRDComplaintsActivity.binding.nameField.getText().toString().isEmpty()) {
            // Only an empty name fails; any other text, including spaces, passes.
            string = "Please Enter Your Name\n\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c2e\u0c40 \u0c2a\u0c47\u0c30\u0c41 \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f";
        } else if (InputHelper.textLength(registerCRDComplaintsActivity.binding.phoneField) < 10) {
            // The phone must reach 10 by InputHelper.textLength, whichever radio is chosen.
            string = "Please Enter Your Phone Number\n\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c2e\u0c40 \u0c2b\u0c4b\u0c28\u0c4d \u0c28\u0c02\u0c2c\u0c30\u0c4d\u200c\u0c28\u0c41 \u0c28\u0c2e\u0c4b\u0c26\u0c41 \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f";
        } else if (registerCRDComplaintsActivity.binding.categorySpinner.getSelectedItemPosition() <= 0) {
            string = "Please Select Your Complaint Category\n\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c2b\u0c3f\u0c30\u0c4d\u0c2f\u0c3e\u0c26\u0c41 \u0c35\u0c30\u0c4d\u0c17\u0c3e\u0c28\u0c4d\u0c28\u0c3f \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f";
        } else if (registerCRDComplaintsActivity.binding.subCategorySpinner.getSelectedItemPosition() <= 0) {
            string = "Please Select Your Sub Complaint Category\n\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f \u0c09\u0c2a \u0c2b\u0c3f\u0c30\u0c4d\u0c2f\u0c3e\u0c26\u0c41 \u0c35\u0c30\u0c4d\u0c17\u0c3e\u0c28\u0c4d\u0c28\u0c3f \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c4b\u0c02\u0c21\u0c3f";
        } else {
            // invalid becomes false only here, when every check above has passed.
            invalid = false;
        }
        if (!invalid) {
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            progressDialogFragment.setMessage("Registering...");
            progressDialogFragment.showProgress(registerCRDComplaintsActivity.getSupportFragmentManager());
            // The return skips showDialog. Without FirebaseAuth's current user, nothing is submitted: the
            // dialog is dismissed and the message below is shown.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new ComplaintSubmitCallback(registerCRDComplaintsActivity, progressDialogFragment));
                return;
            }
            progressDialogFragment.dismissSafely();
            // Reusing string sends the missing-user case through the same showDialog call as the
            // validation messages.
            string = "Invalid user token";
        }
        // Only the first failing check is shown. For example, with hasUscnoRadio checked and a
        // textLength of 7 for uscnoField, the USCNO prompt appears and the phone is never checked.
        registerCRDComplaintsActivity.showDialog(string);
    }
}
