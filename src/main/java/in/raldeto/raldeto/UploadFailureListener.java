/*
 * Handles a failed image upload for IncidentReportingActivity. It dismisses the progress dialog
 * and shows a dialog that back presses and outside taps cannot close, offering Retry or Cancel.
 * Retry calls the activity's uploadImage again with the intent and tag kept from construction, and
 * Cancel only closes the dialog.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.otp.ProgressDialogFragment;
import com.google.android.gms.tasks.OnFailureListener;

public final class UploadFailureListener implements OnFailureListener {
    public final IncidentReportingActivity activity;
    public final ProgressDialogFragment dialog;
    public final Intent intent;
    public final String tag;

    public UploadFailureListener(Intent intent, IncidentReportingActivity incidentReportingActivity, ProgressDialogFragment progressDialogFragment, String str) {
        this.activity = incidentReportingActivity;
        this.dialog = progressDialogFragment;
        this.intent = intent;
        this.tag = str;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Comes first and needs a non-null dialog, since the dialog is used without a check.
        this.dialog.dismissSafely();

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.");
        builder.setCancelable(false);
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                UploadFailureListener listener = UploadFailureListener.this;
                activity.uploadImage(listener.intent, listener.tag);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new UploadFailedDismissListener());
        builder.create().show();
    }
}
