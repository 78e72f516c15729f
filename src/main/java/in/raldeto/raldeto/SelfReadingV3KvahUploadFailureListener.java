/*
 * Handles a failed image upload: it dismisses the progress dialog, then shows an alert that can't
 * be cancelled, whose Retry reruns uploadImageSilently for the same image and whose cancel button
 * uses RetryCancelListener.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnFailureListener;

public final class SelfReadingV3KvahUploadFailureListener implements OnFailureListener {
    public final SelfReadingV3Activity activity;
    public final String imagePath;

    public SelfReadingV3KvahUploadFailureListener(SelfReadingV3Activity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void onFailure(Exception exception) {
        // The progress dialog is hidden first, so the alert is the only dialog left open.
        activity.progressDialog.dismissSafely();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.selfActivity);
        builder.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.")
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The imagePath captured at construction is uploaded again on each retry.
                        SelfReadingV3Activity.uploadImageSilently(activity, imagePath);
                    }
                });
        builder.setNegativeButton(android.R.string.cancel, new RetryCancelListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
