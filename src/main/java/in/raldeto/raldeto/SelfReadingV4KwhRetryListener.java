/*
 * Retry button action for a failed V4 reading-photo upload: it takes the
 * SelfReadingV4KwhUploadCallback held by the given DownloadUrlContinuation and restarts
 * uploadReadingImageWithProgress with that callback's activity and imagePath.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class SelfReadingV4KwhRetryListener implements DialogInterface.OnClickListener {
    private final SelfReadingV4KwhUploadCallback.DownloadUrlContinuation holder;

    public SelfReadingV4KwhRetryListener(SelfReadingV4KwhUploadCallback.DownloadUrlContinuation holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SelfReadingV4KwhUploadCallback callback = holder.callback;
        SelfReadingV4Activity.uploadReadingImageWithProgress(callback.activity, callback.imagePath);
    }
}
