/*
 * Reacts to a failed SelfReadingV4Activity image upload. It calls progressDialog.j0() and shows an
 * apology dialog whose Retry reruns uploadReadingImage with the same imagePath.
 */
package in.raldeto.raldeto;

import e.AlertController;
import androidx.appcompat.app.b_2;
import com.google.android.gms.tasks.OnFailureListener;

public final class UploadFailureCallback implements OnFailureListener {

    public final SelfReadingV4Activity activity;
    public final String imagePath;

    public UploadFailureCallback(SelfReadingV4Activity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.j0();
        final b_2.a_2 builder = new b_2.a_2(activity.selfRef);
        AlertController.b_2 params = builder.a;
        params.f = "Sorry we are unable to upload the image at this moment please try again later or click Retry.";
        params.k = false;
        // Retry calls uploadReadingImage, not the uploadReadingImageAlt used by the dialogs in
        // SelfReadingV4UploadCallback, and it reuses the imagePath captured by this callback.
        builder.d("Retry", (dialog, which) ->
                SelfReadingV4Activity.uploadReadingImage(activity, imagePath));
        builder.b(new NoOpCancelListener());
        builder.a().show();
    }
}
