/*
 * Runs when a V4 self-reading image upload to Firebase Storage completes. On success a
 * continuation returns a download-Uri request on activity.imageReference. The listener on that
 * request stores the Uri text in activity.kvaImageUrl and sends the reading through
 * sendReadingToServer with activity.progressDialog. A failed Uri task shows a Retry dialog that
 * calls uploadReadingImageAlt inline. A failure seen by the continuation shows one whose Retry
 * goes through V4RetryListener, which calls the same method with the same imagePath.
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
 * Once task.isSuccessful() holds, fetches a Uri through uploader.continueWithTask, keeps it in kvaImageUrl, and sends the
 * reading to the server.
 */
public final class SelfReadingV4UploadCallback implements OnCompleteListener<UploadTask.TaskSnapshot> {

    public final SelfReadingV4Activity activity;
    /**
     * Upload task whose continueWithTask chains the download-Uri lookup.
     */
    public final UploadTask uploader;
    /**
     * Local path kept so that either Retry button uploads the same file again.
     */
    public final String imagePath;

    public SelfReadingV4UploadCallback(SelfReadingV4Activity activity,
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
            // activity.imageReference.getDownloadUrl() in every case.
            Continuation continuation = new V4UploadRetryContext();
            uploader.continueWithTask(null, continuation)
                    .addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(Task<Uri> task) {
                            if (task.isSuccessful()) {
                                Uri url = task.getResult();
                                // kvaImageUrl must be set before sendReadingToServer runs,
                                // because the Uri is only stored here.
                                activity.kvaImageUrl = url.toString();
                                SelfReadingV4Activity.sendReadingToServer(activity, activity.progressDialog);
                            } else {
                                activity.progressDialog.j0();
                                final b_2.a_2 builder = new b_2.a_2(activity.selfRef);
                                AlertController.b_2 params = builder.a;
                                params.f = "Sorry we are unable to upload the image at this moment please try again later or click Retry.";
                                params.k = false;
                                builder.d("Retry", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Retry here uses uploadReadingImageAlt, while the Retry
                                        // in UploadFailureCallback uses uploadReadingImage.
                                        SelfReadingV4Activity.uploadReadingImageAlt(activity, imagePath);
                                    }
                                });
                                builder.b(new SelfReadingV4KvaUrlRetryCancelListener());
                                builder.a().show();
                            }
                        }
                    });
        }
    }

    /**
     * Continuation passed to uploader.continueWithTask. On failure it calls progressDialog.j0() and offers Retry
     * through V4RetryListener.
     */
    public final class V4UploadRetryContext implements Continuation {

        /**
         * Exposes the enclosing callback so that V4RetryListener can read its activity and
         * imagePath when Retry is tapped.
         */
        public final SelfReadingV4UploadCallback callback = SelfReadingV4UploadCallback.this;

        @Override
        public Object then(Task task) {
            if (task.isSuccessful()) {
            } else {
                activity.progressDialog.j0();
                final b_2.a_2 builder = new b_2.a_2(activity.selfRef);
                AlertController.b_2 params = builder.a;
                params.f = "Sorry we are unable to upload the image at this moment please try again later or click Retry.";
                params.k = false;
                builder.d("Retry", new V4RetryListener(this));
                builder.b(new SelfReadingV4KvaUploadRetryCancelListener());
                builder.a().show();
            }
            // The task returned here becomes the Uri task observed by the listener in onComplete.
            return activity.imageReference.getDownloadUrl();
        }
    }
}
