package in.raldeto.raldeto;

import android.net.Uri;

/**
 * Same two-step chain as SavedForLaterUploadListener, but the progress dialog is read from
 * SelfReadingV4Activity instead of being held here.
 */
public final class SelfReadingV4UploadListener implements w4.e_2<f7.v_2.b_2> {
    public final SelfReadingV4Activity activity;
    public final f7.v_2 storageRef;
    public final String filePath;

    public SelfReadingV4UploadListener(SelfReadingV4Activity activity, f7.v_2 storageRef, String filePath) {
        this.activity = activity;
        this.storageRef = storageRef;
        this.filePath = filePath;
    }

    @Override
    public final void a(w4.j_2<f7.v_2.b_2> task) {
        if (task.n()) {
            w4.j_2<Uri> uploadTask = this.storageRef.o(null, new SelfReadingV4RetryContinuation(this));
            uploadTask.p(new SelfReadingV4UploadContinuation(this));
        }
    }
}
