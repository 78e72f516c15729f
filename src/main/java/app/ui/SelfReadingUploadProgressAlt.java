/*
 * Reports upload progress as a one-decimal percentage in the message of SelfReadingV4Activity's
 * progress dialog.
 */
package app.ui;

import in.raldeto.raldeto.SelfReadingV4Activity;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

public final class SelfReadingUploadProgressAlt implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final SelfReadingV4Activity activity;

    public SelfReadingUploadProgressAlt(SelfReadingV4Activity activity) { this.activity = activity; }

    @Override
    public void onProgress(UploadTask.TaskSnapshot r) {
        // Computed in double, so 3 of 8 bytes gives 37.5 and a zero total yields NaN or Infinity
        // instead of throwing.
        double progress = (100.0 * r.getBytesTransferred() / r.getTotalByteCount());
        activity.progressDialog.setMessage("Uploading... (" + new java.text.DecimalFormat("0.0").format(progress) + "%)");
    }
}
