/*
 * Handles a failed self-reading image upload. It dismisses the progress dialog and shows a
 * non-cancelable dialog: Retry calls SelfReadingActivity.uploadImage again with the same
 * imagePath, and Cancel only closes the dialog.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.otp.ProgressDialogFragment;
import com.google.android.gms.tasks.OnFailureListener;

public final class SelfReadingUploadFailureListener implements OnFailureListener {
    public final SelfReadingActivity activity;
    public final ProgressDialogFragment progressDialog;
    public final String imagePath;

    public SelfReadingUploadFailureListener(SelfReadingActivity activity, ProgressDialogFragment progressDialog, String imagePath) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.imagePath = imagePath;
    }


    @Override
    public void onFailure(Exception e) {

        progressDialog.dismissSafely();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.");
        // Non-cancelable, so back or a tap outside won't close it; the user must pick Retry or
        // Cancel.
        builder.setCancelable(false);
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry reuses the path captured at construction, so the same file is uploaded
                // again.
                SelfReadingActivity.uploadImage(activity, imagePath);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new UploadFailureDismissListener());

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
