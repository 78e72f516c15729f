package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * On success, stores the Uri text on the activity and uploads the kVA photo, after which the
 * reading is submitted; otherwise shows a Retry alert.
 */
public final class SelfReadingV4UploadContinuation implements w4.e_2<Uri> {
    public final SelfReadingV4UploadListener owner;

    public SelfReadingV4UploadContinuation(SelfReadingV4UploadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(w4.j_2<Uri> task) {
        if (task.n()) {
            Uri uri = task.j();
            // pendingText1 (sent as kvahUrl) is set before the kVA photo upload starts.
            this.owner.activity.pendingText1 = uri.toString();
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
