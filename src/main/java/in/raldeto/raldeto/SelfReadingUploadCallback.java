/*
 * Runs when the meter photo upload to Firebase Storage completes. On success it chains a
 * continuation that returns the download Uri task from activity.storageRef, and a second listener
 * waits on that task. The listener stores the Uri text in activity.pendingName and hands it to
 * SelfReadingActivity.sendData along with the shared progress dialog. A failure seen by the
 * continuation and a failed Uri task each show the same apology text with a Retry button. The
 * continuation's Retry goes through SelfReadingRetryClickListener, and the Uri listener's Retry
 * calls SelfReadingActivity.uploadImage with imagePath.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.net.Uri;

import e.AlertController;
import androidx.appcompat.app.b_2;

import app.otp.ProgressDialogFragment;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;
import utils.AppUtils;

/**
 * Once task.isSuccessful() holds, fetches a Uri through request.continueWithTask. The Uri is then sent with the reading data
 * through sendData.
 */
public final class SelfReadingUploadCallback implements OnCompleteListener<UploadTask.TaskSnapshot> {

    public final SelfReadingActivity activity;
    /**
     * Upload task whose continueWithTask chains the download-Uri lookup.
     */
    public final UploadTask request;
    public final ProgressDialogFragment progressDialog;
    /**
     * Local path that the inline Retry button passes back to SelfReadingActivity.uploadImage.
     */
    public final String imagePath;

    public SelfReadingUploadCallback(SelfReadingActivity activity,
                                     UploadTask request,
                                     ProgressDialogFragment progressDialog,
                                     String imagePath) {
        this.activity = activity;
        this.request = request;
        this.progressDialog = progressDialog;
        this.imagePath = imagePath;
    }

    @Override
    public void onComplete(Task<UploadTask.TaskSnapshot> task) {
        if (task.isSuccessful()) {
            // The continuation shows its own Retry dialog on failure, and it returns
            // activity.storageRef.getDownloadUrl() in every case.
            Continuation continuation = new SelfReadingUploadRetryContext();
            request.continueWithTask(null, continuation)
                    .addOnCompleteListener(new OnCompleteListener<Uri>() {
                        @Override
                        public void onComplete(Task<Uri> task) {
                            if (task.isSuccessful()) {
                                Uri uri = task.getResult();
                                // A successful task with a null Uri shows "Upload of meter photo
                                // failed..." and does not call sendData.
                                if (uri != null) {
                                    // pendingName is set before sendData runs, and the same string
                                    // is also passed to it as its third argument.
                                    activity.pendingName = uri.toString();
                                    SelfReadingActivity.sendData(activity, progressDialog, activity.pendingName);
                                } else
                                    AppUtils.showMessage(activity.context, "Upload of meter photo failed...");
                            } else {
                                progressDialog.j0();
                                final b_2.a_2 builder = new b_2.a_2(activity.context);
                                AlertController.b_2 params = builder.a;
                                params.f = "Sorry we are unable to upload the image at this moment please try again later or click Retry.";
                                params.k = false;
                                builder.d("Retry", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Retry restarts the whole upload from
                                        // SelfReadingActivity.uploadImage with the same local
                                        // imagePath.
                                        SelfReadingActivity.uploadImage(activity, imagePath);
                                    }
                                });
                                builder.b(new NoOpCancelListenerSelfReading());
                                builder.a().show();
                            }
                        }
                    });
        }
    }

    /**
     * Continuation passed to request.continueWithTask. On failure it calls progressDialog.j0() and offers Retry
     * through SelfReadingRetryClickListener.
     */
    public final class SelfReadingUploadRetryContext implements Continuation {

        /**
         * Gives SelfReadingRetryClickListener, which receives this context, a reference to the
         * enclosing callback.
         */
        public final SelfReadingUploadCallback callback = SelfReadingUploadCallback.this;

        @Override
        public Object then(Task task) {
            if (task.isSuccessful()) {
            } else {
                progressDialog.j0();
                final b_2.a_2 builder = new b_2.a_2(activity.context);
                AlertController.b_2 params = builder.a;
                params.f = "Sorry we are unable to upload the image at this moment please try again later or click Retry.";
                params.k = false;
                builder.d("Retry", new SelfReadingRetryClickListener(this));
                builder.b(new NoOpCancelListenerSelfReading());
                builder.a().show();
            }
            // getDownloadUrl() starts a new Storage task, and continueWithTask makes its result
            // the Uri task that the listener in onComplete waits on.
            return activity.storageRef.getDownloadUrl();
        }
    }
}
