/*
 * Reports upload progress to SelfReadingV3Activity. On every Firebase Storage progress callback it
 * sets the activity's progressDialog message to "Uploading..." with the percentage sent.
 */
package app.ui;

import in.raldeto.raldeto.SelfReadingV3Activity;

import java.text.DecimalFormat;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

public final class SelfReadingUploadListenerAlt implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final SelfReadingV3Activity activity;

    /**
     * Constructs a new instance.
     *
     * @param activity parent activity instance
     */
    public SelfReadingUploadListenerAlt(final SelfReadingV3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(UploadTask.TaskSnapshot progressEvent) {
        final UploadTask.TaskSnapshot uploadResult = progressEvent;
        final double bytesSent = (double) uploadResult.getBytesTransferred();
        final double totalBytes = (double) uploadResult.getTotalByteCount();
        // For example, 300 of 900 bytes gives 33.333..., shown as "33.3". With zero total bytes
        // the double division gives NaN or Infinity and does not throw.
        final double percent = (100.0 * bytesSent) / totalBytes;
        activity.progressDialog.setMessage("Uploading... (" + new DecimalFormat("0.0").format(percent) + "%)");
    }
}
