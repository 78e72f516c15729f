/*
 * Retry button handler. It uploads the same image again by calling SelfReadingActivity.uploadImage
 * with the activity and image path held by the callback in its retry context.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class SelfReadingRetryClickListener implements DialogInterface.OnClickListener {
    public final SelfReadingUploadCallback.SelfReadingUploadRetryContext owner;

    public SelfReadingRetryClickListener(SelfReadingUploadCallback.SelfReadingUploadRetryContext owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        SelfReadingUploadCallback callback = owner.callback;
        SelfReadingActivity.uploadImage(callback.activity,callback.imagePath);
    }
}
