/*
 * Runs when the image upload ends; only a successful upload goes further, and an unsuccessful one
 * takes no action here. It chains UploadErrorCallback onto uploader. The outer listener on that
 * chain either stores the download Uri and calls SelfReadingV2Activity.sendData, or dismisses the
 * progress dialog and offers a Retry through uploadPhoto. activity.progressDialog is shared by
 * every branch and is handed to sendData on success.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.net.Uri;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

/**
 * After the upload task completes, it chains a step that returns storageRef.getDownloadUrl(). When that
 * finishes, it stores the resulting Uri as kvahPath and sends the reading.
 */
public final class SelfReadingV2UploadListener implements OnCompleteListener<UploadTask.TaskSnapshot> {

    /**
     * Task onto which the download-URL step is chained after a successful completion.
     */
    public final UploadTask uploader;

    /**
     * Local path kept so the Retry action in the final failure branch uploads the same image
     * again.
     */
    public final String imagePath;

    public final SelfReadingV2Activity activity;

    public SelfReadingV2UploadListener(SelfReadingV2Activity activity, UploadTask uploader, String imagePath) {
        this.activity = activity;
        this.uploader = uploader;
        this.imagePath = imagePath;
    }

    @Override
    public final void onComplete(Task<UploadTask.TaskSnapshot> task) {
        if (task.isSuccessful()) {
            // The callback is created with this listener, and its own Retry button receives the
            // callback through SelfReadingRetryListener.
            Continuation continuation = new UploadErrorCallback(SelfReadingV2UploadListener.this) {
                @Override
                public Object then(Task task) {
                    // The dialog does not stop the chain. storageRef.getDownloadUrl() is returned whether
                    // task.isSuccessful() is true or false.
                    if (!task.isSuccessful()) {
                        activity.progressDialog.dismissSafely();
                        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity.context);
                        builder.a.f = "Sorry we are unable to upload the image at this moment please try again later or click Retry.";
                        builder.a.k = false;
                        builder.d("Retry", new SelfReadingRetryListener(this));
                        builder.b(new DismissNoOpListener());
                        builder.a().show();

                    }
                    return activity.storageRef.getDownloadUrl();
                }
            };

            // This listener sees the task returned by the continuation, so success here means the
            // download Uri was obtained.
            uploader.continueWithTask(null, continuation).addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> task) {
                    if (task.isSuccessful()) {
                        Uri uri = task.getResult();

                        // sendData receives only the activity and the progress dialog, so kvahPath
                        // is how the Uri reaches it and must be set first.
                        activity.kvahPath = uri.toString();

                        SelfReadingV2Activity.sendData(activity, activity.progressDialog);
                    } else {
                        // Dismissed before the message dialog so the progress indicator does not
                        // remain on screen.
                        activity.progressDialog.dismissSafely();
                        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity.context);
                        builder.a.f = "Sorry we are unable to upload the image at this moment please try again later or click Retry.";
                        builder.a.k = false;
                        builder.d("Retry", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SelfReadingV2Activity.uploadPhoto(activity, imagePath);
                            }
                        });
                        builder.b(new SelfReadingV2UploadDismissListener());
                        builder.a().show();

                    }

                }
            });
        }
    }
}
