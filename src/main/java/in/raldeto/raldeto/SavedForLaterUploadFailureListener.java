/*
 * Failure handler for a saved-for-later image upload that closes the progress dialog and asks
 * whether to try again. It holds the activity, dialog, saved service and file path. Its Retry
 * button calls SavedForLaterActivity.uploadImage with the stored activity, saved service and file
 * path. Its Cancel button goes to SavedForLaterNoOpRetryListener.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.otp.ProgressDialogFragment;
import app.consumer.IncidentReport;
import com.google.android.gms.tasks.OnFailureListener;

public final class SavedForLaterUploadFailureListener implements OnFailureListener {
    public final SavedForLaterActivity activity;
    public final ProgressDialogFragment progressDialog;
    public final IncidentReport savedService;
    public final String filePath;

    public SavedForLaterUploadFailureListener(SavedForLaterActivity activity, ProgressDialogFragment progressDialog, IncidentReport savedService, String filePath) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.savedService = savedService;
        this.filePath = filePath;
    }

    @Override
    public final void onFailure(Exception e) {
        this.progressDialog.dismissSafely();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        AlertDialog.Builder params = builder;
        params.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.");
        // setCancelable(false) keeps back presses and outside taps from closing the alert, so the
        // user has to choose Retry or Cancel.
        params.setCancelable(false);
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                SavedForLaterActivity.uploadImage(activity, savedService, filePath);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new SavedForLaterNoOpRetryListener());
        builder.create().show();
    }
}
