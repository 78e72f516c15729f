package in.raldeto.raldeto;

import android.content.DialogInterface;

/**
 * Restarts the upload and report with the activity and imagePath stored on the upload listener,
 * so a retry reuses the original file.
 */
public final class SelfReadingV3RetryListener implements DialogInterface.OnClickListener {

    public final ImageUploadListener parentHolder;

    public SelfReadingV3RetryListener(ImageUploadListener parentHolder) {
        this.parentHolder = parentHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SelfReadingV3Activity.uploadImageAndReport(parentHolder.activity, parentHolder.imagePath);
    }
}
