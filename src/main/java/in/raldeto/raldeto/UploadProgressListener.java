/*
 * Shows upload progress as a one-decimal percentage in the progress dialog's message.
 */
package in.raldeto.raldeto;

import java.text.DecimalFormat;

import app.otp.ProgressDialogFragment;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

public final class UploadProgressListener implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final ProgressDialogFragment dialog;

    public UploadProgressListener(ProgressDialogFragment dialog) {
        this.dialog = dialog;
    }

    /**
     * Multiplying by 100.0d makes the division floating-point, so 1,000 of 3,000 bytes shows 33.3
     * where long division would truncate to 33.
     */
    @Override
    public final void onProgress(UploadTask.TaskSnapshot uploadSnapshot) {
        // Percentage of bytes sent against the total upload size
        this.dialog.setMessage("Uploading... (" + new DecimalFormat("0.0").format((uploadSnapshot.getBytesTransferred() * 100.0d) / uploadSnapshot.getTotalByteCount()) + "%)");
    }
}
