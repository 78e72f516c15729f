package in.raldeto.raldeto;

import android.net.Uri;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Same two-step chain as SavedForLaterUploadListener, but the progress dialog is read from
 * SelfReadingV4Activity instead of being held here.
 */
public final class SelfReadingV4UploadListener implements OnCompleteListener<f7.v_2.b_2> {
    public final SelfReadingV4Activity activity;
    public final f7.v_2 storageRef;
    public final String filePath;

    public SelfReadingV4UploadListener(SelfReadingV4Activity activity, f7.v_2 storageRef, String filePath) {
        this.activity = activity;
        this.storageRef = storageRef;
        this.filePath = filePath;
    }

    @Override
    public final void onComplete(Task<f7.v_2.b_2> task) {
        if (task.isSuccessful()) {
            Task<Uri> uploadTask = this.storageRef.continueWithTask(null, new SelfReadingV4RetryContinuation(this));
            uploadTask.addOnCompleteListener(new SelfReadingV4UploadContinuation(this));
        }
    }
}
