/*
 * Updates an upload progress dialog's message from Firebase Storage progress events.
 */
package app.ui;

import app.otp.ProgressDialogFragment;

import java.text.DecimalFormat;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

public final class UploadProgressListener2 implements OnProgressListener<UploadTask.TaskSnapshot> {

    public final ProgressDialogFragment progressDialog;

    public UploadProgressListener2(ProgressDialogFragment progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onProgress(UploadTask.TaskSnapshot progressEvent) {
        UploadTask.TaskSnapshot result = progressEvent;
        // The percentage is transferred bytes divided by total bytes, times 100, shown with one
        // decimal: 512 of 2048 bytes gives 25.0 and the message "Uploading... (25.0%)".
        double progress = result.getBytesTransferred() * 100.0
                / result.getTotalByteCount();
        String message = "Uploading... (" +
                new DecimalFormat("0.0").format(progress) + "%)";
        progressDialog.setMessage(message);
    }
}
