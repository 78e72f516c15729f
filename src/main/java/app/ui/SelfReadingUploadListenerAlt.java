package app.ui;

import in.raldeto.raldeto.SelfReadingV3Activity;
import upload.ImageUploader;
import upload.ProgressListener;
import upload.ProgressSource;

import java.text.DecimalFormat;

public final class SelfReadingUploadListenerAlt implements ProgressListener<ImageUploader.UploadResult> {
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
    public void onProgress(ProgressSource.ProgressEvent progressEvent) {
        final ImageUploader.UploadResult uploadResult = (ImageUploader.UploadResult) progressEvent;
        final double bytesSent = (double) uploadResult.bytesSent;
        final double totalBytes = (double) uploadResult.uploader.totalBytes;
        final double percent = (100.0 * bytesSent) / totalBytes;
        activity.progressDialog.setMessage("Uploading... (" + new DecimalFormat("0.0").format(percent) + "%)");
    }
}
