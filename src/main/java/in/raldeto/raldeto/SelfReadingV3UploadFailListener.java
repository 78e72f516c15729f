/*
 * Handles a failed upload for SelfReadingV3Activity: it dismisses the progress dialog and shows a
 * message built on selfActivity. That message's "Retry" listener calls
 * SelfReadingV3Activity.uploadImageAndReport with the same activity and imagePath.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import com.google.android.gms.tasks.OnFailureListener;

public final class SelfReadingV3UploadFailListener implements OnFailureListener {

    public final String imagePath;

    public final SelfReadingV3Activity activity;

    public SelfReadingV3UploadFailListener(SelfReadingV3Activity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void onFailure(Exception ex) {
        // Dismissed first so the progress indicator does not remain while the message is shown.
        activity.progressDialog.dismissSafely();
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity.selfActivity);
        builder.a.f = "Sorry we are unable to upload the image at this moment please try again later or click Retry.";
        builder.a.k = false;

        builder.d("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry reuses the stored imagePath, so both the upload and the report are
                // restarted for the same file.
                SelfReadingV3Activity.uploadImageAndReport(activity, imagePath);
            }
        });

        builder.b(new SelfReadingV3DismissListener());
        builder.a().show();
    }
}
