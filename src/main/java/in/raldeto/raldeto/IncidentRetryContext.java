/*
 * Runs after the photo upload and turns it into a request for the stored photo's download URL.
 * When the upload failed, it first closes the progress dialog and offers Retry or Cancel.
 */
package in.raldeto.raldeto;

import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

/**
 * Continuation after the incident photo's upload: if the upload failed it offers a Retry
 * (IncidentRetryListener); it goes on with the stored photo's download URL.
 */
public final class IncidentRetryContext implements Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
    public final IncidentUploadCallback owner;

    public IncidentRetryContext(IncidentUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final Task<Uri> then(Task<UploadTask.TaskSnapshot> task) {
        // The URL request below is made in both cases; IncidentUploadCallback's listener deals
        // with its outcome.
        if (!task.isSuccessful()) {
            owner.progressDialog.dismissSafely();
            new AlertDialog.Builder(owner.activity.context)
                    .setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.")
                    .setCancelable(false)
                    .setPositiveButton("Retry", new IncidentRetryListener(this))
                    .setNegativeButton(android.R.string.cancel, new DialogDismissListener())
                    .create()
                    .show();
        }
        // storageRef is the reference set by the latest uploadImage call.
        return owner.activity.storageRef.getDownloadUrl();
    }
}
