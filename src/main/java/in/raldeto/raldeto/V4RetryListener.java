/*
 * Retry handler for the dialog shown by V4UploadRetryContext.then; it reruns uploadReadingImageAlt
 * with the enclosing callback's activity and imagePath.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class V4RetryListener implements DialogInterface.OnClickListener {

    public final SelfReadingV4UploadCallback.V4UploadRetryContext context;

    public V4RetryListener(SelfReadingV4UploadCallback.V4UploadRetryContext context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callback is read from the context at click time, so the retry always targets the
        // upload that failed.
        SelfReadingV4UploadCallback callback = context.callback;
        SelfReadingV4Activity.uploadReadingImageAlt(callback.activity, callback.imagePath);
    }
}
