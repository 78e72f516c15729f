/*
 * Receives progress events from the Firebase Storage upload and rewrites SelfReadingV2Activity's
 * progress dialog message with the share of bytes sent, to one decimal place.
 */
package app.ui;

import in.raldeto.raldeto.SelfReadingV2Activity;

import java.text.DecimalFormat;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

public final class SelfReadingUploadProgressReporter implements OnProgressListener<UploadTask.TaskSnapshot> {
    public final SelfReadingV2Activity activity;

    public SelfReadingUploadProgressReporter(SelfReadingV2Activity selfReadingV2Activity) {
        this.activity = selfReadingV2Activity;
    }

    @Override
    public final void onProgress(UploadTask.TaskSnapshot progressEvent) {
        UploadTask.TaskSnapshot snapshot = progressEvent;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");

        // Multiplying by 100.0d turns the long byte counts into double, so the division is not
        // integer division. For example, 1 of 3 bytes gives "33.3%".
        this.activity.progressDialog.setMessage("Uploading... (" + decimalFormat.format((snapshot.getBytesTransferred() * 100.0d) / snapshot.getTotalByteCount()) + "%)");

    }
}
