/*
 * Failure handler for a self-reading image upload that dismisses the activity's progress dialog
 * and shows a non-cancelable alert. Retry calls SelfReadingV2Activity.uploadWithProgress again
 * with the stored activity and file path. Cancel goes to SelfReadingV2NoOpListener, which runs no
 * code.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.tasks.OnFailureListener;

public final class SelfReadingV2UploadFailureListener implements OnFailureListener {
    public final SelfReadingV2Activity activity;
    public final String filePath;

    public SelfReadingV2UploadFailureListener(SelfReadingV2Activity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public final void onFailure(Exception e) {
        // The dialog is read from the activity when the failure arrives rather than stored here,
        // so it is whichever dialog the activity holds at that moment.
        activity.progressDialog.dismissSafely();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        AlertDialog.Builder params = builder;
        params.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.");
        params.setCancelable(false);
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                SelfReadingV2Activity.uploadWithProgress(activity, filePath);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new SelfReadingV2NoOpListener());
        builder.create().show();
    }
}
