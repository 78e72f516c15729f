package in.raldeto.raldeto;

import android.content.DialogInterface;

/**
 * Retry handler that reruns uploadWithProgress with the activity and image path of the
 * ImageUploadCallback behind parent.
 */
public final class SelfReadingV2RetryListener implements DialogInterface.OnClickListener {
    public final ImageUploadCallback.Retry parent;

    public SelfReadingV2RetryListener(ImageUploadCallback.Retry parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ImageUploadCallback callback = parent.owner;
        SelfReadingV2Activity.uploadWithProgress(callback.activity, callback.imagePath);
    }
}
