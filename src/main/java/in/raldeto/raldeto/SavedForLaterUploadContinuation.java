/*
 * Receives the download URL produced after a saved-for-later image upload and either hands it on
 * for sending or offers a retry. On success, the URL text, the owner's saved service and the
 * still-open progress dialog go to SavedForLaterUploadCallback. That callback is attached to a
 * Firebase ID-token request. On failure, the dialog is dismissed and a non-cancelable alert
 * appears. Its Retry button reruns SavedForLaterActivity.uploadImage with the owner's activity,
 * saved service and file path, and its Cancel button runs no code.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import app.otp.ProgressDialogFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SavedForLaterUploadContinuation implements OnCompleteListener<Uri> {
    public final SavedForLaterUploadListener owner;

    public SavedForLaterUploadContinuation(SavedForLaterUploadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task<Uri> task) {
        if (task.isSuccessful()) {
            Uri uri = task.getResult();
            SavedForLaterActivity activity = this.owner.activity;
            // The Uri is turned into plain text here because the callback takes the image URL as a
            // String.
            String imageUrl = uri.toString();
            ProgressDialogFragment progressDialog = this.owner.progressDialog;
            // The same progress dialog stays open with a new message and is passed on to
            // SavedForLaterUploadCallback together with the image URL.
            progressDialog.setMessage("Sending...");
            // The send step is skipped when FirebaseAuth.getInstance().getCurrentUser() is null.
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                // getIdToken(false) lets Firebase reuse a cached token that is still valid instead
                // of forcing a refresh.
                FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new SavedForLaterUploadCallback(activity, progressDialog, this.owner.savedService, imageUrl));
            }
        } else {
            this.owner.progressDialog.dismissSafely();
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity.context);
            AlertDialog.Builder params = builder;
            params.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.");
            params.setCancelable(false);
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    SavedForLaterActivity.uploadImage(owner.activity, owner.savedService, owner.filePath);
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new SavedForLaterRetryCancelListener());
            builder.create().show();
        }
    }
}
