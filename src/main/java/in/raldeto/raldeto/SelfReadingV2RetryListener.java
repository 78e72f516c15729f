package in.raldeto.raldeto;

import android.content.DialogInterface;

/**
 * Retry handler that reruns uploadWithProgress with the activity and image path of the
 * SelfReadingV2KwhUploadCallback behind parent.
 */
public final class SelfReadingV2RetryListener implements DialogInterface.OnClickListener {
    public final SelfReadingV2KwhUploadCallback.DownloadUrlContinuation parent;

    public SelfReadingV2RetryListener(SelfReadingV2KwhUploadCallback.DownloadUrlContinuation parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SelfReadingV2KwhUploadCallback callback = parent.owner;
        SelfReadingV2Activity.uploadWithProgress(callback.activity, callback.imagePath);
    }
}
