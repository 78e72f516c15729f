/*
 * Retry button handler from SelfReadingV4RetryContinuation. It restarts the reading image upload
 * through SelfReadingV4Activity.uploadReadingImage, using the activity and file path held by the
 * owning SelfReadingV4UploadListener.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class SelfReadingV4KvahRetryListener implements DialogInterface.OnClickListener {
    public final SelfReadingV4RetryContinuation parent;

    public SelfReadingV4KvahRetryListener(SelfReadingV4RetryContinuation parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SelfReadingV4UploadListener owner = this.parent.owner;
        SelfReadingV4Activity.uploadReadingImage(owner.activity, owner.filePath);
    }

}
