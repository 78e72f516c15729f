package app.ui;

import app.otp.ProgressDialogFragment;
import upload.ImageUploader;
import upload.ProgressListener;
import upload.ProgressSource;

import java.text.DecimalFormat;

/**
 * Shows upload progress as a percentage with one decimal in the progress dialog.
 */
public final class UploadProgressListener2 implements ProgressListener<ImageUploader.UploadResult> {

    public final ProgressDialogFragment progressDialog;

    public UploadProgressListener2(ProgressDialogFragment progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onProgress(ProgressSource.ProgressEvent progressEvent) {
        ImageUploader.UploadResult result = (ImageUploader.UploadResult) progressEvent;
        // Computed in double, so 512 of 2048 bytes gives "25.0". A totalBytes of 0 gives Infinity
        // or NaN, not an exception.
        double progress = result.bytesTransferred * 100.0
                / result.uploader.totalBytes;
        String message = "Uploading... (" +
                new DecimalFormat("0.0").format(progress) + "%)";
        progressDialog.setMessage(message);
    }
}
