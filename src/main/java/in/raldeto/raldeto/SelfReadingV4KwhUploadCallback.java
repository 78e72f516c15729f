/*
 * Runs when the kWh photo upload reports completion. continueWithTask chains uploadTask to a
 * getDownloadUrl request on activity.imageReference, and a listener on the resulting Task<Uri>
 * takes the next step. That step is uploadReadingImage on kvahImageFile when pendingFlag is set,
 * or sendReadingToServer with progressDialog otherwise. Either failure point dismisses
 * progressDialog and builds an alert offering "Retry".
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.net.Uri;

import e.AlertController;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

/**
 * Chains the first photo upload to its download URI and stores it in kwhImageUrl, which is sent
 * as kwhUrl. It then uploads the kVAh photo or submits the reading.
 */
public final class SelfReadingV4KwhUploadCallback implements OnCompleteListener<UploadTask.TaskSnapshot> {

    public final SelfReadingV4Activity activity;
    public final UploadTask uploadTask;
    /**
     * Local path of the kWh photo; the Retry in the Uri listener uploads it again through
     * uploadReadingImageWithProgress.
     */
    public final String imagePath;

    public SelfReadingV4KwhUploadCallback(SelfReadingV4Activity activity,
                                UploadTask uploadTask,
                                String imagePath) {
        this.activity = activity;
        this.uploadTask = uploadTask;
        this.imagePath = imagePath;
    }

    @Override
    public void onComplete(Task<UploadTask.TaskSnapshot> task) {
        if (task.isSuccessful()) {
            Continuation continuation = new DownloadUrlContinuation() {
                @Override
                public Object then(Task task) {
                    // A failed upload inside the continuation gets its own alert. Its Retry goes
                    // through SelfReadingV4KwhRetryListener, which is given this continuation so
                    // it can reach callback.
                    if (!task.isSuccessful()) {
                        activity.progressDialog.dismissSafely();
                        androidx.appcompat.app.b_2.a_2 dialog = new androidx.appcompat.app.b_2.a_2(activity.selfRef);
                        AlertController.b_2 alertParams = dialog.a;
                        alertParams.f = "Sorry we are unable to upload the image at this moment please try again later or click Retry.";
                        alertParams.k = false;
                        dialog.d("Retry",
                                new SelfReadingV4KwhRetryListener(this));
                        dialog.b(new NoOpDialogClickListener());
                        dialog.a().show();
                    }

                    return activity.imageReference.getDownloadUrl();
                }
            };
            // continueWithTask calls then() once uploadTask completes, and listener2 completes
            // with whatever Task then() returns, here the download URL lookup.
            Task<Uri> listener2 = uploadTask
                    .continueWithTask(null, continuation);
            listener2.addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task2) {
                    if (task2.isSuccessful()) {
                        Uri downloadUri = task2.getResult();
                        activity.kwhImageUrl = downloadUri.toString();
                        // pendingFlag comes from the trivector flag set in ReadingSelectCallback;
                        // only then is a kVAh photo uploaded before submitting.
                        if(activity.pendingFlag){
                            SelfReadingV4Activity.uploadReadingImage(activity,activity.kvahImageFile.getAbsolutePath());
                        }else {
                            SelfReadingV4Activity.sendReadingToServer(activity, activity.progressDialog);
                        }
                    } else {
                        // Handle failures
                        activity.progressDialog.dismissSafely();
                        androidx.appcompat.app.b_2.a_2 dialog = new androidx.appcompat.app.b_2.a_2(activity.selfRef);
                        AlertController.b_2 alertParams = dialog.a;
                        alertParams.f = "Sorry we are unable to upload the image at this moment please try again later or click Retry.";
                        alertParams.k = false;
                        dialog.d("Retry",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Retry repeats the whole kWh upload from imagePath, not
                                        // just the URL lookup.
                                        SelfReadingV4Activity.uploadReadingImageWithProgress(activity, imagePath);
                                    }
                                });
                        // RetryCancelClickListener does nothing itself, so this choice only closes
                        // the dialog.
                        dialog.b(new RetryCancelClickListener());
                        dialog.a().show();
                    }
                }
            });
        }
    }

    /**
     * The continuation from the finished upload to its download URL; callback is the callback it
     * continues, whose activity and image path a Retry reuses.
     */
    public abstract class DownloadUrlContinuation implements Continuation {

        /**
         * Captures the enclosing callback instance for code that holds only the continuation.
         */
        public final SelfReadingV4KwhUploadCallback callback = SelfReadingV4KwhUploadCallback.this;
    }
}
