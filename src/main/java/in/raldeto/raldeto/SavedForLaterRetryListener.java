/*
 * Retry button handler that starts the upload again. It passes the activity, saved service and
 * file path of the owning SavedForLaterUploadListener to SavedForLaterActivity.uploadImage.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;

public final class SavedForLaterRetryListener implements DialogInterface.OnClickListener {
    public final SavedForLaterRetryContinuation parent;

    public SavedForLaterRetryListener(SavedForLaterRetryContinuation parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SavedForLaterUploadListener owner = this.parent.owner;
        SavedForLaterActivity.uploadImage(owner.activity, owner.savedService, owner.filePath);
    }
}
