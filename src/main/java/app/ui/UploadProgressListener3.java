package app.ui;

import in.raldeto.raldeto.SelfReadingV4Activity;

import java.text.DecimalFormat;

import upload.ImageUploader;
import upload.ProgressListener;

public final class UploadProgressListener3 implements ProgressListener<ImageUploader.UploadResult> {
    public final SelfReadingV4Activity activity;

    public UploadProgressListener3(SelfReadingV4Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(ImageUploader.UploadResult result) {
        double pct = 100.0 * result.bytesTransferred / result.getTotalByteCount();
        DecimalFormat dec = new DecimalFormat("0.0");
        activity.progressDialog.setMessage("Uploading... (" + dec.format(pct) + "%)");
    }
}
