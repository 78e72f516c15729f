/*
 * Runs when a V3 self-reading image upload to Firebase Storage completes. On success a
 * continuation returns a download-Uri request on activity.storageReference. The listener on that
 * request stores the Uri text in activity.uploadedImageUrl. When activity.isTrivector is set, it
 * then starts a silent upload of activity.kvahImageFile; otherwise it sends the reading through
 * sendReadingData. A failure seen by the continuation and a failed Uri task each show a Retry
 * dialog that reruns uploadImageWithProgress with the same imagePath, either inline or through
 * V3RetryListener.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.net.Uri;

import e.AlertController;
import androidx.appcompat.app.b_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

/**
 * Once task.isSuccessful() holds, fetches a Uri through uploader.continueWithTask. It then either uploads the KVAH image or
 * sends the reading data.
 */
public final class SelfReadingV3UploadCallback implements OnCompleteListener<UploadTask.TaskSnapshot> {

    public final SelfReadingV3Activity activity;
    /**
     * Upload task whose continueWithTask chains the download-Uri lookup.
     */
    public final UploadTask uploader;
    /**
     * Local path kept so that either Retry button uploads the same file again.
     */
    public final String imagePath;

    public SelfReadingV3UploadCallback(SelfReadingV3Activity activity,
                                       UploadTask uploader,
                                       String imagePath) {
        this.activity = activity;
        this.uploader = uploader;
        this.imagePath = imagePath;
    }

    @Override
    public void onComplete(Task<UploadTask.TaskSnapshot> task) {
        if (task.isSuccessful()) {
            // The continuation shows its own Retry dialog on failure, and it returns
            // activity.storageReference.getDownloadUrl() whatever the outcome.
            Continuation continuation = new V3UploadRetryContext();
            uploader.continueWithTask(null, continuation)
                    .addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(Task<Uri> task) {
                            if (task.isSuccessful()) {
                                Uri url = task.getResult();
                                activity.uploadedImageUrl = url.toString();
                                // uploadedImageUrl is stored first in both branches. When
                                // isTrivector is set, the KVAH image is uploaded next instead of
                                // the reading being sent.
                                if (activity.isTrivector) {
                                    // The second upload uses kvahImageFile's absolute path, not
                                    // imagePath, and goes through uploadImageSilently rather than
                                    // uploadImageWithProgress.
                                    SelfReadingV3Activity.uploadImageSilently(activity, activity.kvahImageFile.getAbsolutePath());
                                } else {
                                    // The reading is sent with activity.progressDialog, the same
                                    // dialog that the failure paths call j0 on.
                                    SelfReadingV3Activity.sendReadingData(activity, activity.progressDialog);
                                }
                            } else {
                                activity.progressDialog.j0();
                                final b_2.a_2 builder = new b_2.a_2(activity.selfActivity);
                                AlertController.b_2 params = builder.a;
                                params.f = "Sorry we are unable to upload the image at this moment please try again later or click Retry.";
                                params.k = false;
                                builder.d("Retry", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The inline Retry reruns uploadImageWithProgress with
                                        // this callback's imagePath, just as V3RetryListener does
                                        // for the continuation's dialog.
                                        SelfReadingV3Activity.uploadImageWithProgress(activity, imagePath);
                                    }
                                });
                                builder.b(new SelfReadingV3KwhUrlRetryCancelListener());
                                builder.a().show();
                            }
                        }
                    });
        }
    }

    /**
     * Continuation passed to uploader.continueWithTask. On failure it calls progressDialog.j0() and offers Retry
     * through V3RetryListener.
     */
    public final class V3UploadRetryContext implements Continuation {

        /**
         * Exposes the enclosing callback so that V3RetryListener can read its activity and
         * imagePath when Retry is tapped.
         */
        public final SelfReadingV3UploadCallback callback = SelfReadingV3UploadCallback.this;

        @Override
        public Object then(Task task) {
            if (task.isSuccessful()) {
            } else {
                activity.progressDialog.j0();
                final b_2.a_2 builder = new b_2.a_2(activity.selfActivity);
                AlertController.b_2 params = builder.a;
                params.f = "Sorry we are unable to upload the image at this moment please try again later or click Retry.";
                params.k = false;
                builder.d("Retry", new V3RetryListener(this));
                builder.b(new SelfReadingV3KwhUploadRetryCancelListener());
                builder.a().show();
            }
            // The task returned here becomes the Uri task observed by the listener in onComplete.
            return activity.storageReference.getDownloadUrl();
        }
    }
}
