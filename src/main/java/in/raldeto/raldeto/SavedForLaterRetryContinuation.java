/*
 * Runs after the first upload step of SavedForLaterUploadListener and chains the download-URL
 * request on the owner activity's storageRef. If the incoming task failed, it first dismisses the
 * shared progress dialog. It then shows a non-cancelable alert whose Retry button restarts the
 * upload through SavedForLaterRetryListener.
 */
package in.raldeto.raldeto;

import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class SavedForLaterRetryContinuation implements Continuation {
    public final SavedForLaterUploadListener owner;

    public SavedForLaterRetryContinuation(SavedForLaterUploadListener owner) {
        this.owner = owner;
    }

    @Override
    public final Object then(Task task) {
        // Even after a failure the method goes on to return the download-URL task, so the listener
        // attached to the chained task still receives an outcome.
        if (!task.isSuccessful()) {
            this.owner.progressDialog.dismissSafely();
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity.context);
            AlertDialog.Builder params = builder;
            params.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.");
            params.setCancelable(false);
            builder.setPositiveButton("Retry", new SavedForLaterRetryListener(this));
            builder.setNegativeButton(android.R.string.cancel, new SavedForLaterNoOpListener());
            builder.create().show();
        }
        // Continue with the download URL of the stored image
        return this.owner.activity.storageRef.getDownloadUrl();
    }
}
