/*
 * Handles a failed V4 image upload. It dismisses the activity's progress dialog, then shows a
 * non-cancelable dialog: Retry calls SelfReadingV4Activity.uploadReadingImageAlt with the same
 * imagePath, and Cancel only closes it.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnFailureListener;

public final class SelfReadingV4KvaUploadFailureListener implements OnFailureListener {
    public final SelfReadingV4Activity activity;
    public final String imagePath;

    public SelfReadingV4KvaUploadFailureListener(SelfReadingV4Activity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismissSafely();

        // activity.selfRef supplies the dialog's context.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.selfRef);
        builder.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.");
        builder.setCancelable(false);
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SelfReadingV4Activity.uploadReadingImageAlt(activity, imagePath);
            }
        });

        builder.setNegativeButton(android.R.string.cancel, new SelfReadingV4RetryDismissListener());
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
