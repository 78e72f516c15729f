/*
 * Upload progress handler that sets a ProgressDialogFragment's message to the transferred
 * percentage, to one decimal place.
 */
package app.ui;

import app.otp.ProgressDialogFragment;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

public final class UploadProgressDialogListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final ProgressDialogFragment dialog;

    public UploadProgressDialogListener(ProgressDialogFragment dialog) { this.dialog = dialog; }

    @Override
    public void onProgress(UploadTask.TaskSnapshot r) {
        // Double division: 1 of 4 bytes shows 25.0, and a zero total gives NaN or Infinity with no
        // exception.
        double progress = (100.0 * r.getBytesTransferred() / r.getTotalByteCount());
        dialog.setMessage("Uploading... (" + new java.text.DecimalFormat("0.0").format(progress) + "%)");
    }
}
