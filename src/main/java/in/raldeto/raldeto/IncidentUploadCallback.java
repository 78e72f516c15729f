/*
 * Continues the sending begun in IncidentReportingActivity.uploadImage. The upload task, the
 * progress dialog and the form's intent are kept here so that the URL step, the token step and a
 * retry can all reach them. Only the URL step's outcome decides between sending the report and
 * offering Retry.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import app.otp.ProgressDialogFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

/**
 * Runs when the incident photo's upload completes: asks for the stored photo's URL
 * (IncidentRetryContext) and then sends the report of intent with it (IncidentReportCallback).
 * message is the photo's path, which a retry uploads again.
 */
public final class IncidentUploadCallback implements OnCompleteListener<UploadTask.TaskSnapshot> {
    public final IncidentReportingActivity activity;
    public final UploadTask uploadTask;
    public final ProgressDialogFragment progressDialog;
    public final Intent intent;
    public final String message;

    public IncidentUploadCallback(IncidentReportingActivity activity, UploadTask uploadTask, ProgressDialogFragment progressDialog, Intent intent, String message) {
        this.activity = activity;
        this.uploadTask = uploadTask;
        this.progressDialog = progressDialog;
        this.intent = intent;
        this.message = message;
    }

    @Override
    public final void onComplete(Task<UploadTask.TaskSnapshot> task) {
        // A failed upload does nothing in this method.
        if (task.isSuccessful()) {
            // IncidentRetryContext returns storageRef's download-URL Task, so urlTask completes
            // with that URL or with its failure.
            Task<Uri> urlTask = uploadTask.continueWithTask(null, new IncidentRetryContext(this));
            urlTask.addOnCompleteListener(new OnCompleteListener<Uri>() {
                @Override
                public void onComplete(Task<Uri> urlResult) {
                    if (urlResult.isSuccessful()) {
                        // The same dialog stays up, now reading "Sending...", while the ID token
                        // is fetched.
                        progressDialog.setMessage("Sending...");
                        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                            // getIdToken(false) reuses a cached token while it is still valid; the
                            // URL string goes to IncidentReportCallback for the report.
                            FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new IncidentReportCallback(intent, activity, progressDialog, urlResult.getResult().toString()));
                        }
                    } else {
                        // The progress dialog is closed before the Retry prompt appears.
                        progressDialog.dismissSafely();
                        new AlertDialog.Builder(activity.context)
                                .setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.")
                                .setCancelable(false)
                                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Starts a new upload with a new object name and a new
                                        // callback; message is the photo's path.
                                        activity.uploadImage(intent, message);
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogDismissListener())
                                .create()
                                .show();
                    }
                }
            });
        }
    }
}
