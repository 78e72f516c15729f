package in.raldeto.raldeto;

import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * If the incoming task failed, dismisses the activity's progress dialog and offers Retry. The task
 * taken from the activity's imageReference is returned either way.
 */
public final class SelfReadingV4RetryContinuation implements Continuation {
    public final SelfReadingV4UploadListener owner;

    public SelfReadingV4RetryContinuation(SelfReadingV4UploadListener owner) {
        this.owner = owner;
    }

    @Override
    public final Object then(Task task) {
        if (!task.isSuccessful()) {
            this.owner.activity.progressDialog.dismissSafely();
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity.selfRef);
            AlertDialog.Builder params = builder;
            params.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.");
            params.setCancelable(false);
            // Retry reruns uploadReadingImage with the stored file path, restarting the upload
            // from the beginning.
            builder.setPositiveButton("Retry", new SelfReadingV4KvahRetryListener(this));
            builder.setNegativeButton(android.R.string.cancel, new SelfReadingV4NoOpListener());
            builder.create().show();
        }
        // Continue with the download URL of the stored image
        return this.owner.activity.imageReference.getDownloadUrl();
    }
}
