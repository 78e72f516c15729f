package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * On success, stores the Uri text on the activity and uploads the kVA photo, after which the
 * reading is submitted; otherwise shows a Retry alert.
 */
public final class SelfReadingV4UploadContinuation implements OnCompleteListener<Uri> {
    public final SelfReadingV4UploadListener owner;

    public SelfReadingV4UploadContinuation(SelfReadingV4UploadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task<Uri> task) {
        if (task.isSuccessful()) {
            Uri uri = task.getResult();
            // kvahImageUrl (sent as kvahUrl) is set before the kVA photo upload starts.
            this.owner.activity.kvahImageUrl = uri.toString();
            SelfReadingV4Activity activity = this.owner.activity;
            SelfReadingV4Activity.uploadReadingImageAlt(activity, activity.kvaImageFile.getAbsolutePath());
        } else {
            this.owner.activity.progressDialog.dismissSafely();
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity.selfRef);
            AlertDialog.Builder params = builder;
            params.setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.");
            params.setCancelable(false);
            builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // Retry restarts the full upload from uploadReadingImage.
                    SelfReadingV4Activity.uploadReadingImage(owner.activity, owner.filePath);
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new SelfReadingV4RetryCancelListener());
            builder.create().show();
        }
    }
}
