/*
 * Handles the end of a Firebase Storage upload. When the upload succeeded, it chains a request for
 * the download URL of activity.storageReference, stores that URL in the activity's kvaImageUrl and
 * then calls SelfReadingV3Activity.sendReadingData. If the URL step fails, it dismisses the
 * activity's progress dialog and shows a non-cancelable alert whose Retry runs
 * uploadImageAndReport again with the same image path. When the upload itself did not succeed,
 * onComplete does nothing.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

public final class ImageUploadListener implements OnCompleteListener<UploadTask.TaskSnapshot> {
    public final SelfReadingV3Activity activity;
    public final UploadTask uploader;
    /**
     * Local path of the image being uploaded, kept so that Retry can start the same upload again.
     */
    public final String imagePath;

    public ImageUploadListener(SelfReadingV3Activity activity, UploadTask uploader, String imagePath) {
        this.activity = activity;
        this.uploader = uploader;
        this.imagePath = imagePath;
    }

    @Override
    public final void onComplete(Task<UploadTask.TaskSnapshot> task0) {
        // Only a successful upload goes on; otherwise the method returns without touching the UI.
        if (task0.isSuccessful()) {
            Continuation<UploadTask.TaskSnapshot, Task<Uri>> getDownloadUrlContinuation = new Continuation<UploadTask.TaskSnapshot, Task<Uri>>() {
                @Override
                public Task<Uri> then(Task<UploadTask.TaskSnapshot> task) {
                    // On failure the alert is shown, but the method still returns the download-URL
                    // task in both cases.
                    if (!task.isSuccessful()) {
                        activity.progressDialog.dismissSafely();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity.selfActivity);
                        builder.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.")
                                .setCancelable(false)
                                .setPositiveButton("Retry", new SelfReadingV3RetryListener(ImageUploadListener.this));
                        builder.setNegativeButton(android.R.string.cancel, new NoOpCancelListener());
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                    // Continue with the task to get the download URL
                    return activity.storageReference.getDownloadUrl();
                }
            };
            // The chained task yields the download Uri that the completion listener below reads.
            uploader.continueWithTask(null, getDownloadUrlContinuation)
                    .addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(Task<Uri> task) {
                            if (task.isSuccessful()) {
                                Uri downloadUri = task.getResult();
                                // The URL is stored on the activity, and then sendReadingData is
                                // called with the activity and its progress dialog.
                                activity.kvaImageUrl = downloadUri.toString();
                                SelfReadingV3Activity.sendReadingData(activity, activity.progressDialog);
                            } else {
                                activity.progressDialog.dismissSafely();
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity.selfActivity);
                                builder.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.")
                                        .setCancelable(false)
                                        .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Retry restarts the whole upload-and-report flow
                                                // for the same path.
                                                SelfReadingV3Activity.uploadImageAndReport(activity, imagePath);
                                            }
                                        });
                                builder.setNegativeButton(android.R.string.cancel, new RetryCancelNoOpListener());
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }
                        }
                    });
        }
    }
}
