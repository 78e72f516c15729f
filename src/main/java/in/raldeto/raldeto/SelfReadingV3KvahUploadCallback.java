/*
 * Continues the V3 self-reading flow after an image upload task completes. On success it chains
 * onto imageUploader to fetch the storage download URL and saves it as uploadedImageName. It then
 * calls SelfReadingV3Activity.uploadImageAndReport with the kVA image file. If the URL lookup
 * fails, a non-cancelable dialog offers Retry through uploadImageSilently with the same imagePath.
 * When the completed task is unsuccessful, this callback does nothing.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

public final class SelfReadingV3KvahUploadCallback implements OnCompleteListener<UploadTask.TaskSnapshot> {
    public final SelfReadingV3Activity activity;
    /**
     * Upload task that the download-URL step is chained onto.
     */
    public final UploadTask imageUploader;
    /**
     * Path passed to uploadImageSilently when the download URL cannot be fetched.
     */
    public final String imagePath;

    public SelfReadingV3KvahUploadCallback(SelfReadingV3Activity activity, UploadTask imageUploader, String imagePath) {
        this.activity = activity;
        this.imageUploader = imageUploader;
        this.imagePath = imagePath;
    }

    @Override
    public void onComplete(Task<UploadTask.TaskSnapshot> uploadTask) {
        if (uploadTask.isSuccessful()) {
            // Runs when imageUploader finishes, and the Task it returns is the one the listener
            // below receives.
            Continuation continuation = new Continuation() {
                @Override
                public Object then(Task task) {
                    // When the upload task failed, this shows a retry dialog whose Retry is
                    // handled by a RetryClickListener given this callback. The download URL is
                    // still requested afterwards.
                    if(!task.isSuccessful()) {

                        activity.progressDialog.dismissSafely();

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity.selfActivity);
                        builder.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Retry", new RetryClickListener(SelfReadingV3KvahUploadCallback.this));
                        builder.setNegativeButton(android.R.string.cancel, new AlertDismissListener());

                        AlertDialog dialog = builder.create();
                        dialog.show();

                    }
                    // The storage reference's getDownloadUrl task is what the completion listener
                    // below waits on.
                    return activity.storageReference.getDownloadUrl();
                }
            };

            imageUploader
                    .continueWithTask(null, continuation)
                    .addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(Task<Uri> uploadTask) {
                            if (uploadTask.isSuccessful()) {

                                Uri downloadUri = uploadTask.getResult();
                                // The URL string is stored on the activity before the next call is
                                // made.
                                activity.uploadedImageName = downloadUri.toString();
                                // The next call gets kvaImageFile's absolute path, not imagePath.
                                SelfReadingV3Activity.uploadImageAndReport(activity, activity.kvaImageFile.getAbsolutePath());
                            } else {


                                // The progress dialog is dismissed first, then a non-cancelable
                                // retry prompt is shown.
                                activity.progressDialog.dismissSafely();
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity.selfActivity);
                                builder.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.");
                                builder.setCancelable(false);
                                builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Retry here goes through uploadImageSilently with
                                        // imagePath. This is a different entry point from the
                                        // RetryClickListener used in the continuation above.
                                        SelfReadingV3Activity.uploadImageSilently(activity, imagePath);
                                    }
                                });
                                builder.setNegativeButton(android.R.string.cancel, new ImageUploadDismissListener());

                                AlertDialog dialog = builder.create();
                                dialog.show();


                            }
                        }
                    });


        }
    }
}
