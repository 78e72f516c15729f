/*
 * Continues a reading-photo upload to Firebase Storage. Once the upload task succeeds, a
 * continuation asks activity.storageRef for the download URL, which is stored in activity.kwhPath.
 * The flow then uploads kvaPhotoFile when activity.isTrivector is set, or submits through
 * SelfReadingV2Activity.sendData otherwise. A failed URL lookup dismisses the activity's progress
 * dialog and offers a Retry dialog that calls uploadWithProgress again for the same imagePath.
 * DownloadUrlContinuation keeps a reference back to this callback for its Retry listener.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

public final class SelfReadingV2KwhUploadCallback implements OnCompleteListener<UploadTask.TaskSnapshot> {
    /**
     * continueWithTask is called on this stored task, not on the task passed to onComplete.
     */
    private final UploadTask uploader;
    /**
     * The path that both Retry actions upload again.
     */
    public final String imagePath;
    public final SelfReadingV2Activity activity;

    public SelfReadingV2KwhUploadCallback(SelfReadingV2Activity activi, UploadTask uploader, String imagePath) {
        this.activity = activi;
        this.uploader = uploader;
        this.imagePath = imagePath;
    }

    @Override
    public void onComplete(Task<UploadTask.TaskSnapshot> task) {
        if (task.isSuccessful()) {
            // On a failed result this shows a Retry dialog but still returns storageRef.getDownloadUrl(), so
            // the chain below runs either way.
            Continuation downloadUriContinuation = new DownloadUrlContinuation() {
                @Override
                public Object then(Task task) {
                    if (!task.isSuccessful()) {
                        activity.progressDialog.dismissSafely();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                        builder.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.");
                        builder.setCancelable(false);
                        // this here is the anonymous DownloadUrlContinuation;
                        // SelfReadingV2RetryListener receives it, and its owner field leads back
                        // to this callback.
                        builder.setPositiveButton("Retry",new SelfReadingV2RetryListener(this));
                        // Cancel uses a listener with an empty onClick, so it only closes the
                        // dialog.
                        builder.setNegativeButton(android.R.string.cancel, new EmptyDialogClickListener());
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }

                    // Continue with the task to get the download URL
                    return activity.storageRef.getDownloadUrl();
                }
            };
            Task<Uri> uriTask = uploader.continueWithTask(null, downloadUriContinuation);
            uriTask.addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> uriTask) {
                    if (uriTask.isSuccessful()) {
                        Uri downloadUri = uriTask.getResult();
                        // The URL is kept as a string in kwhPath, which
                        // SelfReadingV2SubmitCallback sends under kwhUrl.
                        activity.kwhPath = downloadUri.toString();
                        // When isTrivector is set, a second upload for kvaPhotoFile runs before
                        // submission; otherwise submission follows this single image.
                        if (activity.isTrivector) {
                            SelfReadingV2Activity.uploadImage(activity, activity.kvaPhotoFile.getAbsolutePath());
                        } else {
                            SelfReadingV2Activity.sendData(activity, activity.progressDialog);
                        }
                    } else {
                        // Retry here calls uploadWithProgress directly with imagePath, restarting
                        // the whole upload of the same image.
                        activity.progressDialog.dismissSafely();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                        builder.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SelfReadingV2Activity.uploadWithProgress(activity, imagePath);
                            }
                        });
                        // Cancel uses a listener with an empty onClick, so it only closes the
                        // dialog.
                        builder.setNegativeButton(android.R.string.cancel, new ImageUploadCancelListener());
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            });


        }
    }

    /**
     * The continuation from the finished upload to its download URL; owner is the callback it
     * continues, whose activity and image path a Retry reuses.
     */
    public abstract class DownloadUrlContinuation implements Continuation {

        public final SelfReadingV2KwhUploadCallback owner = SelfReadingV2KwhUploadCallback.this;
    }
}
