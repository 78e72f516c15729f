/*
 * Handles a failed V4 reading-photo upload. It dismisses the activity's progress dialog and shows
 * a dialog whose Retry restarts uploadReadingImageWithProgress for the same filePath, while Cancel
 * only closes it.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.tasks.OnFailureListener;

public final class SelfReadingV4KwhUploadFailureListener implements OnFailureListener {
    private final String filePath;
    private final SelfReadingV4Activity activity;

    public SelfReadingV4KwhUploadFailureListener(SelfReadingV4Activity activi, String imagePath) {
        this.activity = activi;
        this.filePath = imagePath;
    }

    @Override
    public void onFailure(Exception exception) {
        activity.progressDialog.dismissSafely();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.selfRef);
        builder.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.");
        // Back presses and outside taps cannot close this dialog, so the user must pick Retry or
        // Cancel.
        builder.setCancelable(false);
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry reuses the path captured in the constructor, so the same file is uploaded
                // again.
                SelfReadingV4Activity.uploadReadingImageWithProgress(activity, filePath);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new SelfReadingV4RetryCancelListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
