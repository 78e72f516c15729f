/*
 * Validates the self-reading form and then either uploads the meter photo or sends the reading.
 * The checks run in order and stop at the first failure, which gets an error and focus: a service
 * number shorter than 8 characters, then a contact shorter than 10, then a kWh value that
 * InputHelper does not accept as a number.
 */
package app.ui;

import android.view.View;

import app.otp.ProgressDialogFragment;

import in.raldeto.raldeto.SelfReadingActivity;

import util.InputHelper;
import utils.AppUtils;

public final class SelfReadingSubmitClickListener implements View.OnClickListener {

    public final SelfReadingActivity activity;

    public SelfReadingSubmitClickListener(SelfReadingActivity selfReadingActivity) {
        activity = selfReadingActivity;
    }


    @Override
    public final void onClick(View view) {
        if (activity.uscnoField.getText().length() < 8) {
            activity.uscnoField.setError("Please enter your 8 digit unique service number");
            activity.uscnoField.requestFocus();
        } else if (activity.contactField.getText().length() < 10) {
            activity.contactField.setError("Please enter valid mobile number");
            activity.contactField.requestFocus();
        } else if (!InputHelper.isNumber(activity.kwhField)) {
            activity.kwhField.setError("Please enter kwh reading showing on meter display");
            activity.kwhField.requestFocus();
        } else {
            // A missing photo path only shows a message. With a path but no pendingName,
            // uploadImage runs. Once pendingName is set, the upload is skipped and sendData runs
            // at once, with a progress dialog that starts at "Uploading image(0%)".
            if (activity.pendingPath == null) {
                AppUtils.showMessage(activity.context, "Please capture photo of meter");
            } else {
                if (activity.pendingName == null) {
                    SelfReadingActivity.uploadImage(activity, activity.pendingPath);
                } else {
                    ProgressDialogFragment progressDialog = new ProgressDialogFragment();
                    progressDialog.setMessage("Uploading image(0%)");
                    progressDialog.showProgress(activity.getSupportFragmentManager());
                    SelfReadingActivity.sendData(activity, progressDialog, activity.pendingName);
                }
            }
        }

    }
}
