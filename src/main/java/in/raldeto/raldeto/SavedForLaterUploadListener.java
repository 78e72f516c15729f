/*
 * Starts the chained tail of a saved-for-later image upload and holds the activity, the
 * UploadTask, the shared progress dialog, the saved service and the file path.
 * SavedForLaterRetryContinuation and SavedForLaterUploadContinuation read these fields through
 * their owner reference. Their retry paths pass savedService and filePath back to
 * SavedForLaterActivity.uploadImage.
 */
package in.raldeto.raldeto;

import android.net.Uri;

import app.otp.ProgressDialogFragment;
import app.consumer.IncidentReport;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

/**
 * Handles the first upload step. Only when task.isSuccessful() holds does it chain a second task on
 * storageRef and attach SavedForLaterUploadContinuation to that chained result.
 */
public final class SavedForLaterUploadListener implements OnCompleteListener<UploadTask.TaskSnapshot> {
    public final SavedForLaterActivity activity;
    public final UploadTask storageRef;
    public final ProgressDialogFragment progressDialog;
    public final IncidentReport savedService;
    public final String filePath;

    public SavedForLaterUploadListener(SavedForLaterActivity activity, UploadTask storageRef, ProgressDialogFragment progressDialog, IncidentReport savedService, String filePath) {
        this.activity = activity;
        this.storageRef = storageRef;
        this.progressDialog = progressDialog;
        this.savedService = savedService;
        this.filePath = filePath;
    }

    @Override
    public final void onComplete(Task<UploadTask.TaskSnapshot> task) {
        // Nothing happens here when the snapshot task is unsuccessful.
        if (task.isSuccessful()) {
            Task<Uri> uploadTask = this.storageRef.continueWithTask(null, new SavedForLaterRetryContinuation(this));
            uploadTask.addOnCompleteListener(new SavedForLaterUploadContinuation(this));
        }
    }
}
