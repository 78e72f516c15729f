/*
 * Handles a failed upload for SelfReadingV2Activity: it dismisses the activity's progress dialog
 * and shows a message whose "Retry" listener calls SelfReadingV2Activity.uploadImage with the same
 * activity and imagePath.
 */
package in.raldeto.raldeto;

import android.content.DialogInterface;
import com.google.android.gms.tasks.OnFailureListener;

public final class SelfReadingV2UploadFailListener implements OnFailureListener {

    public final String imagePath;

    public final SelfReadingV2Activity activity;

    public SelfReadingV2UploadFailListener(SelfReadingV2Activity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public final void onFailure(Exception ex) {
        // Dismissed before the message dialog is built so the progress indicator does not stay up
        // behind it.
        activity.progressDialog.dismissSafely();
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity.context);
        builder.a.f = "Sorry we are unable to upload the image at this moment please try again later or click Retry.";
        builder.a.k = false;

        builder.d("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retry reuses the imagePath given at construction, so the same file is uploaded
                // again.
                SelfReadingV2Activity.uploadImage(activity, imagePath);
            }
        });

        builder.b(new SelfReadingV2DismissListener());
        builder.a().show();
    }
}
