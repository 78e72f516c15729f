/*
 * Handles a failed photo upload on the self-reading screen by dismissing the progress dialog and
 * showing an alert that cannot be cancelled. Retry calls SelfReadingV2Activity.uploadPhoto again
 * with the service number stored here, and Cancel uses NoOpDialogClickListener.
 */
package in.raldeto.raldeto;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnFailureListener;

public final class UploadFailureHandler implements OnFailureListener {
    public final SelfReadingV2Activity activity;
    public final String serviceNo;

    public UploadFailureHandler(SelfReadingV2Activity activity, String serviceNo) {
        this.activity = activity;
        this.serviceNo = serviceNo;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismissSafely();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.");
        // Because the alert cannot be cancelled, back and outside taps do not close it, so the
        // user must pick Retry or Cancel.
        builder.setCancelable(false);
        // Retry reuses the same activity and service number, so a repeated failure brings back
        // this same handler's alert.
        builder.setPositiveButton("Retry", (dialog, which) -> SelfReadingV2Activity.uploadPhoto(activity, serviceNo));
        builder.setNegativeButton(android.R.string.cancel, new NoOpDialogClickListener());
        builder.create().show();
    }
}
