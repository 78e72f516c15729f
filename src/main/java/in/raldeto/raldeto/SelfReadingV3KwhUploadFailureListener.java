/*
 * Reacts to a failed V3 image upload by closing the activity's progress dialog and showing a
 * non-cancelable dialog. Retry calls SelfReadingV3Activity.uploadImageWithProgress with the stored
 * imagePath, and Cancel only closes the dialog.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnFailureListener;

public final class SelfReadingV3KwhUploadFailureListener implements OnFailureListener {
    public final SelfReadingV3Activity activity;
    public final String imagePath;

    public SelfReadingV3KwhUploadFailureListener(SelfReadingV3Activity activity, String imagePath){
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onFailure(Exception e) {
        // Uses the activity's own progressDialog field, not a dialog passed to this listener.
        activity.progressDialog.dismissSafely();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.selfActivity);
        builder.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.");
        builder.setCancelable(false);
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SelfReadingV3Activity.uploadImageWithProgress(activity, imagePath);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new ImageRetryDismissListener());

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
