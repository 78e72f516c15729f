/*
 * Firebase Storage progress listener that rewrites the activity's progressDialog message with the
 * upload percentage, to one decimal place, on every progress event.
 */
package app.ui;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

import in.raldeto.raldeto.SelfReadingV3Activity;

import java.text.DecimalFormat;

public final class UploadProgressListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final SelfReadingV3Activity activity;

    public UploadProgressListener(SelfReadingV3Activity selfReadingV3Activity) {
        this.activity = selfReadingV3Activity;
    }

    @Override
    public final void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
        // For example, 512000 of 2048000 bytes gives 25.0, shown as "Uploading... (25.0%)"; a
        // total of 0 yields NaN or Infinity in double arithmetic instead of throwing.
        double percent = (taskSnapshot.getBytesTransferred() * 100.0d) / taskSnapshot.getTotalByteCount();
        this.activity.progressDialog.setMessage("Uploading... (" + new DecimalFormat("0.0").format(percent) + "%)");
    }
}
