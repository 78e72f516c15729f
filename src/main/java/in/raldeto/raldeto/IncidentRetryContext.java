package in.raldeto.raldeto;

import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Continuation after the incident photo's upload: if the upload failed it offers a Retry
 * (IncidentRetryListener); it goes on with the stored photo's download URL.
 */
public final class IncidentRetryContext implements w4.b_2<f7.v_2.b_2, w4.j_2<Uri>> {
    public final IncidentUploadCallback owner;

    public IncidentRetryContext(IncidentUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final w4.j_2<Uri> d(w4.j_2<f7.v_2.b_2> task) {
        if (!task.n()) {
            owner.progressDialog.dismissSafely();
            new AlertDialog.Builder(owner.activity.context)
                    .setMessage("Sorry we are unable to upload the image at this moment please try again later or click Retry.")
                    .setCancelable(false)
                    .setPositiveButton("Retry", new IncidentRetryListener(this))
                    .setNegativeButton(android.R.string.cancel, new DialogDismissListener())
                    .create()
                    .show();
        }
        return owner.activity.storageRef.e();
    }
}
