package in.raldeto.raldeto;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

/**
 * On success, stores the Uri text on the activity and submits the reading; otherwise shows a Retry
 * alert.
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
            // imageUrl is set before submitReading so it is already in place when that call runs.
            this.owner.activity.imageUrl = uri.toString();
            SelfReadingV4Activity activity = this.owner.activity;
            SelfReadingV4Activity.submitReading(activity, activity.imageFile.getAbsolutePath());
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity.context);
            AlertController.AlertParams params = builder.a;
            params.f = "Sorry we are unable to upload the image at this moment please try again later or click Retry.";
            params.k = false;
            builder.d("Retry", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // Retry restarts the full upload from uploadReadingImage.
                    SelfReadingV4Activity.uploadReadingImage(owner.activity, owner.filePath);
                }
            });
            builder.b(new SelfReadingV4RetryCancelListener());
            builder.a().show();
        }
    }
}
