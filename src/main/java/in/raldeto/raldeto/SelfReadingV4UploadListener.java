/*
 * Follows a SelfReadingV4 image upload. After the snapshot task succeeds, it chains
 * SelfReadingV4RetryContinuation onto the stored UploadTask to get the download URL, then attaches
 * SelfReadingV4UploadContinuation to the result. Both chained listeners read the activity and
 * filePath fields through their owner reference when they retry.
 */
package in.raldeto.raldeto;

import android.net.Uri;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

public final class SelfReadingV4UploadListener implements OnCompleteListener<UploadTask.TaskSnapshot> {
    public final SelfReadingV4Activity activity;
    public final UploadTask uploadTask;
    public final String filePath;

    public SelfReadingV4UploadListener(SelfReadingV4Activity activity, UploadTask uploadTask, String filePath) {
        this.activity = activity;
        this.uploadTask = uploadTask;
        this.filePath = filePath;
    }

    @Override
    public final void onComplete(Task<UploadTask.TaskSnapshot> task) {
        if (task.isSuccessful()) {
            Task<Uri> downloadUrlTask = this.uploadTask.continueWithTask(null, new SelfReadingV4RetryContinuation(this));
            downloadUrlTask.addOnCompleteListener(new SelfReadingV4UploadContinuation(this));
        }
    }
}
