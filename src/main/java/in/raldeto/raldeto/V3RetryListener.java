/*
 * Retry handler for the dialog shown by V3UploadRetryContext.then; it reruns
 * uploadImageWithProgress with the enclosing callback's activity and imagePath.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class V3RetryListener implements DialogInterface.OnClickListener {

    public final SelfReadingV3UploadCallback.V3UploadRetryContext context;

    public V3RetryListener(SelfReadingV3UploadCallback.V3UploadRetryContext context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callback is read from the context at click time, so the retry always targets the
        // upload that failed.
        SelfReadingV3UploadCallback callback = context.callback;
        SelfReadingV3Activity.uploadImageWithProgress(callback.activity, callback.imagePath);
    }
}
