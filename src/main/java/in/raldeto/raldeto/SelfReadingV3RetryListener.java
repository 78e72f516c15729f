package in.raldeto.raldeto;

import android.content.DialogInterface;

/**
 * Restarts the upload and report with the activity and imagePath stored on the holder's outer
 * object, so a retry reuses the original file.
 */
public final class SelfReadingV3RetryListener implements DialogInterface.OnClickListener {

    public final SelfReadingV3Holder parentHolder;

    public SelfReadingV3RetryListener(SelfReadingV3Holder parentHolder) {
        this.parentHolder = parentHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SelfReadingV3Activity.uploadImageAndReport(parentHolder.outer.activity, parentHolder.outer.imagePath);
    }
}
